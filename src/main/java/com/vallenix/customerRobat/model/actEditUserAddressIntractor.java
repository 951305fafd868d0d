/*
 * Contract for saving edited profile values, which reports whether the changes were saved through
 * onFinishedEditProfileInfo.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

public interface actEditUserAddressIntractor {
    void EditProfile(final ContentValues values, onProfileEditListener onProfileEdit);

    interface onProfileEditListener {
        void onFinishedEditProfileInfo(boolean SaveChanges);

    }
}
