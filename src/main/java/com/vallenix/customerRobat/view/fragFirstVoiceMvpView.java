/*
 * Callbacks for a progress dialog, two toast variants, a clsTypeCRM list, and two id-value maps.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsTypeCRM;

import java.util.HashMap;
import java.util.List;

public interface fragFirstVoiceMvpView {
  void DissmissDialogPrg();
  void showDialogProgress();
  /**
   * Differs from showToast only in case; both take two strings.
   */
  void ShowToast(String txtTitr,String txtMessage);
  void ShowLstTypeCRM(List<clsTypeCRM>LstTypes);
  void setHashVals(HashMap<Integer, clsIDValues> hashIDValuesCOMMON,HashMap<Integer, clsIDValues> hashIDValuesCOMMONMessages);
  void showToast(String txt,String txtMsj);
}
