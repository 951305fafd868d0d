/*
 * Callbacks for a profile screen: set a clsProfile, show a toast, show the profile image as a
 * String or Bitmap, accept a resized Bitmap, and close a slider.
 */
package com.vallenix.customerRobat.view;

import android.graphics.Bitmap;

import com.vallenix.customerRobat.model.classes.clsProfile;

public interface fragActProfileMvpView {

  void setProfileInfo(clsProfile profile);
  void showToast(String txtTitr,String txt);
  /**
   * The image comes as a String here and as a Bitmap through ShowImgProfileBmp, so an
   * implementation handles both forms.
   */
  void ShowImgProfileStr(String profilePhotoStr);
  void setResizedPhoto(Bitmap resizeBmap);
  void CloseSlider();
  void ShowImgProfileBmp(Bitmap profilePhotoBmp);
}
