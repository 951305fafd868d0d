/*
 * Callback contract for a screen that receives two Integer-keyed clsIDValues maps, a brand list,
 * the current clsProfile, boolean outcomes of a profile edit and a Google API availability check,
 * and toast, dialog and progress requests.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;
import java.util.List;

public interface ActVisitHMvpView {
  void setHash(HashMap<Integer, clsIDValues> hashIDValuesCOMMON,HashMap<Integer, clsIDValues> hashIDValuesMessages);
  void showAllBrands(List<clsBrand>lstBrand);
  void setResultEditProfile(boolean IsEdited);
  /**
   * The boolean tells the implementation whether to continue after the availability check.
   */
  void setResultGoogleApiAvailability(boolean IsContinue);
  void showToast(String txt,String txtMsj);
  void SetCurrentProfile(clsProfile profileInfo);
  void showDialogProgress();
  void DissmissDialogPrg();
  void showDialog(String message);
}
