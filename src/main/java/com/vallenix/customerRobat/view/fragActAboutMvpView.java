/*
 * Callbacks to receive two id-value maps, show a toast, and fill tabs from a clsAbout list.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsAbout;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;
import java.util.List;

public interface fragActAboutMvpView {
  void setHashVal(HashMap<Integer, clsIDValues> hashIDValuesCommon, HashMap<Integer, clsIDValues> hashIDValuesMessage);
  /**
   * The text comes first and the title second, the reverse of fragAboutMvpView's showToast.
   */
  void showToast(String txt, String title);
  void FillTabs(List<clsAbout> lst);
}
