/*
 * Declares the presenter calls for a photo question: cropping an image through a Fragment,
 * resizing and saving a Bitmap, listing and deleting taken photos, uploading to the server and
 * cancelling the request.
 */
package com.vallenix.customerRobat.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

public interface fragPhotoQuestionPresenter {
    void CropImage(Uri outputFileUri, Fragment llMainFrag);

    void resizeImage();

    void createPath(String folderName);

    void refreshPhotoList();


    void getPhotoTaken();
    void onDeletePic(int position);

    void onReadyPhotoPic(int requestCode);

    void saveImage(Bitmap bitmapTop);

    void uploadFileToserver();

    void onDeleteUploadPic(int position);

    void cancelCallBack();
}
