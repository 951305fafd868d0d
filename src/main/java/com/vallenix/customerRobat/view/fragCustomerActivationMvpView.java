/*
 * Callbacks for an activation step: two id-value maps, menu navigation, toasts, a progress dialog,
 * a password setter and an error toast.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

public interface fragCustomerActivationMvpView {
  void setIDValues(HashMap<Integer, clsIDValues> hashIDValuesCOMMON, HashMap<Integer, clsIDValues> hashIDValuesMessages);
  void GoToMenu();
  /**
   * The int parameters are named gravity and x offset, where sibling toasts use icon and duration
   * in the same slots.
   */
  void ShowToast(String toastMsg,int toastGravity,int toastXOffSet,String toastTitle);
  void DissmissDialogPrg();
  void showDialogProgress();
  void setPassWord(String passWord);
  void ShowToastError(String txtMessage);

}
