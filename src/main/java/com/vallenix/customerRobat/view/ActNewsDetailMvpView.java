/*
 * Callback contract with no shared state of its own. It covers progress-dialog control, showing or
 * refreshing a list of clsNewsPhoto, two toast styles, a state refresh, and receiving two
 * Integer-keyed clsIDValues maps together.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNewsPhoto;

import java.util.HashMap;
import java.util.List;

public interface ActNewsDetailMvpView {

  void showDialogProgress();

  void DissmissDialogPrg();

  void showNewsPhotosList(List<clsNewsPhoto> lstPhoto);

  /**
   * Takes the same element type as showNewsPhotosList. The caller decides which of the two to
   * invoke, so an implementation must handle both.
   */
  void refreshNewsPhotosList(List<clsNewsPhoto> lstPhoto);

  void showToastError(String txtTitr,String txtMessage);

  void setHashVal(HashMap<Integer, clsIDValues> hashIDValues, HashMap<Integer, clsIDValues> hashIDValuesMessage);
  void RefreshStateNews();
  void showToast(String txt,int toastIcon,int duration);
}
