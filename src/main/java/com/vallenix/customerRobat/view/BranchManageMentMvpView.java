/*
 * Callbacks to control a progress dialog, show a toast with icon, duration and title, and display
 * a StateInfo.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.StateInfo;

public interface BranchManageMentMvpView {
  void showDialogProgress();
  void DissmissDialogPrg();
  void ShowToast(String txtMsj,int toastIcon,int duration,String title);
  void ShowState(StateInfo sInfo);
}
