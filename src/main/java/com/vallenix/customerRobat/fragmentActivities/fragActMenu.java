/*
 * Hosts four tab pages in a ViewPager and acts as the activity side of the callbacks those pages
 * make. onCreate adds the pages in a fixed order matching the VIEW_* indexes and opens the page
 * named by the extra. After the first layout pass, it reports the current page and forwards any
 * search text. The profile photo comes from the camera or the gallery into a temporary file and
 * then through UCrop. Each decoded bitmap is published to ModelSettingPhoto at every step. Other
 * pages reach this activity through singletons, and the presenter supplies the text maps, the
 * profile and the toasts.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.ViewPagerAdapter;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.dialog.customDialogOneButton;
import com.vallenix.customerRobat.fragments.fragStore;
import com.vallenix.customerRobat.fragments.fragStoreProd1;
import com.vallenix.customerRobat.fragments.fragmentKhadamat;
import com.vallenix.customerRobat.fragments.fragmentUserProfile;
import com.vallenix.customerRobat.interfaces.CustomModelReceiveProfile;
import com.vallenix.customerRobat.interfaces.GoToFragAccourdingToPos;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelCameraPermission;
import com.vallenix.customerRobat.interfaces.ModelSearch;
import com.vallenix.customerRobat.interfaces.ModelSettingPhoto;
import com.vallenix.customerRobat.interfaces.ModelVisibleFrag;
import com.vallenix.customerRobat.interfaces.ModelVisibleFragstore;
import com.vallenix.customerRobat.interfaces.ModeldetailsToOnTheWay;
import com.vallenix.customerRobat.model.classes.MainActivityPermissionsDispatcher;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.fragActMenuPeresenter;
import com.vallenix.customerRobat.presenter.fragActMenuPeresenterImpl;
import com.vallenix.customerRobat.view.fragActMenuMvpView;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import dmax.dialog.SpotsDialog;

import permissions.dispatcher.PermissionRequest;

/**
 * Tab host of the four pages opened from the home shortcuts; extra "posMenuu" picks the first
 * page (0 profile, 1 services, 2 store, 3 news) and extra "txtSearch" a search on the store page.
 * It takes the calls the pages make on their activity: camera or gallery for the profile photo,
 * store search, the profile page, and the message poll.
 */
