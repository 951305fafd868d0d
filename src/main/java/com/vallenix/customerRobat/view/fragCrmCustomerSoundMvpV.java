/*
 * Callback contract for a recording and photo screen. It covers send-readiness and a send dialog,
 * a file name, toasts, two separate progress pairs, two id-value maps, the photo list with delete
 * and insert updates, gallery or camera picks, and a resized Bitmap.
 */
package com.vallenix.customerRobat.view;

import android.graphics.Bitmap;

import com.vallenix.customerRobat.model.classes.clsCrmPhoto;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;
import java.util.List;

public interface fragCrmCustomerSoundMvpV {
  void readytoSendCrm();
  void showDialogSendCrm();
  void setFileName(String filenName);
  void ShowToast(String txtMsj,int toastIcon,int duration,String txtTitr);
  /**
   * ShowProgress and StopProgress are a pair distinct from showDialogProgress and
   * DissmissDialogPrg below, so each start should be matched with its own stop.
   */
  void ShowProgress();
  void StopProgress();
  void setHash(HashMap<Integer, clsIDValues> hashIDValuesCommon,HashMap<Integer, clsIDValues> hashIDValuesMessage);
  void setAdapter(List<clsCrmPhoto>lstPhoto);
  void onPicPhotoFromGallery(clsCrmPhoto crmPhotoAlbum);
  void onPicPhotoFromCamera(clsCrmPhoto crmPhotoCamera);
  void setResizedPhoto(Bitmap resizeBmap);
  /**
   * Carries the updated list and the index of the removed item.
   */
  void onItemDeleted(List<clsCrmPhoto>lstcrmPhoto,int currentIndex);
  void onNewPhotoInserted(List<clsCrmPhoto>lstPhotoCarousel);
  void DissmissDialogPrg();
  void showDialogProgress();
}
