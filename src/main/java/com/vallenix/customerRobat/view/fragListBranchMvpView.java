/*
 * Callbacks to set a branch list with a cache flag, toasts including an argument-less error toast,
 * a progress dialog, two id-value maps, and a background image set from a URL or cleared.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsBranch;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;
import java.util.List;

public interface fragListBranchMvpView {
  /**
   * The boolean tells the implementation whether the list came from cache.
   */
  void setAdapterBranch(List<clsBranch>lstBranch, boolean LoadFromCache);
  void showToast(String txtMsj,int toastIcon,int duration,String txt);
  void showToastError();
  void showDialogProgress();
  void DissmissDialogPrg();
  void setHashVal(HashMap<Integer, clsIDValues> hashIDValuesCommon, HashMap<Integer, clsIDValues> hashIDValuesMessage);
  void showUrlBranchBackImage(String branchImgUrl);
  /**
   * Counterpart to showUrlBranchBackImage, used when there is no image URL to show.
   */
  void setImgBranchBackEmpty();
}
