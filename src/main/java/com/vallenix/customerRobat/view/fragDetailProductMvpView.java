/*
 * Callbacks to show a product photo slider, refresh a clsProduct, show a toast and control a
 * progress dialog.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.List;

public interface fragDetailProductMvpView {
  /**
   * The boolean marks whether the images came from the server.
   */
  void ShowPhotoSlider(List<clsProdImage>lstImage,boolean fromServer);
  /**
   * The boolean result travels with the product, so an implementation should check it before using
   * the clsProduct.
   */
  void refreshMapServer(boolean findResult,clsProduct prdHomeRefresh);
  void ShowToast(String txtMsj,int toastIcon,int duration,String title);
  void showDialogProgress();
  void DissmissDialogPrg();
}
