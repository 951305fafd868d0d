/*
 * Callbacks to show a toast, open a URL, receive two id-value maps, and show a progress dialog
 * with text.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

public interface fragKhadamatMvpView {
  void showToast(String txt, String txtTitr);
  void showUrl(String url);
  void setHashVal(HashMap<Integer, clsIDValues> hashIDValuesCommon, HashMap<Integer, clsIDValues> hashIDValuesMessage);
  void DissmissDialogPrg();
  void showDialogProgress(String txtProgress);
}
