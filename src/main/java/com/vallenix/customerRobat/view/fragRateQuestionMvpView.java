/*
 * Declares callbacks for a rating-question view: label maps, binding and refreshing a list of rate
 * answers, a rating change for one row given as a float, and progress dialog and toast display.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionRateAnswer;

import java.util.HashMap;
import java.util.List;

public interface fragRateQuestionMvpView {

    void setAllHash(HashMap<Integer, clsIDValues> mapVal, HashMap<Integer, clsIDValues> mapWellcome);

    void onRateChange(int rowId,float num);

    void setAdapter(List<clsSurveyQuestionRateAnswer> lstRates);

    void refreshList(List<clsSurveyQuestionRateAnswer> list);

    void showDialogProgress();

    void DissmissDialogPrg();

    void ShowToast(String txt, int duration, int mode, String title);
}
