/*
 * Callback contract for a message list screen. It covers setting or extending a clsMessage list,
 * refreshing one message by position, toasts, a progress dialog, user photo as a Uri or a resized
 * Bitmap, two id-value maps, the user's cell number, and photos picked from gallery or camera.
 */
package com.vallenix.customerRobat.view;

import android.graphics.Bitmap;
import android.net.Uri;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;

import java.util.HashMap;
import java.util.List;

public interface actCartableMvpview {
  void setCartableList(List<clsMessage> lstMsgCart);
  void refreshOnInserting(List<clsMessage> lstMsgNew);
  /**
   * Addresses a single entry by its int position, as opposed to the whole-list methods above.
   */
  void RefreshMessage(int position);
  void showToast(String messgae,int toastIcon,int duration, String title);
  void DissmissDialogPrg();
  void showDialogProgress();
  /**
   * The photo can arrive as a Uri here or as a Bitmap through setResizedPhoto.
   */
  void setUserPhoto(Uri resultUri);
  void setResizedPhoto(Bitmap resizeBmap);
  void setHashVal(HashMap<Integer, clsIDValues> hashIDValuesCOMMON,HashMap<Integer, clsIDValues> hashIDValuesMessages);
  void setUserCellNo(String userCellNo);
  /**
   * Gallery and camera picks both arrive wrapped as clsMessage, through two separate callbacks.
   */
  void onPicPhotoFromGallery(clsMessage photoFromGallery);
  void onPicPhotoFromCamera(clsMessage messgae);
}
