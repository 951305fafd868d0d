/*
 * Declares calls to load a single-select question of a survey form and to save the chosen answer
 * for a sub-question. By extending the model's DbManager, an implementation also receives that
 * model's callbacks.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsSubQuestion;
import com.vallenix.customerRobat.model.classes.clsSubQuestionAnswer;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.fragSingleSelectQuestionIntr;

public interface fragSingleSelectQuestionPr extends fragSingleSelectQuestionIntr.DbManager {
    void getSingleSelectQuestion(clsSurveyForm form, clsSurveyQuestion question);

    void SaveResponseSingle(clsSubQuestion subQuestion, clsSubQuestionAnswer selectedSubQuestAnswer);
}
