/*
 * Shows the signed-in user's profile in a collapsing app bar and lets them edit first name, last
 * name and fixed phone in a bottom slide-up editor, edit the address in a separate screen after
 * location permission, and replace the profile picture from the camera or gallery. A presenter
 * loads the profile and calls back setProfileInfo. Each edit is routed by the numeric code held in
 * itemSelected, which is set when an edit icon is tapped and read again when dataReceived gets the
 * typed text. A new picture is decoded, resized by the presenter, saved, shown, then sent to
 * cropping; the crop result is saved as the final image. Changed profiles are pushed to the
 * CustomModelReceiveProfile singleton so other listeners see them.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActActivation;
import com.vallenix.customerRobat.activities.ActEditUserAddress;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.customViews.rowProfile;
import com.vallenix.customerRobat.customViews.sliderEditValue;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.CustomModelReceiveProfile;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.model.classes.ImageConverter;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.fragActProfilePresenter;
import com.vallenix.customerRobat.presenter.fragActProfilePresenterImpl;
import com.vallenix.customerRobat.view.fragActProfileMvpView;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Acts as its own view for the presenter, as the editor's data listener, as the address listener
 * and as the app bar offset listener, so all of these callbacks arrive on this one instance.
 */
public class fragActProfile extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, fragActProfileMvpView, sliderEditValue.DataTransferListener, CustomModelReceiveProfile.onReceiveUserAddressListener {

