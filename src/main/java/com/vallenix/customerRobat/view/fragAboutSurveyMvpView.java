/*
 * Callbacks to display a clsAboutSurvey, show a toast, and receive the common and message
 * Integer-keyed clsIDValues maps.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsAboutSurvey;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

public interface fragAboutSurveyMvpView {
  void ShowAboutSurvey(clsAboutSurvey aboutSurvey);
  void showToast(String title,String message);
  void setAllHashs(HashMap<Integer, clsIDValues> hashIDValuesCommon,HashMap<Integer, clsIDValues> hashIDValuesMessage);

}
