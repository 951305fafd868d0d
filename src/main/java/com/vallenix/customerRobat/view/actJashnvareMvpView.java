/*
 * Callbacks for toasts, a progress dialog, receiving a clsFestivalDesc list, and updating a PDF
 * address string.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsFestivalDesc;

import java.util.List;

public interface actJashnvareMvpView {
  void showToast(String txt,int toastIcon,int duration,String txtTitr);
  void DissmissDialogPrg();
  void showDialogProgress();
  void setLstFestival(List<clsFestivalDesc>lstFestival);
  /**
   * Receives only the new address string, not the list.
   */
  void refreshOnUpdatingPDfAddress(String address);
}
