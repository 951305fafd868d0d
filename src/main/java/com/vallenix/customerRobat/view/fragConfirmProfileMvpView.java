/*
 * Callbacks to fill a clsProfile, receive two id-value maps, refresh the view, show a toast and
 * control a progress dialog.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

public interface fragConfirmProfileMvpView {
  void ShowToast(String txtTitr, String txtMsj);
  void DissmissDialogPrg();
  void fillUserProfile(clsProfile profile);
  void setHashVal(HashMap<Integer, clsIDValues> allIDValues,HashMap<Integer,clsIDValues> allIDValuesMessages);
  void updateView();
  void showDialogProgress();
}
