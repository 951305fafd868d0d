/*
 * Declares callbacks for a settings view: label maps, two profile display methods taking the same
 * clsProfile, a titled progress dialog, camera and gallery picks passed as strings, a resized
 * bitmap, a password-change message and a titled toast.
 */
package com.vallenix.customerRobat.view;

import android.graphics.Bitmap;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

public interface fragSettingsMvpView {
    void setHashVal(HashMap<Integer, clsIDValues> mapVal,HashMap<Integer, clsIDValues> mapWellcome);
    void ShowProfileFardi(clsProfile obj);
    void ShowProfileFardi1(clsProfile obj);

    void showDialogProgress(String title);
    void DissmissDialogPrg();

    void onPicPhotoFromCamera(String s);

    void onPicPhotoFromGallery(String s);

    void setResizedPhoto(Bitmap bitmap);

    void onFinishedChangePassword(String msg);

    void ShowToast(String msg, String title);



}
