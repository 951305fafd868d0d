/*
 * Callbacks to display one clsAbout and to show a title and message toast.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsAbout;

public interface fragAboutMvpView {
  void ShowDetailsAbout(clsAbout about);
  void showToast(String title,String message);

}
