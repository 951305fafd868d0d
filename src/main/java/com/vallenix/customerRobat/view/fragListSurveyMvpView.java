/*
 * Callback contract for survey lists. It covers progress and dismiss, showing and refreshing the
 * full list, showing and refreshing sent surveys, updating one survey, navigating with a survey,
 * toasts, a text message, and two id-value maps.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;

import java.util.HashMap;
import java.util.List;

public interface fragListSurveyMvpView {

  void showDialogProgress();
  void DismissDialog();
  /**
   * Each list has both a show and a refresh method with the same argument type, here and for sent
   * surveys below.
   */
  void ShowRecycleAllSurveyForms(List<clsSurveyForm>listSurvey);
  void refreshAdapter(List<clsSurveyForm>lstSurvey);
  void removeProgressBar();
  void ShowToast(String txtTitr, String txtMessage);
  void refreshSaveSentSurveyForms(List<clsSurveyForm>listSurvey);
  void ShowLstSentSurvey(List<clsSurveyForm>lstSurvey);
  /**
   * Updates a single clsSurveyForm rather than a whole list.
   */
  void UpdateShowRecycleAdamTamayol(clsSurveyForm survey);
  void navigateToApp(clsSurveyForm survey);
  void ShowTxtMessage(String txtMsg);
  void setAllHash(HashMap<Integer, clsIDValues> hashIDValuesCommon,HashMap<Integer, clsIDValues> hashIDValuesMessage);
}
