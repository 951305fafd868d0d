/*
 * Acts as the presenter for the message cartable screen. It loads stored messages through the
 * interactor and sends new text or photo messages over Retrofit, saving each server-confirmed
 * message locally. It also asks the server for messages after the last stored ID, then raises a
 * badge and notification once they are saved. For photos it creates, crops, saves and compresses
 * an image file. currentMessege links the photo steps to the send step, and several steps need
 * earlier calls: getIDValues must have filled the text maps before any offline, error or
 * validation notice is shown, createPath must run before photos, and the list must be fetched
 * before anything is added to it.
 */
package com.vallenix.customerRobat.presenter;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import br.com.goncalves.pugnotification.notification.PugNotification;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActCartable;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.actCartableIntractor;
import com.vallenix.customerRobat.model.actCartableIntractorImpl;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.view.actCartableMvpview;
import com.yalantis.ucrop.UCrop;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class actCartablePresenterImpl implements actCartablePresenter, actCartableIntractor.onFinishedFetchCartableListener,
        Callback<ClsOutput>, actCartableIntractor.onFinishedGetIDValuesListener {

    /**
     * Request codes checked in onReadyPhotoPic: only RequestGallery takes the gallery path, and
     * any other code, RequestCamera included, takes the camera path.
     */
    private static final int RequestCamera = 1;
    private static final int RequestGallery = 2;
    /**
     * The message being composed. Its file path is the target that saveImage, CropImage,
     * resizeImage and onResponse read and write.
     */
    private clsMessage currentMessege;
    private actCartableMvpview cartableMvpview;
    private actCartableIntractor cartableIntractor;
    /**
     * The list shown by the view. onFinishedFetchCartable sets it, addMessage and refreshList
     * append to it, and onFinishedInsertMessage replaces its last entry.
     */
    List<clsMessage> lstMessage;
    /**
     * The last batch received from the server, which HandleNotification reads for the badge count
     * and the notification ID.
     */
    private List<clsMessage> lstMessages;
    private APIInterface apiInterface;
    /**
     * Set just before a request is enqueued. onResponse compares the reply's call with the
     * stored receive call to decide whether to store one sent message or a received list.
     */
    private String MethodName;
    private File compressedImage;
    /**
     * Folder for new photo files, set by createPath.
     */
    private File storageDir;
    private String cellNo;
    /**
     * The call for a sent message. It is kept apart from callReceive so that onResponse can tell
     * the two replies apart by reference.
     */
    Call<ClsOutput> call;
    private Call<ClsOutput> callReceive;
    /**
     * Text lookups by integer key, filled by onFinishedGetIDValues. hashVal supplies the
     * empty-text notice and hashValDefault the offline and network error notices.
     */
    HashMap<Integer, clsIDValues> hashVal;
    HashMap<Integer, clsIDValues> hashValDefault;

    public actCartablePresenterImpl(actCartableMvpview cartableMvpview) {
        this.cartableMvpview = cartableMvpview;
        this.cartableIntractor = new actCartableIntractorImpl();
        // Builds the Retrofit service that every send and receive request goes through.
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void getMessages(int countRefresh) {
        // countRefresh is passed through unchanged; HandleNotification calls selectMessages with
        // -1 after new messages arrive.
        cartableIntractor.selectMessages(this, countRefresh);
    }

    @Override
    public void onSendNewMessage(String mesgageTxt, String cellNumber) {
        if (InternetConncted.getInstance().getInternetConnected()) {
            clsMessage mesg = new clsMessage();
            mesg.setMessageType(currentMessege.getMessageType());
            mesg.setMessageTxt(mesgageTxt);
            mesg.setCellNo(MyApplication.getCellNo());
            // photo messages carry the image as Base64
            if (mesg.getMessageType() == 3) {
                try {
                    String ImageBase64 = externalStorageManager.
                            convertToBase64(Uri.fromFile(new File(currentMessege.getMessageFile())));
                    mesg.setMessageFile(ImageBase64);
                } catch (IOException e) {
                    // If the Base64 conversion fails, the message is still sent, only with no file
                    // set.
                    e.printStackTrace();
                }
            } else {
                mesg.setMessageFile(null);
            }

            MethodName = "sendMessage";
            call = apiInterface.sendMessage(mesg);
            // The reply comes to onResponse or onFailure; since call is not callReceive,
            // onResponse treats it as a sent message.
            call.enqueue(this);
        } else {
            if (cartableMvpview != null) {
                // Offline: no request is made and entry 5 of the default map is shown.
                cartableMvpview.showToast(hashValDefault.get(5).getValue(), 0, 0, "1");
            }
        }
    }

    @Override
    public void cancelCallBack() {
        // Only the send call is cancelled here; callReceive is not touched.
        if (call != null) {
            call.cancel();
        }
        call = null;
    }

    @Override
    public void onReadyPhotoPic(int requestCode) {
        if (InternetConncted.getInstance().getInternetConnected()) {
            // Replaces currentMessege with a new photo message (type 3) backed by an empty temp
            // file in storageDir.
            createCrmImageFile(3);
            // The file could not be created, so the method stops without telling the view.
            if (currentMessege.getMessageFile() == null) {
                return;
            }
            if (requestCode == RequestGallery) {
                if (cartableMvpview != null) {
                    cartableMvpview.onPicPhotoFromGallery(currentMessege);
                }
            } else {
                if (cartableMvpview != null) {
                    cartableMvpview.onPicPhotoFromCamera(currentMessege);
                }
            }
        } else {
            if (cartableMvpview != null) {
                cartableMvpview.showToast(hashValDefault.get(5).getValue(), 0, 0, "1");
            }
        }
    }

    @Override
    public void createPath(String FolderName) {
        // Creates the hidden (dot-prefixed) parent folder first, then the subfolder inside it.
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder()
                + "/" + FolderName);
        // createCrmImageFile creates its temp files here; if createPath was never called this is
        // null, and File.createTempFile then falls back to the system temp directory.
        storageDir = new File(
                "/mnt/sdcard/." + MyApplication.getInstance().getMyFolder()
                        + "/" + FolderName);
    }

    @Override
    public void saveImage(Bitmap originBitmap) {
        // Overwrites the file at currentMessege's path, so a photo message must already be set up
        // by onReadyPhotoPic.
        File file = new File(currentMessege.getMessageFile());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Encodes the whole bitmap as JPEG at quality 90 in memory, then writes it out in one
            // step. Errors are only logged.
            originBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            fos.write(stream.toByteArray());
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resizeImage() {
        Log.i("hghfgghj", " before resizeImage  "+String.format("Size : %s",
                ImageResizer.getReadableFileSize(new File(currentMessege.getMessageFile()).length())));
        // Compresses on an IO thread and delivers the result on the main thread, so
        // setCompressedImage may update the view directly.
        new Compressor(MyApplication.getAppContext())
                .compressToFileAsFlowable(new File(currentMessege.getMessageFile()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // Compressor writes its output to its own file, so this is a separate file
                        // from currentMessege's.
                        compressedImage = file;
                        setCompressedImage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        if (cartableMvpview != null) {
                            // On failure the throwable's message is shown as is.
                            cartableMvpview.showToast(throwable.getMessage(),1,1,"1");
                        }
                    }
                });
    }

    private void setCompressedImage() {
        // Decodes the compressed copy and writes it back as JPEG at quality 90 over
        // currentMessege's file, so the path that is sent later holds the smaller image.
        Bitmap images=BitmapFactory.decodeFile(compressedImage.getAbsolutePath());

        try (FileOutputStream fos = new FileOutputStream(currentMessege.getMessageFile())) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            images.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            fos.write(stream.toByteArray());
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (cartableMvpview != null) {
            Log.i("hghfgghj", " after Resize "+String.format("Size : %s",
                    ImageResizer.getReadableFileSize(compressedImage.length())));
            // The view gets a bitmap decoded from the compressed file, not the one written back.
            cartableMvpview.setResizedPhoto(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
        }
    }

    @Override
    public void CropImage(Uri uri, Activity activity) {
        // uCrop writes the cropped JPEG (quality 80, free-form frame) over currentMessege's own
        // file and returns its result to the given activity.
        Uri destinationUri = Uri.fromFile(new File(currentMessege.getMessageFile()));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(80);
        options.setFreeStyleCropEnabled(true);
        UCrop.of(uri, destinationUri)
                .withOptions(options)
                .start(activity);
    }

    @Override
    public void refreshList() {
        // Appends currentMessege as it is. Because onFinishedInsertMessage replaces the last
        // entry, that entry must still be the pending message when the send reply arrives.
        lstMessage.add(currentMessege);
        if (cartableMvpview != null) {
            cartableMvpview.refreshOnInserting(lstMessage);
        }
    }

    @Override
    public void onFinishedFetchCartable(List<clsMessage> lstMessage) {
        if (cartableMvpview != null) {
            // The list is stored only while a view is attached; otherwise lstMessage keeps its old
            // value.
            this.lstMessage = lstMessage;
            cartableMvpview.setCartableList(lstMessage);
        }
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        if (response != null) {
            ClsOutput output = response.body();
            if (output != null) {
                // A code of -1 is shown to the user with the server's isActive value, and nothing
                // is stored.
                if (output.getCode() == -1) {
                    if (cartableMvpview != null) {
                        cartableMvpview.showToast(output.getMessage(), -1, 1, output.getIsActive());
                    }
                } else {
                    // Any call other than callReceive is taken as the reply to a sent message.
                    if (call != callReceive) {
                        clsMessage cartablemessege = output.getCartableMessage();
                        if (cartablemessege != null) {
                            // Stores the local file path rather than anything returned by the
                            // server, so the saved record points at the image on the device.
                            cartablemessege.setMessageFile(currentMessege.getMessageFile());
                            cartableIntractor.saveNewMessage(cartablemessege, this);
                        }
                    }
                    // The receive reply: the batch is kept in lstMessages for HandleNotification
                    // and then saved, with this presenter as the listener.
                    if (call == callReceive) {
                        if (output != null) {
                            if (output.getCode() != -1) {
                                {
                                    lstMessages = output.getLstCartableMessage();
                                    if (lstMessages != null) {
                                        cartableIntractor.SaveMessages(lstMessages, this);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String error = "";
        // The order matters: both timeout types are IOExceptions, so they must be checked before
        // the general IOException branch. A throwable that is not an Exception leaves error empty.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            error = hashValDefault.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            error = hashValDefault.get(8).getValue();
        } else if (t instanceof IOException) {
            error = hashValDefault.get(7).getValue();
        } else if (t instanceof Exception) {
            error = hashValDefault.get(6).getValue();
        }
        if (cartableMvpview != null) {
            cartableMvpview.showToast(error, -1, 1, "1");
        }
    }

    @Override
    public void onFinishedInsertMessage(clsMessage message) {
        // Swaps the pending entry added by addMessage for the stored one, marked as sent. For
        // example, with 5 entries it removes index 4, adds the saved message at index 4 and
        // refreshes position 4.
        message.setStatusSend(true);
        lstMessage.remove(lstMessage.size() - 1);
        lstMessage.add(message);
        if (cartableMvpview != null) {
            cartableMvpview.RefreshMessage(lstMessage.size() - 1);
        }
    }

    @Override
    public void onFinishedFetchUserPhoto(Uri path, String CellNo) {
        // Stores the application's cell number, while the view gets the CellNo passed in.
        cellNo=MyApplication.getCellNo();
        if (cartableMvpview != null) {
            cartableMvpview.setUserPhoto(path);
            cartableMvpview.setUserCellNo(CellNo);
        }
    }

    @Override
    public void onFinishedReadLastIDMessage(String cellNumber, long MessageID) {
        // When offline, nothing is requested and no notice is shown. This call is not kept in call, so
        // cancelCallBack cannot cancel it.
        if (InternetConncted.getInstance().getInternetConnected()) {
            MethodName = "recieveMessage";
            // MessageID is sent as a string so the server returns only messages after that ID for
            // this company and cell number.
            callReceive = apiInterface.recieveMessage(MyApplication.getInstance().getCompanyID(), String.valueOf(MessageID), MyApplication.getCellNo());
            callReceive.enqueue(this);
        }
    }

    @Override
    public void getUserProfile() {
        cartableIntractor.getUserProfile(this);
    }

    @Override
    public void addMessage(clsMessage data, String cellNumber) {
        // Set before validation, so a rejected message still becomes currentMessege.
        currentMessege = data;
        // text messages must not be empty
        if (currentMessege.getMessageType() == 2 &&
                (currentMessege.getMessageTxt() == null || currentMessege.getMessageTxt().length() <= 0)) {
            if (cartableMvpview != null) {
                cartableMvpview.showToast(hashVal.get(1).getValue(), -1, 1, "1");
            }
            return;
        }
        // When online, the message is shown at once as pending and then sent. When offline it is
        // neither added nor sent.
        if (InternetConncted.getInstance().getInternetConnected()) {
            lstMessage.add(currentMessege);
            if (cartableMvpview != null) {
                cartableMvpview.refreshOnInserting(lstMessage);
            }
            onSendNewMessage(currentMessege.getMessageTxt(), MyApplication.getCellNo());
        } else {
            if (cartableMvpview != null) {
                cartableMvpview.showToast(hashValDefault.get(5).getValue(), 0, 0, "1");
            }
        }
    }

    private void createCrmImageFile(int ImageType) {
        File imageFile = null;
        try {
            // On failure imageFile stays null and the message's file path is set to null, which
            // onReadyPhotoPic checks.
            imageFile = File.createTempFile("photo_", ".jpg", storageDir);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        currentMessege = new clsMessage();
        currentMessege.setMessageType(ImageType);
        currentMessege.setMessageFile(imageFile != null ? imageFile.getAbsolutePath() : null);
        currentMessege.setStatusSend(false);
    }

    @Override
    public void getIDValues() {
        cartableIntractor.getIDValues(this);
    }

    @Override
    public void ReadMessagesFromServer() {
        cartableIntractor.getLastIDMessages(this);
    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        // These maps must be set before any offline, validation or error notice, since those paths
        // read them without a null check.
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
        if (cartableMvpview != null) {
            cartableMvpview.setHashVal(this.hashVal, this.hashValDefault);
        }
    }

    @Override
    public void onFinishedSaveMessages() {
        HandleNotification();
    }

    /**
     * Posts its work to the main looper because it touches the badge, notifications and the
     * interactor callbacks that update the view.
     */
    private void HandleNotification(){
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty or missing batch produces no badge, notification or reload.
                    if(lstMessages!=null && lstMessages.size()>0){
                        ShortcutBadger.applyCount(MyApplication.getAppContext(), lstMessages.size());
                        Intent intent = new Intent(MyApplication.getAppContext(), ActCartable.class);
                        Notification notification = null;
                        // The first message's ID, cast to int, serves as both the notification ID
                        // and the PendingIntent request code. FLAG_CANCEL_CURRENT replaces any
                        // earlier intent with that code, so the cntSms extra stays current.
                        int NotifID = (int) lstMessages.get(0).getMessageID();
                        intent.putExtra("NotifID", NotifID);
                        intent.putExtra("cntSms",lstMessages.size());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Build.VERSION.SDK is a string, so it is parsed here to compare it with
                        // JELLY_BEAN.
                        int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
                        String Title=MyApplication.getAppContext().getResources().getString(R.string.alarm);
                        String Text=MyApplication.getAppContext().getResources().getString(R.string.message_Recieve);
                        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getAppContext(),NotifID,intent, PendingIntent.FLAG_CANCEL_CURRENT);
                            PugNotification.with(MyApplication.getAppContext())
                                    .load()
                                    .title(Title)
                                    .message(Text)
                                    .smallIcon(R.mipmap.ic_sms_notif)
                                    .when(System.currentTimeMillis())
                                    .autoCancel(true)
                                    .button(R.mipmap.ic_sms_notif, Title, contentIntent)
                                    .click(contentIntent)
                                    .flags(Notification.DEFAULT_SOUND)
                                    .simple()
                                    .build();
                        } else {
                            NotificationManager nm = (NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getAppContext(),NotifID,intent, PendingIntent.FLAG_CANCEL_CURRENT);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getAppContext())
                                    .setContentIntent(contentIntent)
                                    .setSmallIcon(R.mipmap.ic_sms_notif)
                                    .setTicker(Title)
                                    .setWhen(System.currentTimeMillis())
                                    .setAutoCancel(true)
                                    .setContentTitle(Title)
                                    .setContentText(Text);
                            notification = builder.build();
                            // The default notification ringtone is set on the built notification.
                            notification.sound=sound;
                            nm.notify(NotifID, notification);
                        }
                        // Reloads the list with -1 so the view shows the messages just saved.
                        cartableIntractor.selectMessages(actCartablePresenterImpl.this,-1);
                    }
                }
            });
        } catch (Exception ex) {
            Log.i("fddfdf","ex  "+ex.getMessage());
            Log.i("fddfdf","ex  "+ex.getMessage());
        }
    }
}
