/*
 * Operations a customer CRM screen asks of its presenter: registering a request with its type,
 * description, customer name and photos; sending an output file; adding, deleting, resizing,
 * saving, cropping and uploading photos; preparing a path; playing an audio file; and cancelling a
 * pending request.
 */
package com.vallenix.customerRobat.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.vallenix.customerRobat.model.classes.clsCrmPhoto;
import com.vallenix.customerRobat.model.classes.clsTypeCRM;

import java.io.File;
import java.util.List;

public interface fragCRMCustomerSoundPr {

    void sendCRMReg(clsTypeCRM typeCRM, String descCRM, String fullNameCustomer, List<clsCrmPhoto> lstPhoto);

    void SendOutputFile(File outputFile, clsTypeCRM typeCRM);

    void onDeleteUploadPic(int pos);

    void uploadPhotoFileToserver(List<clsCrmPhoto> lstPicType);

    void refreshPhotoList();

    void onReadyPhotoPic(int Crmtype, int RequestCode);

    void resizeImage();

    void createPath(String id);

    void saveImage(Bitmap photo);

    void CropImage(Uri uri, Fragment frag);

    void PlayAudio(File fileAudio);

    void cancelCallBack();
}
