/*
 * Declares the profile confirmation presenter's actions: send profile, load profile, load ID
 * values.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsProfile;

public interface fragConfirmProfilePr {
    void sendProfileToServer(clsProfile profile);
    void getProfile();
    void getIDValues();
}
