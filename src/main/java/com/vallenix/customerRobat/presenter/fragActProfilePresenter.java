/*
 * Declares the profile screen's presenter operations: loading and editing profile fields, and
 * saving, cropping, resizing and deleting the profile photo.
 */
package com.vallenix.customerRobat.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

public interface fragActProfilePresenter {
    void getUserProfile();
    void editProfile(int type, String data);
    void SaveImgProfile(Bitmap b);
    void CropImage(Uri sourceUri, File destinationFile, AppCompatActivity activity);
    void  resizeImage(File file, Bitmap input);
    void deleteFromSdcard();

}
