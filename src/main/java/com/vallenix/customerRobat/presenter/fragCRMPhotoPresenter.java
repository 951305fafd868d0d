/*
 * Declares the contract of a presenter that handles CRM photos from capture, through crop, resize
 * and listing, to upload and form submission, plus directory cleanup and a cell-number query. As
 * an interface it keeps no state and imposes no call order, so an implementing class supplies
 * both.
 */
package com.vallenix.customerRobat.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.vallenix.customerRobat.model.classes.clsCrmPhoto;
import com.vallenix.customerRobat.model.classes.clsTypeCRM;

import java.util.List;

public interface fragCRMPhotoPresenter {
    void cancelCallBack();

    void onReadyPhotoPic(int CrmType, int RequestCode);

    void createPath(String DeviceId);

    void saveImage(Bitmap photo);

    void resizeImage();

    void CropImage(Uri resultUri, Fragment fragment);

    void refreshPhotoList();

    void onDeleteUploadPic(int position);

    void uploadFileToserver();

    void sendCRMReg(clsTypeCRM ClsTypeCRM, String crmComment, String voiceFileName, List<clsCrmPhoto> crmphotos);

    void deleteDirectory(String DirectoryPath);

    void getCellNo();
}
