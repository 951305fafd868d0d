/*
 * Connects the profile screen to its interactor and to image helpers. Profile reads and edits go
 * to the interactor with this object as listener, and its callbacks either update the view or show
 * an error toast. Photo handling crops images with UCrop and writes and resizes them under the
 * app's hidden ProfilePhoto folder. Saved photos are sent to the interactor as Base64.
 */
package com.vallenix.customerRobat.presenter;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.ImageConverter;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragActProfileIntractor;
import com.vallenix.customerRobat.model.fragActProfileIntractorImpl;
import com.vallenix.customerRobat.view.fragActProfileMvpView;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class fragActProfilePresenterImpl implements fragActProfilePresenter, fragActProfileIntractor.onProfileInfoListener {
    fragActProfileMvpView profilwMvpView;
    fragActProfileIntractor profileIntractor;

    public fragActProfilePresenterImpl(fragActProfileMvpView profilwMvpView) {
        this.profilwMvpView = profilwMvpView;
        this.profileIntractor = new fragActProfileIntractorImpl();
    }

    @Override
    public void getUserProfile() {
        profileIntractor.getProfileInfo(this);

    }

    @Override
    public void editProfile(int type, String data) {
        // Types 1 to 4 each set one field plus its matching state flag to 1; for example,
        // editProfile(3, "x") puts CustAddress = "x" and stateAddress = 1. Any other type leaves
        // the values empty, and updateProfile is still called.
        ContentValues contentValues = new ContentValues();
        switch (type) {
            case 1: {
                contentValues.put("FirstName", data);
                contentValues.put("StateFirstName", 1);
            }
            break;
            case 2: {
                contentValues.put("LastName", data);
                contentValues.put("StateLastName", 1);
            }
            break;
            case 3: {
                contentValues.put("CustAddress", data);
                contentValues.put("stateAddress", 1);
            }
            break;
            case 4: {
                contentValues.put("CustTel", data);
                contentValues.put("StateTel", 1);
            }
            break;
        }
        profileIntractor.updateProfile(contentValues, this);
    }

    @Override
    public void SaveImgProfile(Bitmap b) {
        // The view shows the bitmap at once, without waiting for the result of the photo update.
        profileIntractor.UpdatePhotoProfile(ImageConverter.ConvertToBase64(b), this);
        if(profilwMvpView!=null)
        profilwMvpView.ShowImgProfileBmp(b);


    }

    @Override
    public void CropImage(Uri sourceUri, File destinationFile, AppCompatActivity activity) {
        // The cropped image is written as JPEG at quality 90 to destinationFile with free-style
        // cropping allowed, and UCrop returns its result to the given activity.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);
        UCrop.of(sourceUri, Uri.fromFile(destinationFile))
                .withOptions(options)
                .start(activity);

    }

    @Override
    public void resizeImage(File file, Bitmap input) {
        // Writes the bitmap as a full-quality JPEG to file and closes the stream in finally. Write
        // errors are only printed, and the resize below still runs on whatever the file holds.
        try {
            FileOutputStream fyle = new FileOutputStream(file);
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                input.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                fyle.write(stream.toByteArray());
                fyle.flush();
            } finally {
                fyle.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Resizes the written file into the ProfilePhoto folder. The view is updated only when a
        // bitmap comes back.
        Bitmap btm = ImageResizer.resizeImageToBitmap(file, 80, "/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/ProfilePhoto", 250);

        if (btm != null)
            if (profilwMvpView != null) {
                profilwMvpView.setResizedPhoto(btm);
            }

    }
    @Override
    public void deleteFromSdcard() {
        externalStorageManager.deleteFolder("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder()+"/ProfilePhoto",false);
    }
    @Override
    public void onFinishedFetchProfileInfo(clsProfile profile) {
        // A null profile shows the errorInFetchingData text instead of profile data.
        if (profile != null) {
            if(profilwMvpView!=null)
                profilwMvpView.setProfileInfo(profile);
        } else {
            if(profilwMvpView!=null)
                profilwMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.errorInFetchingData),"1");
        }

    }

    @Override
    public void onFinishedEditProfileInfo(boolean b) {
        // A successful edit closes the slider; a failed one shows the errorInSavingData text.
        if (b) {
            if(profilwMvpView!=null)
                profilwMvpView.CloseSlider();
        } else {
            if(profilwMvpView!=null)
                profilwMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.errorInSavingData),"1");
        }
    }
}
