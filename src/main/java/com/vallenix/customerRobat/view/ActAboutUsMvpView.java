/*
 * Callbacks an implementing screen supplies: an error toast, showing and dismissing a progress
 * dialog, and displaying a clsPdfFile.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsPdfFile;

public interface ActAboutUsMvpView {
  void showToastError(String txtTitr,String txtMessage);
  void DissmissDialogPrg();
  void showDialogProgress();
  void ShowPdf(clsPdfFile pdf);
}
