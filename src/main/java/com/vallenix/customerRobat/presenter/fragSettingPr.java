/*
 * Presenter contract for the settings screen: reading and saving profile data, capturing,
 * resizing, cropping and saving a profile photo, loading ID values, changing the password, storing
 * the lock setting and reading the user's coordinates.
 */
package com.vallenix.customerRobat.presenter;

import android.graphics.Bitmap;
import android.net.Uri;

import com.vallenix.customerRobat.fragments.fragSettings;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.clsMoshakhasat;

public interface fragSettingPr {
    void readFardiProfile();
    void readFardiProfileAndSend();

    void SaveProfileFardi(clsMoshakhasat moshakhasat);

    void onReadyPhotoPic(int requestCode);

    void saveImage(Bitmap bitmap);

    void resizeImage();

    void CropImage(Uri result, fragSettings fragSettings);

    void saveImageProfile(clsProfile item);

    void getIDValues();

    void changePassword(String oldPass,String newPass);

    void saveLockEnabled(int i);

    void SaveProfileFardi1(clsMoshakhasat mosh);

    void readLatLongUser(clsProfile item);
}
