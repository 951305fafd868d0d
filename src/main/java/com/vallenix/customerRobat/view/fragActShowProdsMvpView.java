/*
 * Callbacks to show product groups and brands, two toast variants, and a progress dialog.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;

import java.util.List;

public interface fragActShowProdsMvpView {
  void ShowAllGroups(List<clsProdGroup>lstGroups);
  void ShowBrands(List<clsBrand>lstBrands);
  /**
   * The capitalised variant takes an icon and duration, while showToast takes two strings.
   */
  void ShowToast(String txtTitr,int toastIcon,int duration);
  void showToast(String txtTitr,String txt);
  void DissmissDialogPrg();
  void showDialogProgress();
}
