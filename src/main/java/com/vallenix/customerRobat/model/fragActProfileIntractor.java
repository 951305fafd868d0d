/*
 * Profile storage contract: callers read the profile, update it from column values, or change its
 * photo, and get results through onProfileInfoListener.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.model.classes.clsProfile;

public interface fragActProfileIntractor {
    interface onProfileInfoListener {
        void onFinishedFetchProfileInfo(clsProfile profile);
        void onFinishedEditProfileInfo(boolean result);
    }

    void getProfileInfo(onProfileInfoListener listener);
    void updateProfile(ContentValues profileInfo,onProfileInfoListener listener);
    void UpdatePhotoProfile(String photo,onProfileInfoListener listener);
}
