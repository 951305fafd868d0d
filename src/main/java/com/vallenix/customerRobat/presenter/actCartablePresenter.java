/*
 * Presenter contract for the message screen: loading and sending messages, cropping, resizing and
 * saving a picked photo, refreshing the list, reading the profile and ID values, and cancelling
 * the pending call.
 */
package com.vallenix.customerRobat.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.vallenix.customerRobat.model.classes.clsMessage;

public interface actCartablePresenter {
    void ReadMessagesFromServer();
    void getMessages(int msgId);
     void onSendNewMessage(String messageText, String cellNumber) ;
    void CropImage(Uri uri , Activity c);
    void onReadyPhotoPic(int requestCode);
    void createPath(String path);
    void resizeImage();
    void saveImage(Bitmap finalBitmap);
    void refreshList();
      void getUserProfile();
     void addMessage(clsMessage info, String header);
    void getIDValues();

    void cancelCallBack();
}
