/*
 * Callback contract for a photo carousel. It covers toasts, a page-level progress dialog and a
 * separate adapter progress, setting the list, updating after delete or insert, a resized Bitmap,
 * cropping, closing, and gallery or camera picks.
 */
package com.vallenix.customerRobat.view;

import android.graphics.Bitmap;

import com.vallenix.customerRobat.model.classes.clsCrmPhoto;

import java.io.IOException;
import java.util.List;

public interface fragCRMPhotoMvpView {
  void showToast(String txtMsj,int toastIcon,int duration,String txt);
  void DissmissDialogPrg();
  void showDialogProgress();
  void showAdapterProgress();
  void dismissAdapterProgress();
  /**
   * The only method in these interfaces declared to throw a checked IOException, so callers must
   * catch or declare it.
   */
  void setAdapter(List<clsCrmPhoto>lstcrmPhoto)throws IOException;
  /**
   * Passes the updated list together with an int index, after an item is removed.
   */
  void onItemDeleted(List<clsCrmPhoto>lstcrmPhoto,int currentIndex);
  void onNewPhotoInserted(List<clsCrmPhoto>lstcrmPhoto);
  void setResizedPhoto(Bitmap resizeBmap);
  void cropImage();
  void closeCrm();
  void onPicPhotoFromGallery(clsCrmPhoto crmPhotoAlbum);
  void onPicPhotoFromCamera(clsCrmPhoto crmPhotoCamera);
}
