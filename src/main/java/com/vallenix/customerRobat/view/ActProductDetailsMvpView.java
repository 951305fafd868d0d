/*
 * Callback contract for a product screen. Implementations receive two Integer-keyed clsIDValues
 * maps, image, property, comment and similar-product lists, numeric access and order values,
 * toasts, and two separate progress indicators: an inline bar and a dialog. Every method returns
 * void, so results flow only from caller to implementer.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.ProdProperties;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProdMessage;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.HashMap;
import java.util.List;

public interface ActProductDetailsMvpView {
  void setAllHash(HashMap<Integer, clsIDValues> allIDValues,HashMap<Integer,clsIDValues> allIDValuesMessages);
  void ShowPhotoSlider(List<clsProdImage> lstPhoto);
  void setAccessPrice(int accessPrice);
  /**
   * The count arrives as a double rather than an integer, so an implementation may be handed a
   * fractional value.
   */
  void setOrderCount(double countOrders);
  void refreshSimilarProdAdapter(List<clsProduct>lstProdMain);
  /**
   * Pairs with refreshSimilarProdAdapter, which takes the same list type. One sets the adapter and
   * the other refreshes it, so the setter is expected to run first.
   */
  void setAdapterSimilarProduct(List<clsProduct>lstProdMain);
  void showLstPropertis(List<ProdProperties> lstprop);
  void showComments(List<clsProdMessage> lstCom);
  void showToast(String txtTitr,String txtMsj);
  /**
   * Differs from showToast only in letter case. Java treats them as two methods: one takes a title
   * and a message, this one a message, an icon and a duration.
   */
  void ShowToast(String txtMsj,int toastIcon,int duration);
  void showProgressBar();
  void removeProgressBar();
  void showDialogProgress();
  void DissmissDialogPrg();
  void SendAccess(int access);
  /**
   * The id is a long, while the access values elsewhere in this interface are ints.
   */
  void FinishedCheckSabadKharid(long Id);
}
