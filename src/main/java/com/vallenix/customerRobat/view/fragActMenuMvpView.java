/*
 * Callbacks identical in signature to fragActFirstMenuMvpView: toasts, auto-update toast, text
 * progress dialog, profile, two id-value maps, and an entry flag.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

public interface fragActMenuMvpView {
  void showToast(String txt, int toastIcon, int duration, String title);
  /**
   * Same shape as showToast, with the last argument named messager.
   */
  void showToastAutoUpdate(String txt, int toastIcon,int duration, String messager);
  void DissmissDialogPrg();
  void setProfile(clsProfile profile);
  void setHashVal(HashMap<Integer, clsIDValues> hashIDValuesCommon, HashMap<Integer, clsIDValues> hashIDValuesMessage);
  void setNotAllowedToEnter(boolean Allowed);
  void showDialogProgress(String txt);

}
