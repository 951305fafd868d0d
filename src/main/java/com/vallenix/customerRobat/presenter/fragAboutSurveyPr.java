/*
 * Survey presenter contract; it extends DbManger to receive the interactor's ID-value callbacks.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.fragAboutSurveyIntr;

public interface fragAboutSurveyPr extends fragAboutSurveyIntr.DbManger {
    void getAboutSurvey(clsSurveyForm survey);
}