    /**
     * Fractions of the app bar's scroll range. With a range of 400 px, the toolbar title appears
     * once 360 px have been scrolled (0.9).
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    /**
     * With the same 400 px range, the expanded title details fade out once 120 px have been
     * scrolled (0.3).
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private static final int RequestCamera = 1;
    private static final int RequestGallery = 2;
    private Toolbar mToolbar;
    /**
     * Remembers whether linbar is currently shown, so the fade runs only when the threshold is
     * crossed and not on every scroll event.
     */
    private boolean mIsTheTitleVisible = false;
    /**
     * Starts false, so the first offset below 0.3 runs a fade-in on the title container.
     */
    private boolean mIsTheTitleContainerVisible;
    private boolean intmIsTheTitleContainerVisible = true;
    private LinearLayout mTitleContainer;
    private AppBarLayout mAppBarLayout;
    rowProfile rowUserFirstName, rowUserLastName, rowUserAddress , rowUserPhone ,rowStoreCode,rowStoreName,rowCellNo;
    TextviewWithCustomFont txtUserName , txtUserTel, txtUserName1 , txtUserTel1;
    private CircleImageView imgProfile;
    private ImageView imgBack;
    RelativeLayout linbar;
    private buttonCustom btnActivation;
    private sliderEditValue slideView;
    private SlideUp slideUp;
    fragActProfilePresenter profilePresenter;
    clsProfile profile;
    FloatingActionButton fab;
    View slideButtonPic;
    private buttonCustom btnGallery, btnCamera;
    /**
     * Field code for the pending edit: 1 first name, 2 last name, 3 address, 4 fixed phone, 5
     * photo. dataReceived switches on it, and the same number is passed to the presenter's
     * editProfile.
     */
    private int itemSelected;
    private SlideUp slideUpPhoto;
    /**
     * One temp image file per activity instance. It is the camera's output target and is also
     * handed to the presenter's resize and crop calls.
     */
    File photoFile;
    private Bitmap selectedImage;
    private ImageView img;
    private String mCurrentPhotoPath;
    private MainActivityPermissionsDispatcher dispatcher;
    /**
     * True only while handling a UCrop result. ShowImgProfileBmp reads it to decide whether to
     * start a crop.
     */
    private boolean IsCrop;
    private Bitmap resizedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_frag_act_profile);
        // photoFile is created before the views are set up. If createImageFile throws, photoFile
        // stays null and dispatchTakePictureIntent will not launch the camera.
        photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // initView must run first: it binds the rows and text views and creates the presenter,
        // which may call setProfileInfo on them.
        initView();
        initAppBar();
        // slideUp must exist before the user can press back, because onKeyDown calls
        // slideUp.isVisible() without a null check.
        initSlideEditValue();
        listenToEdit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes whichever sheet is open. In that case super is not called, so the key
        // only hides the sheet and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slideUp.isVisible()) {
                slideUp.hide();
                return false;
            } else if (slideUpPhoto.isVisible()) {
                slideUpPhoto.hide();
                return false;
            } else {
                // Notifies the shared back-press model before falling through to the default back
                // handling.
                ModelBackPressFrg.getInstance().doBack();
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Each edit icon records its field code before opening the editor. The callback that later
     * arrives in dataReceived carries only the text, not which field it belongs to.
     */
    private void listenToEdit() {
        rowUserFirstName.findViewById(R.id.imgEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelected = 1;
                // The editor opens with an empty value rather than the current name.
                initSlider(getResources().getString(R.string.userName), "");
            }
        });

        rowUserLastName.findViewById(R.id.imgEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelected = 2;
                initSlider(getResources().getString(R.string.userLname), "");
            }
        });

        rowUserAddress.findViewById(R.id.imgEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both location permissions are required. Only onGranted is overridden here, so
                // the address screen opens only after they are granted.
                Permissions.check(fragActProfile.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, MyApplication.getAppContext().getResources().getString(R.string.permissionIsNeeededLocation), new Permissions.Options().setSettingsDialogTitle(MyApplication.getAppContext().getResources().getString(R.string.warning)).setRationaleDialogTitle(MyApplication.getAppContext().getResources().getString(R.string.info)), new PermissionHandler() {

                    @Override
                    public void onGranted() {
                        // The new address comes back through AddressReceived, which only updates
                        // the row text.
                        itemSelected = 3;
                        startActivity(new Intent(fragActProfile.this, ActEditUserAddress.class));
                    }
                });
            }
        });

        rowUserPhone.findViewById(R.id.imgEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelected = 4;
                initSlider(getResources().getString(R.string.userTel), "");
            }
        });
    }

    /**
     * Passes this activity as the editor's listener, so the editor's results reach dataReceived
     * and its close request reaches CloseSlider.
     */
    private void initSlider(String title, String value) {
        slideView.initView(title, value, this);
        slideUp.show();
    }

    private void initSlideEditValue() {
        slideView = findViewById(R.id.slideEditValue);
        // The editor sheet is anchored to the bottom and starts hidden. initSlider is what shows
        // it.
        slideUp = new SlideUpBuilder(slideView)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {

                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {

                    }
                })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
    }

    private void initAppBar() {
        mToolbar = findViewById(R.id.main_toolbar);
        mTitleContainer = findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = findViewById(R.id.main_appbar);
        // Registering here means every collapse or expand of the app bar calls onOffsetChanged.
        mAppBarLayout.addOnOffsetChangedListener(this);
        imgBack = findViewById(R.id.imgBack);
        linbar = findViewById(R.id.linbar);
        imgBack.setOnClickListener(this);
        // A zero-length fade-out hides the collapsed toolbar bar at once, because the layout
        // starts expanded.
        startAlphaAnimation(linbar, 0, View.INVISIBLE);
    }

    private void initView() {
        rowCellNo = findViewById(R.id.rowCellNo);
        rowUserFirstName = findViewById(R.id.rowUserFirstName);
        rowUserLastName = findViewById(R.id.rowUserLastName);
        rowUserAddress = findViewById(R.id.rowUserAddress);
        rowUserPhone = findViewById(R.id.rowUserPhone);
        rowStoreCode = findViewById(R.id.rowStoreCode);
        rowStoreName = findViewById(R.id.rowStoreName);
        txtUserName = findViewById(R.id.txtUserName);
        txtUserTel = findViewById(R.id.txtUserTel);
        txtUserName1 = findViewById(R.id.txtUserName1);
        txtUserTel1 = findViewById(R.id.txtUserTel1);
        imgProfile = findViewById(R.id.imgProfile);
        btnActivation = findViewById(R.id.btnActivation);
        slideButtonPic = findViewById(R.id.slideButtonPic);
        btnGallery = slideButtonPic.findViewById(R.id.btnGallery);
        btnCamera = slideButtonPic.findViewById(R.id.btnCamera);
        // The presenter is created and asked for the profile only after the rows and header text
        // views are bound, since setProfileInfo writes into them.
        profilePresenter = new fragActProfilePresenterImpl(this);
        profilePresenter.getUserProfile();
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);
        slideButtonPic = findViewById(R.id.slideButtonPic);
        btnGallery = slideButtonPic.findViewById(R.id.btnGallery);
        btnCamera = slideButtonPic.findViewById(R.id.btnCamera);
        img = slideButtonPic.findViewById(R.id.img);

        btnGallery.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                galleryIntent.setType("image/*");
                // The picked image comes back in onActivityResult under RequestGallery.
                startActivityForResult(galleryIntent, RequestGallery);
            }
        });

        btnCamera.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera();
            }
        });

        // Opens the account activation screen; nothing is returned to this activity.
        btnActivation.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(fragActProfile.this, ActActivation.class));
            }
        });

        // Bottom sheet holding the gallery and camera buttons and the preview image. It starts
        // hidden and is shown by checkIfPermissionGaranted.
        slideUpPhoto = new SlideUpBuilder(slideButtonPic).withListeners(new SlideUp.Listener.Events() {
            @Override
            public void onSlide(float percent) {

            }

            @Override
            public void onVisibilityChanged(int visibility) {
                if (visibility == View.GONE) {
                    fab.show();
                }
            }
        })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        // Registers this activity on the singleton so it receives addresses sent back from the
        // address editing screen.
        CustomModelReceiveProfile.getInstance().setListenerReceiveProfile(this);

        slideUpPhoto = new SlideUpBuilder(slideButtonPic).withListeners(new SlideUp.Listener.Events() {
            @Override
            public void onSlide(float percent) {

            }

            @Override
            public void onVisibilityChanged(int visibility) {

            }
        })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

    }

    private void checkIfPermissionGaranted() {
        // Camera and both external storage permissions are checked together. Only onGranted is
        // handled, so the photo sheet opens only once all three are granted.
        Permissions.check(fragActProfile.this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, getResources().getString(R.string.permissionIsNeeededCamera), new Permissions.Options().setSettingsDialogTitle(getResources().getString(R.string.warning)).setRationaleDialogTitle(getResources().getString(R.string.info)), new PermissionHandler() {

            @Override
            public void onGranted() {
                slideUpPhoto.show();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset i is zero when fully expanded and becomes more negative as the bar collapses.
        // For example, -200 against a 400 px range gives 0.5. If the range is 0, the float
        // division yields NaN or infinity, and NaN fails both threshold comparisons.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(i) / maxScroll;
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {
        // Example: at 0.95 the bar is shown once; while the value stays above 0.9 the flag blocks
        // any repeat animation.
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                startAlphaAnimation(linbar, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(linbar, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    private void handleAlphaOnTitle(float percentage) {
        // Example: at 0.5 the details fade out once; dropping back to 0.1 fades them back in.
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    /**
     * Only the alpha changes; the view's visibility property is never set. fillAfter keeps the
     * final alpha, so a faded-out view stays transparent. A duration of 0 applies the change
     * immediately.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgBack:
                finish();
                break;

            case R.id.fab:
                // Marks a photo edit before the permission check, which leads to the photo sheet.
                itemSelected = 5;
                checkIfPermissionGaranted();

                break;

            case R.id.btnCamera:
                slideUpPhoto.show();
                break;
        }
    }

    @Override
    public void setProfileInfo(clsProfile profile) {
        // The reference is kept so later edits in dataReceived and the photo callbacks can change
        // the same object.
        this.profile = profile;
        // Each field goes through isNull, so missing values show a placeholder instead of an empty
        // row.
        rowCellNo.setText(""+profile.getCellNo());
        rowUserFirstName.setText(""+isNull(profile.getPersonalProfile().getName()));
        rowUserLastName.setText(""+isNull(profile.getPersonalProfile().getLName()));
        rowUserAddress.setText(""+isNull(profile.getPersonalProfile().getAddress()));
        rowUserPhone.setText(""+isNull(profile.getPersonalProfile().getFixedPhone()));
        rowStoreCode.setText(""+isNull(""+profile.getPersonalProfile().getStoreCode()));
        rowStoreName.setText(""+isNull(profile.getPersonalProfile().getStateName()));
        txtUserName.setText(""+isNull(profile.getPersonalProfile().getName())+" "+""+isNull(profile.getPersonalProfile().getLName()));
        txtUserName1.setText(""+isNull(profile.getPersonalProfile().getName())+" "+""+isNull(profile.getPersonalProfile().getLName()));
        txtUserTel.setText(""+isNull(profile.getPersonalProfile().getFixedPhone()));
        txtUserTel1.setText(""+isNull(profile.getPersonalProfile().getFixedPhone()));
        // The profile is broadcast to other listeners here only when it carries a picture.
        if(profile.getBmpImag() != null){
            imgProfile.setImageBitmap(profile.getBmpImag());
            CustomModelReceiveProfile.getInstance().onsProfileRecieved(profile);
        }

    }

    /**
     * Returns the placeholder for null or zero-length input, for example "" becomes "------". Any
     * other string is returned as is, including one made only of spaces.
     */
    private String isNull(String str){
        if(str == null || str.length() == 0){
            return "------";
        }
        return str;
    }

    @Override
    public void showToast(String strError, String ln) {
        // The message is shown only when ln contains "1"; a value such as "0" shows nothing.
        if(ln.contains("1")){
            new toastCustom(this,strError,Toast.LENGTH_SHORT,Toast.LENGTH_LONG);
        }
    }

    @Override
    public void CloseSlider() {
        // Called by the editor through the listener interface to hide its sheet.
        slideUp.hide();
    }

    @Override
    public void dataReceived(String data) {
        // Each case updates the row, sends the change to the presenter, updates the in-memory
        // profile and then refreshes the header. The profile must already be set by
        // setProfileInfo, or the getPersonalProfile call fails. Codes 5 and 0 match no case and
        // are ignored.
        switch (itemSelected){
            case 1:
                rowUserFirstName.setText(data);
                profilePresenter.editProfile(itemSelected,data);
                profile.getPersonalProfile().setName(data);
                // Both headers are rebuilt from the model rather than from data, so the other name
                // part keeps its placeholder if it is empty.
                txtUserName.setText(isNull(profile.getPersonalProfile().getName())+" "+isNull(profile.getPersonalProfile().getLName()));
                txtUserName1.setText(isNull(profile.getPersonalProfile().getName())+" "+isNull(profile.getPersonalProfile().getLName()));
                CustomModelReceiveProfile.getInstance().onsProfileRecieved(profile);

                break;
            case 2:
                rowUserLastName.setText(data);
                profilePresenter.editProfile(itemSelected,data);
                profile.getPersonalProfile().setLName(data);
                txtUserName.setText(isNull(profile.getPersonalProfile().getName())+" "+isNull(profile.getPersonalProfile().getLName()));
                txtUserName1.setText(isNull(profile.getPersonalProfile().getName())+" "+isNull(profile.getPersonalProfile().getLName()));
                CustomModelReceiveProfile.getInstance().onsProfileRecieved(profile);

                break;
            // The address case refreshes neither the header nor the broadcast, because the header
            // shows no address.
            case 3:
                rowUserAddress.setText(data);
                profilePresenter.editProfile(itemSelected,data);
                profile.getPersonalProfile().setAddress(data);
                break;
            case 4:
                rowUserPhone.setText(data);
                profilePresenter.editProfile(itemSelected,data);
                profile.getPersonalProfile().setFixedPhone(data);
                txtUserTel.setText(""+isNull(profile.getPersonalProfile().getFixedPhone()));
                txtUserTel1.setText(""+isNull(profile.getPersonalProfile().getFixedPhone()));
                CustomModelReceiveProfile.getInstance().onsProfileRecieved(profile);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Reset on every result, so only a crop result leaves it true for the ShowImgProfileBmp
        // call that follows.
        IsCrop = false;
        if (requestCode == RequestCamera && resultCode == RESULT_OK) {
            FileInputStream fis = null;
            // The camera wrote into photoFile through EXTRA_OUTPUT, so the image is read back from
            // that file rather than from the result intent.
            File file = new File(photoFile.toString());
            try {
                fis = new FileInputStream(photoFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // If the stream could not be opened, fis is null. In that case decoding gives no
            // bitmap and the resize step below is skipped.
            selectedImage = BitmapFactory.decodeStream(fis);
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (selectedImage != null) {
                profilePresenter.resizeImage(photoFile, selectedImage);
            }
        }else if (requestCode == RequestGallery && resultCode == RESULT_OK) {
              try {

                final Uri imageUri = data.getData();
                // The gallery result carries a content URI, so the image is read through the
                // content resolver. The resize still uses photoFile as its file argument.
                selectedImage = ImageResizer.decodeAndClose(getContentResolver().openInputStream(imageUri));
                profilePresenter.resizeImage(photoFile,selectedImage);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped image is final: it is shown in the sheet preview, stored in the profile,
            // saved by the presenter, and then the presenter is asked to delete from the sd card.
            IsCrop = true;
            Uri resultUri = UCrop.getOutput(data);
            try {
                selectedImage = ImageResizer.decodeAndClose(getContentResolver().openInputStream(resultUri));
            } catch (IOException e) {
                e.printStackTrace();
            }

            img.setImageBitmap(this.selectedImage);
            profile.setBmpImag(selectedImage);
            profilePresenter.SaveImgProfile(selectedImage);
            profilePresenter.deleteFromSdcard();
        }
    }

    /**
     * Shown when the system says a rationale is due. Allow re-requests the permission; Deny
     * cancels the request.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("Access to External Storage is required")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @Override
    public void AddressReceived(String receivedAddress) {
        // Only the visible row changes here; the profile object and the presenter are not updated
        // in this callback.
        rowUserAddress.setText(receivedAddress);
    }


    private void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app read the passed URI; writing the photo depends on the URI from
        // FileProvider.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app can handle image capture, or photoFile could not be created, nothing is
        // launched and no result arrives.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On M and newer, a content URI from the FileProvider registered under the
                    // package name plus ".provider" is used; older versions get a plain file URI.
                    photoURI = FileProvider.getUriForFile(MyApplication.getAppContext(),
                            MyApplication.getAppContext().getApplicationContext().getPackageName() + ".provider",
                            photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, RequestCamera);
            }
        }
    }

    /**
     * Any IOException from launching the capture is dropped, so a failed launch leaves the screen
     * unchanged.
     */
    void startCamera() {
        try {
            dispatchTakePictureIntent();
        } catch (IOException e) {
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE before starting the camera, showing the rationale dialog
     * when the system asks for one. The grant result is expected back under request code 0.
     */
    final class MainActivityPermissionsDispatcher {

        private static final int REQUEST_STARTCAMERA = 0;
        private final String[] PERMISSION_STARTCAMERA =
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private MainActivityPermissionsDispatcher() {
        }

        void startCameraWithCheck(fragActProfile target) {
            if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
                fragActProfile.this.startCamera();
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
                    fragActProfile.this.showRationaleForCamera(new StartCameraPermissionRequest(target));
                } else {
                    ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
                }
            }
        }

        void onRequestPermissionsResult(fragActProfile target, int requestCode, int[] grantResults) {
            switch (requestCode) {
                case REQUEST_STARTCAMERA:
                    // When the target SDK is below M, the permission model is install-time, so a
                    // missing permission ends the flow without starting the camera.
                    if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
                        return;
                    }
                    // The camera starts only when every entry in grantResults is granted.
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        fragActProfile.this.startCamera();
                    }
                    break;
                default:
                    break;
            }
        }

        private final class StartCameraPermissionRequest implements PermissionRequest {
            /**
             * Held weakly so a pending rationale dialog does not keep a destroyed activity in
             * memory. proceed does nothing once the activity has been collected.
             */
            private final WeakReference<fragActProfile> weakTarget;

            private StartCameraPermissionRequest(fragActProfile target) {
                this.weakTarget = new WeakReference<fragActProfile>(target);
            }

            @Override
            public void proceed() {
                fragActProfile target = weakTarget.get();
                if (target == null) return;
                ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
            }

            @Override
            public void cancel() {
            }
        }
    }

    private File createImageFile() throws IOException {
        double random = Math.random();
        String imageFileName = "pic";
        File storageDir = createPath("ProfilePhoto");
        // createTempFile adds generated characters between "pic" and ".jpg", so each call makes a
        // new file in the ProfilePhoto folder.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Stores the path with a "file:" prefix, URI style, unlike photoFile, which holds the
        // plain path.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    // Makes sure the app folder and its sub folder exist on the sd card
    private File createPath(String filePath) {
        // The parent folder is created before the sub folder so that the nested call has a folder
        // to create into.
        externalStorageManager.createDirectory("ACE");
        externalStorageManager.createDirectory("ACE/" + filePath);
        return new File("/mnt/sdcard/ACE/" + filePath);
    }

    /**
     * Presenter callback after resizeImage. The resized bitmap replaces the sheet preview and the
     * profile's image, and is saved through the presenter.
     */
    @Override
    public void setResizedPhoto(Bitmap bmp) {
        selectedImage = bmp;
        img.setImageBitmap(selectedImage);
        profile.setBmpImag(selectedImage);
        profilePresenter.SaveImgProfile(bmp);
    }

    @Override
    public void ShowImgProfileStr(String imgStr) {

    }

    /**
     * Updates the header picture and broadcasts the profile. When the bitmap came from the camera
     * or gallery path, IsCrop is false and the image is sent to UCrop. After a crop result, IsCrop
     * is true, so a call then starts no further crop.
     */
    @Override
    public void ShowImgProfileBmp(Bitmap bitmap) {
        imgProfile.setImageBitmap(bitmap);
        CustomModelReceiveProfile.getInstance().onsProfileRecieved(profile);
        if (IsCrop == false) {
            profilePresenter.CropImage(ImageConverter.getUri(bitmap),photoFile,this);
        }

    }
}
