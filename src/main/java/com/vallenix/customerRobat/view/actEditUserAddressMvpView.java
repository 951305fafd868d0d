/*
 * Callbacks that report a profile-edit result, a Google API availability result, and a toast.
 */
package com.vallenix.customerRobat.view;

public interface actEditUserAddressMvpView {
  void setResultEditProfile(boolean isEditedProfile);
  void setResultGoogleApiAvailability(boolean isContinue);
  void showToast(String title,String message);

}
