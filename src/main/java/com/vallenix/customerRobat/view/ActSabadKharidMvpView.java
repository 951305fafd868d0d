/*
 * Callback contract for an order screen. It covers toasts in two case variants, a progress dialog,
 * receiving a whole clsOrder or updating one order's prices, discount previews, a boolean send
 * result, and a two-button confirmation dialog.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.ProdDisPreview;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.clsOrder;

import java.util.HashMap;
import java.util.List;

public interface ActSabadKharidMvpView {
  void showToast(String txt,String txtMsj);
  void DismissDialog();
  void showDialogProgress();
  void setOrderList(clsOrder orderList);
  /**
   * Identifies one order by its int id and passes two double prices. This lets an implementation
   * update a single order's totals without receiving a new clsOrder.
   */
  void refreshOrderList(int orderId,double orderPriceNoKhalesTakhrif,double orderPriceKhalesTakhfif);
  void setHashVal(HashMap<Integer, clsIDValues> allIDValues,HashMap<Integer,clsIDValues> allIDValuesMessages);
  void ShowLstTakhfifat(List<ProdDisPreview> lstDis);
  /**
   * The single boolean reports whether something was sent. The contract carries no error detail.
   */
  void ResponseReceived(boolean sent);
  void RefreshViewAfterFianlaOrder();
  void ShowDialogTwoButton(String txtMessage);
  void ShowToast(String txtTitr,String txtMessage);
}
