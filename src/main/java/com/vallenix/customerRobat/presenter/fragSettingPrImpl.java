/*
 * Runs the settings screen. Profile, password, lock and location work goes to a model object that
 * was built with this presenter as its callback receiver, and each model callback becomes a view
 * update or a toast. A profile upload takes this path: readFardiProfileAndSend, then the model's
 * read, then onFinishedReadProfileFardiToSend, which stores the profile in profileCurrent and
 * queues an update request. The answer to that request arrives in onResponse or onFailure. Photo
 * work shares one path, CurrentProfilePhoto, so onReadyPhotoPic must create it before saveImage,
 * CropImage or resizeImage write to it. Numeric message lookups read hashVal, so getIDValues must
 * finish before those messages can be shown.
 */
package com.vallenix.customerRobat.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.fragments.fragSettings;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.clsMoshakhasat;
import com.vallenix.customerRobat.model.fragSettingIntr;
import com.vallenix.customerRobat.model.fragSettingIntrImpl;
import com.vallenix.customerRobat.view.fragSettingsMvpView;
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

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragSettingPrImpl implements fragSettingPr, fragSettingIntr.DBManager, Callback<ClsOutput> {
    /**
     * The view that receives results. It may be null, and the callbacks check it before using it.
     */
    fragSettingsMvpView myView;
    /**
     * The profile last sent to the server. It is set just before the update request and read back
     * by both save callbacks.
     */
    clsProfile profileCurrent;
    /**
     * Message table keyed by integer ID and filled by onFinishedGetIDValues. Entries 9 and 10 are
     * used as toast text, so this is null until getIDValues has completed.
     */
    HashMap<Integer, clsIDValues> hashVal;
    /**
     * Absolute path of the temp JPEG that onReadyPhotoPic creates. saveImage, CropImage,
     * resizeImage and setCompressedImage all read or overwrite this one file.
     */
    private String CurrentProfilePhoto;
    private HashMap<Integer, clsIDValues> hashValDefault;
    private APIInterface apiInterface;
    /**
     * The model gets this presenter as its DBManager, so its results come back through the
     * onFinished methods below.
     */
    fragSettingIntr intr = new fragSettingIntrImpl(this);
    /**
     * Names the request in flight. In this class it is only ever set to "UpdateProfile".
     */
    private String MethodName;
    /**
     * The file that Compressor writes. It is set in resizeImage's success callback just before
     * setCompressedImage reads it.
     */
    private File compressedImage;

    public fragSettingPrImpl(fragSettingsMvpView v) {
        this.myView = v;
        // Retrofit service used for the profile update. This presenter is passed as the callback
        // for the enqueued call.
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void readFardiProfile() {
        intr.ReadProfileFardi();
    }

    @Override
    public void SaveProfileFardi(clsMoshakhasat moshakhasat) {
        // Only the cell number column is checked; other columns are saved directly. For example,
        // "9123456789" has 10 characters and starts with 9, so it is saved. "09123456789" has 11
        // characters, so the text of hashVal entry 9 is shown instead.
        if (moshakhasat.getColumnName().equalsIgnoreCase("cellNo")) {
            if (moshakhasat.getItemValue().length() == 10 && moshakhasat.getItemValue().startsWith("9")) {
                intr.saveFardiProfile(moshakhasat);
            } else if (myView != null) {
                myView.ShowToast(hashVal.get(9).getValue(), "1");
            }
        } else
            intr.saveFardiProfile(moshakhasat);
    }

    @Override
    public void saveImageProfile(clsProfile profile) {
        intr.saveImageProfile(profile);

    }

    @Override
    public void getIDValues() {
        intr.getIDValues(this);
    }

    @Override
    public void readFardiProfileAndSend() {
        // When offline, nothing is read and a NoInternet toast is shown. When online, the model
        // reads the profile and answers in onFinishedReadProfileFardiToSend.
        if (InternetConncted.getInstance().getInternetConnected()) {
            intr.readProfileToSend();
        } else if (myView != null) {
            myView.ShowToast(MyApplication.getAppContext().getResources().getString(R.string.NoInternet), "1");

        }

    }

    @Override
    public void onReadyPhotoPic(int requestCode) {
        try {
            // A new empty temp file is created for each pick, so the view always gets a fresh path
            // to fill. If creation throws IOException, no view method is called and the previous
            // path is kept.
            CurrentProfilePhoto = createImageFile();
            // Request code 2 sends the path to the gallery picker. Any other code sends it to the
            // camera.
            if (requestCode == 2) {
                if (myView != null) {
                    myView.onPicPhotoFromGallery(CurrentProfilePhoto);
                }
            } else {
                if (myView != null) {
                    myView.onPicPhotoFromCamera(CurrentProfilePhoto);
                }
            }
        } catch (IOException ex) {
        }
    }

    @Override
    public void saveImage(Bitmap bitX) {
        try {
            // Overwrites the photo file with the bitmap re-encoded as JPEG at quality 90. The
            // bytes are built in memory first and written in a single call.
            try (FileOutputStream fos = new FileOutputStream(new File(CurrentProfilePhoto))) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitX.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                fos.write(bytes.toByteArray());
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resizeImage() {
        Log.i("hghfgghj", " before resizeImage  " + String.format("Size : %s", ImageResizer.getReadableFileSize(new File(CurrentProfilePhoto).length())));
        // Compression runs on the io scheduler and the result is delivered on the main thread,
        // because setCompressedImage updates the view. On error, the exception message is shown as
        // a toast.
        new Compressor(MyApplication.getAppContext())
                .compressToFileAsFlowable(new File(CurrentProfilePhoto))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        compressedImage = file;
                        setCompressedImage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        if (myView != null) {
                            myView.ShowToast(throwable.getMessage(), "1");
                        }
                    }
                });
    }

    @Override
    public void CropImage(Uri imageUri, fragSettings fragment) {
        // UCrop writes the cropped image onto the same CurrentProfilePhoto path as JPEG at quality
        // 80, with a free-style crop frame. The result goes back to the given fragment.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(80);
        options.setFreeStyleCropEnabled(true);
        Uri destinationUri = Uri.fromFile(new File(CurrentProfilePhoto));
        UCrop.of(imageUri, destinationUri)
                .withOptions(options)
                .start(MyApplication.getAppContext(), fragment);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        intr.changePassword(oldPassword, newPassword, this);
    }

    @Override
    public void readLatLongUser(clsProfile profile) {
        intr.setLatLongUser(profile);
    }

    @Override
    public void saveLockEnabled(int isLock) {
        intr.setLockEnabled(isLock, this);
    }

    /**
     * Applies the same cell number rule as SaveProfileFardi, but saves through saveFardiProfile1.
     * Its result comes back in onFinishedSaveProfile1.
     */
    @Override
    public void SaveProfileFardi1(clsMoshakhasat moshakhasat) {
        if (moshakhasat.getColumnName().equalsIgnoreCase("cellNo")) {
            if (moshakhasat.getItemValue().length() == 10 && moshakhasat.getItemValue().startsWith("9")) {
                intr.saveFardiProfile1(moshakhasat);
            } else if (myView != null) {
                myView.ShowToast(hashVal.get(9).getValue(), "1");
            }
        } else
            intr.saveFardiProfile1(moshakhasat);
    }

    private void setCompressedImage() {
        // Decodes the compressed copy and writes it back over CurrentProfilePhoto as JPEG at
        // quality 90. Afterwards the usual photo path holds the compressed image.
        Bitmap bitX = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
        try {
            try (FileOutputStream fos = new FileOutputStream(CurrentProfilePhoto)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitX.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                fos.write(bytes.toByteArray());
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The view gets a bitmap decoded again from compressedImage, not from the file just
        // written.
        if (myView != null) {
            Log.i("hghfgghj", " after Resize " + String.format("Size : %s", ImageResizer.getReadableFileSize(compressedImage.length())));
            myView.setResizedPhoto(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
        }
    }

    private String createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "pic";
        // createTempFile inserts a unique part between the prefix and the suffix, giving names of
        // the form pic<digits>.jpg inside the ProfilePhoto directory.
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                createPath("ProfilePhoto")     /* directory */
        );
        return image.getAbsolutePath();
    }

    private File createPath(String type) {
        // The parent folder is created before its subfolder. The returned File uses the fixed
        // /mnt/sdcard root, so type "ProfilePhoto" gives /mnt/sdcard/.<folder>/ProfilePhoto.
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/" + type);
        return new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/" + type);
    }

    @Override
    public void onFinishedReadProfileFardi(clsProfile profile) {
        if (myView != null) {
            myView.ShowProfileFardi(profile);
        }
    }

    /**
     * Shows profileCurrent, the profile that was sent to the server, not the profile argument.
     * That field is set only in onFinishedReadProfileFardiToSend.
     */
    @Override
    public void onFinishedSaveProfile(clsProfile profile) {
        if (myView != null) {
            myView.ShowProfileFardi(profileCurrent);
            myView.ShowToast(MyApplication.getAppContext().getResources().getString(R.string.SaveProfileSuccess), "1");
        }
    }

    @Override
    public void onFinishedEditProfileInfo(boolean resultSaveMoshakhasat) {
        if (myView != null) {
            // Shows the text of hashVal entry 10 as the edit confirmation.
            myView.ShowToast(hashVal.get(10).getValue(), "1");
        }

    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        // Both maps are kept and also handed to the view. hashVal supplies the message lookups
        // used by the save and edit methods.
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
        if (myView != null) {
            myView.setHashVal(hashVal, hashValDefault);
        }
    }

    @Override
    public void onFinishedReadProfileFardiToSend(clsProfile profile) {
        // When offline, the read profile is dropped and neither a request nor a toast follows.
        if (InternetConncted.getInstance().getInternetConnected()) {
            if (myView != null) {
                myView.showDialogProgress("");
            }
            // Stored before the request so that onResponse and the save callbacks work with the
            // profile that was actually sent.
            profileCurrent = profile;
            MethodName = "UpdateProfile";
            apiInterface.updateProfile(profileCurrent).enqueue(this);
        }
    }

    @Override
    public void onFinishedChangePassword(boolean res) {
        // A false result shows the notEqualOldNewPass toast. A true result passes the success text
        // to the view's own handler.
        if (!res) {
            if (myView != null) {
                myView.ShowToast(MyApplication.getAppContext().getResources().getString(R.string.notEqualOldNewPass), "1");
            }
        } else {
            if (myView != null) {
                myView.onFinishedChangePassword(MyApplication.getAppContext().getResources().getString(R.string.chanePassSuccessful));

            }
        }
    }

    @Override
    public void setResultUpdateLock(long resLock) {
        // Only a positive result shows the update toast. Zero or a negative value shows nothing.
        if (resLock > 0) {
            if (myView != null) {
                myView.ShowToast(MyApplication.getAppContext().getResources().getString(R.string.updateSuccess), "1");
            }
        }
    }

    @Override
    public void onFinishedSaveProfile1(clsProfile profile) {
        if (myView != null) {
            myView.ShowProfileFardi1(profileCurrent);
        }
    }

    /**
     * The progress dialog is dismissed for every response. Code -1 does nothing. For code 1, the
     * locally sent profileCurrent is saved, and only when the server returns a profile. For any
     * other code, a message is shown only when isActive is "1".
     */
    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        if (myView != null) {
            myView.DissmissDialogPrg();
        }
        if (response != null) {
            Log.i("ResssssMEEEEEE", "onResponse!=null");
            ClsOutput out = response.body();
            if (out != null) {
                Log.i("ResssssMEEEEEE", "result != null");
                if (out.getCode() == -1) {
                } else if (out.getCode() == 1) {
                    Log.i("ResssssMEEEEEE", "out.getCode()==1");
                    Log.i("ResssssMEEEEEE", "out.getMessage()" + out.getMessage());
                    if (MethodName.equalsIgnoreCase("UpdateProfile")) {
                        Log.i("ResponnnnseLogService", "out.getCode()==1");
                        if (out.getProfile() != null)
                            intr.saveFardiProfileItems(profileCurrent);
                    } else {
                        Log.i("ResssssMEEEEEE", "Method  updateProfileItems");
                        Log.i("LogService", "out.getCode()==1");
                    }
                } else {
                    if (out.getIsActive().equalsIgnoreCase("1"))
                        myView.ShowToast(out.getMessage(), "1");
                }
            }
        }
    }

    /**
     * Logs the method and the error, dismisses the progress dialog and shows the error text.
     */
    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        Log.i("ResssssMEEEEEE", "************onFailure**************");
        Log.i("ResssssMEEEEEE", "************Method**************" + MethodName);
        Log.i("ResssssMEEEEEE", " t   Error   " + t.getMessage());
        String strError = "";
        // Timeouts are tested before IOException because SocketTimeoutException is a subclass of
        // IOException and would otherwise get the generic IO message. A Throwable that is not an
        // Exception leaves strError empty, so an empty toast is shown.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            strError = MyApplication.getAppContext().getResources().getString(R.string.ConnectTimeoutException);
        } else if (t instanceof IOException) {
            strError = MyApplication.getAppContext().getResources().getString(R.string.IOException);
        } else if (t instanceof XmlPullParserException) {
            strError = MyApplication.getAppContext().getResources().getString(R.string.XmlPullParserException);
        } else if (t instanceof Exception) {
            strError = MyApplication.getAppContext().getResources().getString(R.string.Exception);
        }
        if (myView != null) {
            myView.DissmissDialogPrg();
            myView.ShowToast(strError, "1");
        }
    }


}
