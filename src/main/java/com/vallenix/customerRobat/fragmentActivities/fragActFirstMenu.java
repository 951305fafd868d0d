/*
 * Hosts the app's main menu: a right-side navigation drawer, and a content frame that receives
 * fragMenuFirst only after storage permission is granted. It registers itself with several shared
 * singletons, for unread-message alerts, back-press closing and the details-to-"on the way" jump.
 * A presenter loads the profile, the text maps (hashVal, hashValDefault), message polling and
 * auto-update checks, and reports back through the MVP view methods. Profile photos flow from
 * satartCamera or satrtGallery into onActivityResult, go to ModelSettingPhoto, then through a
 * UCrop crop whose result is saved again. Requests for the profile or store page are forwarded to
 * fragActMenu with a page index.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.Manifest;
import android.animation.Animator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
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
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.ViewPagerAdapter;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.dialog.customDialogOneButton;
import com.vallenix.customerRobat.fragments.fragMenuFirst;
import com.vallenix.customerRobat.fragments.fragStore;
import com.vallenix.customerRobat.fragments.fragStoreProd1;
import com.vallenix.customerRobat.fragments.fragmentKhadamat;
import com.vallenix.customerRobat.fragments.fragmentNavDrawerMenu;
import com.vallenix.customerRobat.fragments.fragmentUserProfile;
import com.vallenix.customerRobat.interfaces.CustomModelReceiveProfile;
import com.vallenix.customerRobat.interfaces.GoToFragAccourdingToPos;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelRefreshUnreadMsg;
import com.vallenix.customerRobat.interfaces.ModelSearch;
import com.vallenix.customerRobat.interfaces.ModelSettingPhoto;
import com.vallenix.customerRobat.interfaces.ModelVisibleFrag;
import com.vallenix.customerRobat.interfaces.ModelVisibleFragstore;
import com.vallenix.customerRobat.interfaces.ModeldetailsToOnTheWay;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.services.MessageService;
import com.vallenix.customerRobat.model.services.NewsService;
import com.vallenix.customerRobat.presenter.fragActFirstMenuPr;
import com.vallenix.customerRobat.presenter.fragActFirstMenuPrImpl;
import com.vallenix.customerRobat.view.fragActFirstMenuMvpView;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import dmax.dialog.SpotsDialog;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class fragActFirstMenu extends AppCompatActivity implements
        fragmentNavDrawerMenu.CloseDrawer,
        View.OnClickListener,
        fragActFirstMenuMvpView, ViewPager.OnPageChangeListener, fragmentUserProfile.StartCameraOrGallery, fragMenuFirst.ManageSelectedFragment, GoToFragAccourdingToPos, ModelRefreshUnreadMsg.showUnreadMsgListener, ModelBackPressFrg.onClosePageListener, fragMenuFirst.ControlViewUpdating, ModeldetailsToOnTheWay.GoFromDetailsToThWay {

    /**
     * The request code for the draw-over-other-apps settings screen; onActivityResult matches it.
     */
    public static final int REQUEST_CODE = 65;
    RelativeLayout RelMessage;

    // Mvp Pattern Declaration
    fragActFirstMenuPr menuPeresenter;

    // Drawer Management
    private DrawerLayout my_drawer_layout;

    // Tab Header Elements
    private static final int VIEW_SIZE = 4;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Stays at 0 until setVisibilityUpdating is called; onCreate checks it before probing the
     * connection.
     */
    private int cntSms;
    private MainActivityPermissionsDispatcher dispatcher;
    /**
     * Reset at the start of every onActivityResult and set only by the crop result, so camera and
     * gallery results always go on to cropping.
     */
    private boolean IsCrop;

    //Fragments Declaration
    private fragmentKhadamat mSecondFragment = null;
    private fragStoreProd1 mThirdFragment = null;
    private fragmentUserProfile mFirstFragment = null;
    private fragStore mFourthFragment = null;
    private boolean notAllowedToEnter = false;
    int firstFetch = 0;

    int back = 0;
    int Count = 0;

    // Page indexes of the view pager
    private static final int VIEW_FIRST = 0;
    private static final int VIEW_SECOND = 1;
    private static final int VIEW_THIRD = 2;
    private static final int VIEW_FOURTH = 3;
    //Notifications Alarms
    AlarmManager alarm;
    // Dialogs
    private SpotsDialog spotsDialog;
    // Resources
    Bitmap selectedImage;
    // Adpaters
    private ViewPagerAdapter adapter;
    private AdvancedPagerSlidingTabStrip mAPSTS;
    private int notifID;
    //Textviews
    TextviewWithCustomFont txtMessageTitle, txtUpdating;
    // Profile Object
    clsProfile profile;

    InternetConncted internetConncted;
    // Activity request codes
    private static final int RequestCamera = 1;
    private static final int RequestGallery = 2;
    // Linearlayout
    LinearLayout linFragStoreUpdating;
    /**
     * Text lookup tables filled by setHashVal and read by integer key, for example key 6 for the
     * permission rationale and key 8 for a dialog button.
     */
    HashMap<Integer, clsIDValues> hashValDefault, hashVal;
    // Image taken from Gallery or from Camera
    File photoFile;

    @Override
    protected void onResume() {

        super.onResume();
        // The unread-message listener is registered again on every resume, so this activity
        // receives showUnreadMsgAlarm after returning from other screens.
        ModelRefreshUnreadMsg.getInstance().setListenerShowUnreadMsg(this);
        if (menuPeresenter == null) {
            menuPeresenter = new fragActFirstMenuPrImpl(this, this);
        }

        // Both checks are repeated on each resume; the presenter is created lazily in case
        // onResume runs with none.
        menuPeresenter.isTableExists("tblUrlContactUs", true);
        menuPeresenter.isTableExists("tblBranchBackImage", true);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_frag_act_first_menu);
        my_drawer_layout = findViewById(R.id.my_drawer_layout);
        ((fragmentNavDrawerMenu) getSupportFragmentManager().findFragmentById(R.id.fragNavDrawer)).setUp(R.id.fragNavDrawer, my_drawer_layout, null);
        alarm = (AlarmManager) getSystemService(ALARM_SERVICE);

        internetConncted = new InternetConncted();

        linFragStoreUpdating = findViewById(R.id.linFragStoreUpdating);
        txtUpdating = findViewById(R.id.txtUpdating);

        ModeldetailsToOnTheWay.getInstance().setListener(this);
        if (Count == 0)
            internetConncted.getInternetConnected();


        txtMessageTitle = findViewById(R.id.txtMessageTitle);

        menuPeresenter = new fragActFirstMenuPrImpl(this, this);
        menuPeresenter.activateMessageService();
        menuPeresenter.checkAutoUpdate();

        ModelBackPressFrg.getInstance().setListenerClose(this);

        RelMessage = findViewById(R.id.RelMessage);

        // The rationale and dialog titles are read from hashVal and hashValDefault, so those maps
        // must already be set. The menu fragment is placed only in onGranted, and the content
        // frame stays empty if permission is refused.
        Permissions.check(this/*context*/, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, hashVal.get(6).getValue() /*rationale*/, new Permissions.Options()
                .setSettingsDialogTitle(hashValDefault.get(3).getValue()).setRationaleDialogTitle(hashValDefault.get(1).getValue()), new PermissionHandler() {
            @Override
            public void onGranted() {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragMenuFirst.instance()).commit();
            }
        });

    }




    @Override
    public void close() {

        // The drawer is attached to the right edge, so it is closed with Gravity.RIGHT.
        my_drawer_layout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.RelMessage:

        }

    }

    @Override
    public void setProfile(clsProfile profile) {
        this.profile = profile;
        // The profile is also broadcast through the CustomModelReceiveProfile singleton so
        // fragments showing it can update.
        CustomModelReceiveProfile.getInstance().onsProfileRecieved(profile);
    }

    @Override
    public void setNotAllowedToEnter(boolean notAllowedToEnter) {
        this.notAllowedToEnter = notAllowedToEnter;
        // The Handler belongs to the calling thread's looper, so the activity closes about half a
        // second later rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                finish();
            }
        }, 500);

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only pages 0 and 2 notify listeners, each through a different singleton; pages 1 and 3
        // trigger nothing.
        if (position == VIEW_FIRST) {

            ModelVisibleFrag.getInstance().AlarmShowFrag(position);
        } else if (position == VIEW_THIRD) {

            ModelVisibleFragstore.getInstance().AlarmShowFrag(position);

        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void satartCamera() {

        try {
            // The file must exist before the camera request because the camera app is told to
            // write into it; if creation fails, nothing starts.
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            return;
        }
        dispatcher = new MainActivityPermissionsDispatcher();
        dispatcher.startCameraWithCheck(fragActFirstMenu.this);

    }

    @Override
    public void satrtGallery() {

        try {
            // The gallery result does not use this file directly, but the later crop step writes
            // its output into it.
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            return;
        }

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");

        //Start the Intent
        startActivityForResult(photoPickerIntent, RequestGallery);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Runs for every key, not only back: it cancels any alarm whose PendingIntent matches this
        // NewsService intent with request code 0.
        try {
            Intent intent = new Intent(getApplicationContext(), NewsService.class);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            alarm.cancel(pendingIntent);
        } catch (Exception ex) {
            Log.i("onKeyDown", "exception___" + ex.getMessage());
        }
        // Kept in a separate try so that a failure cancelling the news alarm does not stop the
        // message alarm from being cancelled.
        try {
            Intent intent = new Intent(getApplicationContext(), MessageService.class);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            alarm.cancel(pendingIntent);
        } catch (Exception ex) {
            Log.i("onKeyDown", "exception___" + ex.getMessage());
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void DissmissDialogPrg() {

        if (spotsDialog != null) {
            if (spotsDialog.isShowing()) {
                spotsDialog.dismiss();
            }
        }
    }

    @Override
    public void showDialogProgress(String msg) {
        // Any earlier progress dialog is dismissed first so at most one is shown. This one closes
        // on back but not on an outside touch.
        DissmissDialogPrg();
        spotsDialog = new SpotsDialog(this, msg, R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void showToast(String msg, int toastIcon, int duration, String sign) {

        // The toast shows only when the sign text contains "1"; for example "01" shows it and "0"
        // does not.
        if (sign.contains("1")) {
            new toastCustom(this, msg, toastIcon, duration);
        }

    }

    @Override
    public void showToastAutoUpdate(String msg, int length, int gravity, String id) {

        // The length, gravity and id arguments are not used. The title comes from key 1 of the
        // default map and the button text from key 8 of hashVal.
        new customDialogOneButton(this, hashValDefault.get(1).getValue(), msg, hashVal.get(8).getValue()).show();
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
        // The presenter may deliver the maps before onCreate has looked up txtUpdating, so the
        // view is null-checked.
        if (txtUpdating != null) {
            txtUpdating.setText(hashVal.get(9).getValue());
        }
    }




    public void checkDrawOverlayPermission() {
        /** check if we already  have permission to draw over other apps */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                /** if not construct intent to request permission */
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because IsCrop is cleared here, a camera or gallery result always starts cropping, while
        // the crop result sets it again and only saves.
        IsCrop = false;
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    /** continue here (user has allowed drawing overlays) */
                }
            }
        } else if (requestCode == RequestCamera && resultCode == RESULT_OK) {

            File imgFile = new File(photoFile.toString());
            FileInputStream in = null;
            try {
                in = new FileInputStream(photoFile);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();

            }
            // If the file could not be opened the stream stays null; the null check on
            // selectedImage below then skips saving and cropping.
            selectedImage = BitmapFactory.decodeStream(in);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (selectedImage != null) {

                // The uncropped photo is saved first, and the cropped one replaces it when UCrop
                // returns.
                ModelSettingPhoto.getInstance().onSavePhoto(photoFile, selectedImage);
                if (!IsCrop)
                    CropImg(selectedImage, photoFile);
            }
        } else if (requestCode == RequestGallery && resultCode == RESULT_OK) {
            try {
                // The picked image is read through the content resolver. A missing file raises
                // FileNotFoundException, which is shown to the user as a long toast.
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                selectedImage = BitmapFactory.decodeStream(imageStream);
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ModelSettingPhoto.getInstance().onSavePhoto(photoFile, selectedImage);
                if (!IsCrop)
                    CropImg(selectedImage, photoFile);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(fragActFirstMenu.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }


        } else if (resultCode == RESULT_OK &&
                requestCode == UCrop.REQUEST_CROP) {
            IsCrop = true;
            // UCrop wrote its result to photoFile, which is why photoFile is passed along with the
            // newly decoded bitmap.
            final Uri resultUri = UCrop.getOutput(data);

            try {
                selectedImage = ImageResizer.decodeAndClose(getContentResolver().openInputStream(resultUri));
            } catch (IOException e) {
                e.printStackTrace();
            }

            ModelSettingPhoto.getInstance().onSavePhoto(photoFile, selectedImage);

        }

    }

    /**
     * Crops to JPEG at quality 90 with a free aspect ratio. The source is a MediaStore copy of the
     * bitmap and the output overwrites photoFile.
     */
    private void CropImg(Bitmap selectedImage, File photoFile) {

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);

        UCrop uCrop = UCrop.of(getImageUri(this, selectedImage), Uri.fromFile(photoFile)).
                withOptions(options);
        uCrop.start(this);
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // UCrop needs a source URI, so the bitmap is inserted into the shared MediaStore images
        // collection and the returned content URI string is parsed.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * posMenuu 0 (VIEW_FIRST) asks fragActMenu to open its first page.
     */
    @Override
    public void GoToFragMyProfile() {

        // The pages live in the tab host fragActMenu; this activity has no pager of its own.
        startActivity(new Intent(this, fragActMenu.class).putExtra("posMenuu", VIEW_FIRST));
    }

    @Override
    public void onClosePage() {
        finish();
    }

    @Override
    public void setVisibilityUpdating(int visibility) {
        // Hiding the updating bar triggers a message read from the server; Count is incremented on
        // every call whatever the visibility.
        if (visibility == View.GONE) {
            if (menuPeresenter == null) {
                menuPeresenter = new fragActFirstMenuPrImpl(this, this);
            }

            menuPeresenter.readMessagesFromServer();
        }
        Count = Count + 1;
    }

    @Override
    public void GoToOntheWay() {
        // The "on the way" request opens the same first page as the profile request.
        GoToFragMyProfile();
    }

    /// Camera Part
    private void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI;
                // From API 23 a content URI comes from a FileProvider whose authority is the
                // package name plus ".provider", and that authority must match the manifest. Older
                // versions pass a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    photoURI = FileProvider.getUriForFile(MyApplication.getAppContext(),
                            MyApplication.getAppContext().getApplicationContext()
                                    .getPackageName() + ".provider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                startActivityForResult(takePictureIntent, RequestCamera);
            }
        }
    }

    /**
     * An IOException from building the camera intent is swallowed, so no camera opens and the user
     * sees nothing.
     */
    void startCamera() {

        try {
            dispatchTakePictureIntent();
        } catch (IOException e) {

        }

    }

    /**
     * Allow forwards to request.proceed, which asks the system for permission; Deny calls cancel,
     * which does nothing.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(fragActFirstMenu.this)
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

    private File createImageFile() throws IOException {
        File f;
        String folder = "ProfilePhoto";
        Math.random();
        String imageFileName = "pic";

        // createTempFile adds a generated unique part between "pic" and ".jpg", so each request
        // gets a new file in the ProfilePhoto folder.
        f = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                createPath(folder)     /* directory */
        );

        return f;
    }

    private File createPath(String folder) {
        // The parent "ACE" folder is created before its "ProfilePhoto" child, and the returned
        // path is built from a fixed storage root.
        externalStorageManager.createDirectory("ACE");
        externalStorageManager.createDirectory("ACE/" + folder);
        return new File("/mnt/sdcard/ACE/" + folder);
    }

    @Override
    public void GoToFragStoreProd1(String s) {
        // The store page is in the tab host fragActMenu, which publishes the search text there.
        startActivity(new Intent(this, fragActMenu.class).putExtra("posMenuu", VIEW_THIRD).putExtra("txtSearch", s));
    }

    @Override
    public void showUnreadMsgAlarm() {
        // The zero-duration slide-out resets the banner off screen before the bounce-in, so
        // repeated alerts animate from the same start.
        YoYo.with(Techniques.SlideOutUp).delay(0).duration(0).playOn(RelMessage);
        animationBounceInDown();
    }

    private void animationBounceInDown() {

        // The banner bounces in after 1.2 s over 2 s, then on end slides out to the right after
        // 0.3 s over 1 s.
        YoYo.with(Techniques.BounceInDown).duration(2000).delay(1200).interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        YoYo.with(Techniques.SlideOutRight).duration(1000).delay(300).playOn(RelMessage);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }

                    @Override
                    public void onAnimationStart(Animator animator) {

                    }
                }).playOn(RelMessage);

    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE before the camera starts. It either starts at once, shows the
     * rationale dialog, or asks the system directly; the system answer comes back with request
     * code 0.
     */
    final class MainActivityPermissionsDispatcher {
        private static final int REQUEST_STARTCAMERA = 0;

        private final String[] PERMISSION_STARTCAMERA;

        private MainActivityPermissionsDispatcher() {
            PERMISSION_STARTCAMERA = new String[]{(Manifest.permission.WRITE_EXTERNAL_STORAGE)};
        }

        void startCameraWithCheck(fragActFirstMenu target) {
            if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
                fragActFirstMenu.this.startCamera();
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
                fragActFirstMenu.this.showRationaleForCamera(new StartCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
            }
        }

        private final class StartCameraPermissionRequest implements PermissionRequest {
            /**
             * The weak reference keeps a pending rationale dialog from holding the activity, and
             * proceed does nothing once the activity is gone.
             */
            private final WeakReference<fragActFirstMenu> weakTarget;

            private StartCameraPermissionRequest(fragActFirstMenu target) {
                this.weakTarget = new WeakReference<fragActFirstMenu>(target);
            }

            @Override
            public void proceed() {
                fragActFirstMenu target = weakTarget.get();
                if (target == null) return;
                ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
            }

            @Override
            public void cancel() {
            }
        }
    }
}
