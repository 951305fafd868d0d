/*
 * Declares callbacks for a text-question view: label maps, a signal that the question was
 * answered, showing text and a titled toast.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

public interface fragTextQuestionMvpView {

    void setAllHash(HashMap<Integer, clsIDValues> mapVal,HashMap<Integer, clsIDValues> mapWellcome);

    void AnsweredTextQuestion();

    void ShowTxt(String txt);

    void showToast(String txt,String title);
}