public class fragActMenu extends AppCompatActivity implements fragActMenuMvpView, ViewPager.OnPageChangeListener,
        fragmentUserProfile.StartCameraOrGallery, fragStore.ManageSelectedFragment, fragStore.ControlViewUpdating,
        GoToFragAccourdingToPos, ModeldetailsToOnTheWay.GoFromDetailsToThWay, ModelCameraPermission.onStartCameraListener {

    // Mvp Pattern Declaration
    fragActMenuPeresenter menuPeresenter;

    // Page indexes of the view pager
    private static final int VIEW_FIRST = 0;
    /**
     * The order of the addFrag calls fixes these indexes. VIEW_THIRD is the store page
     * (fragStoreProd1) and VIEW_FOURTH the news page (fragStore).
     */
    private static final int VIEW_SECOND = 1;
    private static final int VIEW_THIRD = 2;
    private static final int VIEW_FOURTH = 3;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private SpotsDialog spotsDialog;
    /**
     * showToastAutoUpdate reads entry 1 of hashValDefault and entry 8 of hashVal, so setHashVal
     * must come first.
     */
    HashMap<Integer, clsIDValues> hashValDefault, hashVal;
    clsProfile profile;

    // Activity request codes
    private static final int RequestCamera = 1;
    /**
     * These are compared in onActivityResult together with UCrop.REQUEST_CROP.
     */
    private static final int RequestGallery = 2;
    // Image taken from Gallery or from Camera
    File photoFile;
    Bitmap selectedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_frag_act_menu);
        menuPeresenter = new fragActMenuPeresenterImpl(this, this);
        // This registration lets a details screen call GoToOntheWay on this activity.
        ModeldetailsToOnTheWay.getInstance().setListener(this);

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabs);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these calls sets each page's index, and the tab titles follow the same
        // order.
        adapter.addFrag(fragmentUserProfile.instance(), getString(R.string.menuProfileTitle));
        adapter.addFrag(fragmentKhadamat.instance(), getString(R.string.menuKhadamatTitle));
        adapter.addFrag(fragStoreProd1.instance(null, null, 0), getString(R.string.menuStoreTitle));
        adapter.addFrag(fragStore.instance(), getString(R.string.menuNewsTitle));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // If "posMenuu" is missing, the first page opens.
        viewPager.setCurrentItem(getIntent().getIntExtra("posMenuu", VIEW_FIRST));
        // The listener is added after setCurrentItem, so the initial selection is not reported
        // here. The posted runnable below reports it instead.
        viewPager.addOnPageChangeListener(this);

        // Runs once the pages have their views: the first page is announced as a swipe would,
        // and a search from the home screen goes to the store page.
        final String txtSearch = getIntent().getStringExtra("txtSearch");
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                onPageSelected(viewPager.getCurrentItem());
                if (txtSearch != null)
                    GoToFragStoreProd1(txtSearch);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The page that registered for back presses closes its open panel or call first.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            ModelBackPressFrg.getInstance().doBack();
        // The default handling still runs after the registered page has been notified.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the first and third pages announce that they became visible.
        if (position == VIEW_FIRST) {
            // Each page's own holder receives the position index.
            ModelVisibleFrag.getInstance().AlarmShowFrag(position);
        } else if (position == VIEW_THIRD) {
            ModelVisibleFragstore.getInstance().AlarmShowFrag(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void GoToFragStoreProd1(String s) {
        // The store page is selected before the search text is published.
        viewPager.setCurrentItem(VIEW_THIRD);
        ModelSearch.getInstance().onSearchProduct(s);
    }

    @Override
    public void GoToFragMyProfile() {
        viewPager.setCurrentItem(VIEW_FIRST);
    }

    @Override
    public void GoToOntheWay() {
        // The on-the-way request from a details screen simply shows the profile page.
        GoToFragMyProfile();
    }

    @Override
    public void setVisibilityUpdating(int visible) {
        // Server messages are read only when the updating view is hidden.
        if (visible == View.GONE)
            menuPeresenter.readMessagesFromServer();
    }

    @Override
    public void satartCamera() {
        try {
            // If the file cannot be created, the camera is not started and no message is shown.
            photoFile = createImageFile();
        } catch (IOException ex) {
            return;
        }
        // The dispatcher answers through ModelCameraPermission: startCamera or the rationale.
        ModelCameraPermission.getInstance().setListener(this);
        new MainActivityPermissionsDispatcher().startCameraWithCheck(this);
    }

    @Override
    public void satrtGallery() {
        try {
            // The gallery path also needs photoFile, because it is the crop destination.
            photoFile = createImageFile();
        } catch (IOException ex) {
            return;
        }
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, RequestGallery);
    }

    @Override
    public void startCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app use the output Uri passed below.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app handles image capture, or photoFile is null, nothing is launched.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null && photoFile != null) {
            Uri photoURI;
            // From M on, the file is shared through the app's FileProvider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                photoURI = FileProvider.getUriForFile(MyApplication.getAppContext(),
                        MyApplication.getAppContext().getPackageName() + ".provider", photoFile);
            } else {
                // Older versions pass a plain file Uri.
                photoURI = Uri.fromFile(photoFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, RequestCamera);
        }
    }

    @Override
    public void showRationaleForCamera(final PermissionRequest request) {
        // Allow resumes the permission request and Deny cancels it. The answer then returns
        // through the dispatcher.
        new AlertDialog.Builder(this)
                .setMessage("Access to External Storage is required")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        request.proceed();
                    }
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        request.cancel();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures, picks and crops arrive here and change nothing.
        if (resultCode != RESULT_OK)
            return;
        try {
            if (requestCode == RequestCamera) {
                // The camera wrote to photoFile through EXTRA_OUTPUT, so data is not read. A null
                // decode skips both the publish and the crop.
                selectedImage = BitmapFactory.decodeFile(photoFile.getPath());
                if (selectedImage != null) {
                    ModelSettingPhoto.getInstance().onSavePhoto(photoFile, selectedImage);
                    // Source and destination are the same file, so the crop overwrites the camera
                    // photo.
                    CropImg(Uri.fromFile(photoFile));
                }
            } else if (requestCode == RequestGallery) {
                selectedImage = ImageResizer.decodeAndClose(getContentResolver().openInputStream(data.getData()));
                ModelSettingPhoto.getInstance().onSavePhoto(photoFile, selectedImage);
                // The picked Uri is the crop source, and the result lands in photoFile.
                CropImg(data.getData());
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // UCrop writes its output to photoFile, the destination given in CropImg.
                selectedImage = ImageResizer.decodeAndClose(getContentResolver().openInputStream(UCrop.getOutput(data)));
                ModelSettingPhoto.getInstance().onSavePhoto(photoFile, selectedImage);
            }
        } catch (IOException e) {
            // Failures to open or decode are only printed. The photo is not updated.
            e.printStackTrace();
        }
    }

    /**
     * Starts UCrop with photoFile as destination; JPEG at quality 90, free-form cropping.
     */
    private void CropImg(Uri source) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);
        // The cropped result returns to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(source, Uri.fromFile(photoFile)).withOptions(options).start(this);
    }

    private File createImageFile() throws IOException {
        // Same folder as the home screen's photos: /mnt/sdcard/ACE/ProfilePhoto
        externalStorageManager.createDirectory("ACE");
        externalStorageManager.createDirectory("ACE/ProfilePhoto");
        // createTempFile gives a unique name starting with "pic" and ending in ".jpg", so earlier
        // photos are not overwritten.
        return File.createTempFile("pic", ".jpg", new File("/mnt/sdcard/ACE/ProfilePhoto"));
    }

    @Override
    public void showToast(String msg, int toastIcon, int duration, String sign) {
        // The sign works as a flag: the toast appears only when it contains "1".
        if (sign.contains("1")) {
            new toastCustom(this, msg, toastIcon, duration);
        }
    }

    @Override
    public void showToastAutoUpdate(String msg, int length, int gravity, String id) {
        // Shown as a one-button dialog. The title comes from hashValDefault entry 1 and the button
        // text from hashVal entry 8.
        new customDialogOneButton(this, hashValDefault.get(1).getValue(), msg, hashVal.get(8).getValue()).show();
    }

    @Override
    public void DissmissDialogPrg() {
        if (spotsDialog != null && spotsDialog.isShowing()) {
            spotsDialog.dismiss();
        }
    }

    @Override
    public void showDialogProgress(String msg) {
        // Back cancels the dialog; an outside touch does not.
        spotsDialog = new SpotsDialog(this, msg, R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void setProfile(clsProfile profile) {
        this.profile = profile;
        // Besides storing the profile, it is passed on to the CustomModelReceiveProfile listeners.
        CustomModelReceiveProfile.getInstance().onsProfileRecieved(profile);
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
    }

    @Override
    public void setNotAllowedToEnter(boolean notAllowedToEnter) {
        // The activity finishes 500 ms after this call, from a Handler on the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
