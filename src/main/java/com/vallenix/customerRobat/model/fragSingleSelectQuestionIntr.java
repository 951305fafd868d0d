/*
 * Contract for the single-select question data layer. It covers reading a question's sub-questions
 * and responses, saving one chosen answer or a list of sub-questions, and reading two ID-value
 * maps. Sub-question lists and maps come back through DbManager.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSubQuestion;
import com.vallenix.customerRobat.model.classes.clsSubQuestionAnswer;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;

import java.util.HashMap;
import java.util.List;

public interface fragSingleSelectQuestionIntr {

    void ReadQuestionAndResponse(clsSurveyForm clsSurveyForm,
                                 clsSurveyQuestion question);

    void SaveSingleSelectQuestion(clsSubQuestion subQuestion,
                                  clsSubQuestionAnswer subAnswer);

    void SaveListQustionAnswerSingleSelect(List<clsSubQuestion> subQIds);

    void ReadAllHash(int sharedFormID,int formID);

    interface DbManager {
        void onFinishedReadLstSubQuestions(List<clsSubQuestion> subQuestions);

        void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hash1, HashMap<Integer, clsIDValues> hash2);
    }
}
