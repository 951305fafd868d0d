/*
 * Presenter contract for fetching one state's branch information.
 */
package com.vallenix.customerRobat.presenter;

public interface BranchMangeMentPr {
    void cancelCallBack();

    void getStateInfo(String stateid);
}
