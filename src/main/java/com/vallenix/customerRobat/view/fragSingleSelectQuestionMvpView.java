/*
 * Declares callbacks for a single-select question view: showing sub-questions, label maps and
 * toast messages.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSubQuestion;

import java.util.HashMap;
import java.util.List;

public interface fragSingleSelectQuestionMvpView {

    public void ShowSubQuestions(List<clsSubQuestion> subQuestions);
    /**
     * ShowToast and showToast take the same (String, String) parameters and differ only in case,
     * so each must be implemented on its own.
     */
    public void ShowToast(String msg,String title);
    void showToast(String txt,String title);

    void setAllHash(HashMap<Integer, clsIDValues> mapVal,HashMap<Integer, clsIDValues> mapWellcome);

}
