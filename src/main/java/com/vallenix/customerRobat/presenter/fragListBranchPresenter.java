/*
 * Declares the branch-list presenter operations: loading, paging and searching branches online or
 * offline, fetching the branch background image URL, and reading ID values.
 */
package com.vallenix.customerRobat.presenter;

public interface fragListBranchPresenter {
    void getBranchList();
    void onLoad5More(boolean loadMore);
    void cancelCallBack();
    void searchBranchList(String searchKey, String searchValue);
    void onLoad5MoreSearch(boolean loadMore, int lastAID, String searchText);
    void getBranchListOffline();
    void getBranchImage();
    void getUrlBranchBackImage();
    void getIDValues();
}
