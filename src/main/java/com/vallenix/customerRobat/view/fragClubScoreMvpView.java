/*
 * Callbacks for a score screen: toasts, a progress dialog, profile info, a no-argument page
 * advance, a score and registration-date update, and showing a clsPdfFile.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.model.classes.clsProfile;

public interface fragClubScoreMvpView {
  void showToast(String txtMsj,int toastIcon,int duration,String txt);
  void showDialogProgress();
  void DissmissDialogPrg();
  void setProfileInfo(clsProfile profile);
  void gotToNextPage();
  /**
   * Takes the same clsProfile type as setProfileInfo; the caller picks which to invoke.
   */
  void setSumScoreRegDate(clsProfile profile);
  void showPDF(clsPdfFile pdf);
}
