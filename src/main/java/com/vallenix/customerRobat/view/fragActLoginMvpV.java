/*
 * Callback contract for a login flow. It covers deciding what to show from a long id, opening a
 * URL, navigation by fragment with or without a container and tag, permission requests, toasts, a
 * progress dialog, two id-value maps, and setters for device number, language and lock state.
 */
package com.vallenix.customerRobat.view;

import android.support.v4.app.Fragment;

import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;
import java.util.List;

public interface fragActLoginMvpV {
  void DecideShow(long Id);
  void showUrl(String URL);
  void FinishedUpdateLanguge();
  void ShowToast(String txtMsj,int toastIcon,int duration,String txtTitr);
  /**
   * Overloads the name by case only: ShowToast takes icon, duration and title, while showToast
   * takes text and title.
   */
  void showToast(String txt, String title);
  /**
   * Takes the fragment plus a container id and tag, while navigateNextFragment takes only the
   * fragment.
   */
  void gotToNextPage(Fragment fragment,
      int container, String Tag);
  void navigateNextFragment(Fragment fragment);
  void DissmissDialogPrg();
  void showDialogProgress(String txt);
  /**
   * Receives the permission name, an int request code, and a list named for granted permissions.
   */
  void requestPermission(String permisstion,int requestCode, List<String> PermissionGranted);
  void setHashVal(HashMap<Integer, clsIDValues> hashIDValuesCommon, HashMap<Integer, clsIDValues> hashIDValuesMessage);
  void setDeviceNo(String devNo);
  void setRecievedLang(int language);
  /**
   * Lock state arrives as an int, not a boolean.
   */
  void setLockedEnabled(int Enabled);
}
