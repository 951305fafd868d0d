/*
 * Callbacks for a survey question screen: toasts, a progress dialog, the question list,
 * multi-answer alarms, two id-value maps, and finishing the page.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;

import java.util.HashMap;
import java.util.List;

public interface fragActSurveyMvpView {

  void showToast(String message,int toastIcon,int duration,String title);
  void DissmissDialogPrg();
  void showDialogProgress();
  void setQuestionList(List<clsSurveyQuestion>listQuestions);
  /**
   * Paired with AlarmAnsweredMulti; neither takes arguments, so the method chosen is the only
   * signal.
   */
  void AlarmNotAnsweredMulti();
  void AlarmAnsweredMulti();
  void setAllHashs(HashMap<Integer, clsIDValues> hashIDValuesCommon,HashMap<Integer, clsIDValues> hashIDValuesMessage);
  void finishPage();
}
