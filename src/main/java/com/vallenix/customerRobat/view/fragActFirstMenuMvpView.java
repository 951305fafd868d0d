/*
 * Callback contract for a menu screen with toasts, an auto-update toast, a text-bearing progress
 * dialog, a clsProfile setter, two id-value maps and an entry-permission flag. It declares the
 * same seven signatures as fragActMenuMvpView.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

public interface fragActFirstMenuMvpView {
  void showToast(String txt, int toastIcon,int duration, String title);
  /**
   * Same parameter shape as showToast, but the last argument is named messager rather than title.
   */
  void showToastAutoUpdate(String txt, int toastIcon,int duration, String messager);
  void DissmissDialogPrg();
  void setProfile(clsProfile profile);
  void setHashVal(HashMap<Integer, clsIDValues> hashIDValuesCommon, HashMap<Integer, clsIDValues> hashIDValuesMessage);
  void setNotAllowedToEnter(boolean Allowed);
  /**
   * Unlike most sibling interfaces, the progress dialog here takes a text argument.
   */
  void showDialogProgress(String txt);
}
