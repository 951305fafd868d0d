/*
 * Routes two photo events through a lazily created shared instance to one registered SettingPhoto
 * listener: a save that carries a file and a bitmap, and a save call with no arguments.
 */
package com.vallenix.customerRobat.interfaces;

import android.graphics.Bitmap;

import java.io.File;

public class ModelSettingPhoto {


    //--------------------SAVE PHOTO IN SETTING ---------------------------------------------
    private SettingPhoto mListener;
    private static ModelSettingPhoto mInstance;

    private ModelSettingPhoto() {
    }

    public static ModelSettingPhoto getInstance() {
        if (mInstance == null) {
            mInstance = new ModelSettingPhoto();
        }

        return mInstance;
    }


    /**
     * Replaces any earlier listener, so only the latest registrant receives later calls.
     */
    public void setListener(SettingPhoto listener) {
        this.mListener = listener;
    }

    public void onSavePhoto(File imageFile, Bitmap bitmap) {
        if (mListener != null)
            mListener.savePhotoProfile(imageFile,bitmap);
    }

    /**
     * Carries no data, so the listener decides what to save; the call is ignored when no listener
     * is set.
     */
    public void saveNahayeePhotoProfile() {
        if (mListener != null)
            mListener.saveNahayeePhotoProfile();
    }


    public interface SettingPhoto {

        void savePhotoProfile(File imageFile, Bitmap bitmap);

        void saveNahayeePhotoProfile();
    }
}
