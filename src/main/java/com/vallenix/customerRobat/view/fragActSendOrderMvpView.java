/*
 * Callback contract for sending an order. It covers toasts, a two-button dialog with dismiss, a
 * progress dialog, two id-value maps, a CunditionPay list, an int access value, and passing a
 * ClsOutput onward.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.CunditionPay;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;
import java.util.List;

public interface fragActSendOrderMvpView {

  void showToast(String txtTitr,String txtMessage);
  void ShowDialogTwoButton(String txtMessage);
  void DismissDialog();
  void setHashVal(HashMap<Integer, clsIDValues> allIDValues,HashMap<Integer,clsIDValues> allIDValuesMessages);
  void SendConditionPayList(List<CunditionPay>lstCond);
  void SendAccess(int access);
  /**
   * Hands a single ClsOutput to the implementation to move to the next step.
   */
  void GoTozamanBandi(ClsOutput sakhtCond);
  void showDialogProgress();
}
