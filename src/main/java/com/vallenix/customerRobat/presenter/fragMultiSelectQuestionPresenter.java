/*
 * Declares what a multi-select question screen asks of its presenter.
 */
package com.vallenix.customerRobat.presenter;

public interface fragMultiSelectQuestionPresenter
{
    void createPath(String folderName);

    void getMultiSelectResponse();

    void onUpdateMultiSelectResponse(int position);

    void cancelCallBack();
}
