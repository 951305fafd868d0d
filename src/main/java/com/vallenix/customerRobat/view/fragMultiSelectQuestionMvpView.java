/*
 * Callbacks for a multi-answer question: a progress dialog, setting and refreshing the answer
 * list, two id-value maps, and a toast.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionMultiAnswer;

import java.util.HashMap;
import java.util.List;

public interface fragMultiSelectQuestionMvpView {
  void showDialogProgress();
  void DissmissDialogPrg();
  void setAdapter(List<clsSurveyQuestionMultiAnswer>listQuestionMultiAnswer);
  void setAllHash(HashMap<Integer, clsIDValues> hashIDValuesCommon,HashMap<Integer, clsIDValues> hashIDValuesMessage);
  void ShowToast(String txt,int toastIcon,int duration,String txtTitr);
  /**
   * Same argument type as setAdapter; the adapter is expected to be set before it is refreshed.
   */
  void refreshList(List<clsSurveyQuestionMultiAnswer>listQuestionMultiAnswer);
}
