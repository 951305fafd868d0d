/*
 * Hosts fragSettings, titles the toolbar from ID-value group 3, and serves the fragment's requests
 * to take a profile photo with the camera or pick one from the gallery. Either request first
 * creates a temp JPEG under ACE/ProfilePhoto in external storage and keeps it in photoFile. The
 * camera path goes through the inner permission dispatcher before launching the capture intent.
 * onActivityResult decodes the chosen image into selectedImage. saveAndResize then writes it into
 * photoFile, compresses it off the main thread and decodes the compressed file back into
 * selectedImage. photoFile and selectedImage are the state shared across these steps.
 */
package com.vallenix.customerRobat.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.fragments.fragSettings;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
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
import java.lang.ref.WeakReference;
import java.util.HashMap;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class actSettings extends AppCompatActivity implements View.OnClickListener, fragSettings.StartCameraOrGallery {
    DBConnect db;
    private HashMap<Integer, clsIDValues> hashVal;

    /**
     * These request codes tell camera results from gallery results in onActivityResult. Permission
     * results use the dispatcher's separate code 0.
     */
    private static final int RequestCamera = 1;
    private static final int RequestGallery = 2;

    private Toolbar toolbarBack;
    ImageView imgBack;
    TextviewWithCustomFont txtTitle;
    private File compressedImage;
    private boolean IsCrop;
    /**
     * Created fresh before every camera or gallery request. It is the camera's output target and
     * the file saveAndResize writes into.
     */
    File photoFile;
    private Bitmap selectedImage;
    private MainActivityPermissionsDispatcher dispatcher;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handed to the fragment-level handler, and super is skipped, so the activity's
        // default back behaviour does not run for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

                    ModelBackPressFrg.getInstance().doBack();
                    return false;


        }

        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_frag_act_settings);
        db = new DBConnect(MyApplication.getAppContext(), "db");
        //create or open database
        db.openDataBase();
        // hashVal must be loaded before setToolbar, which reads key 1 from it for the title. That
        // entry must exist or getValue is called on null.
        this.hashVal = db.getIDValue(3);
        db.close();
        setToolbar();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragContainer, new fragSettings()).commit();

    }

    private void setToolbar() {
        toolbarBack = findViewById(R.id.toolbarBack);
        setSupportActionBar(toolbarBack);

        imgBack = toolbarBack.findViewById(R.id.imgBack);
        txtTitle = toolbarBack.findViewById(R.id.txtTitle);
        imgBack.setOnClickListener(this);
        txtTitle.setText(hashVal.get(Integer.valueOf(1)).getValue());

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.imgBack) {
            finish();
            return;
        }
    }

    /**
     * JPEG write errors are only printed, and compression is still attempted on whatever photoFile
     * then holds.
     */
    private void saveAndResize() {

        try (FileOutputStream fileOutputStream = new FileOutputStream(photoFile)) {


            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 writes the bitmap at full quality, overwriting whatever the camera or
            // temp-file creation left in photoFile.
            selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            fileOutputStream.write(stream.toByteArray());
            fileOutputStream.flush();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Compressor works on the io scheduler and delivers the smaller file on the main thread,
        // so setCompressedImage can run on the UI thread. Errors arrive in the second consumer and
        // show as a long toast.
        new Compressor(MyApplication.getAppContext())
                .compressToFileAsFlowable(photoFile)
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
                        Toast.makeText(actSettings.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }


    private void setCompressedImage() {

        Log.i("hghfgghj", "setCompressedImage " + String.format("Size : %s", ImageResizer.getReadableFileSize(compressedImage.length())));
        // selectedImage is replaced by the decoded compressed copy, so later reads see the reduced
        // image rather than the full-size one.
        selectedImage = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
    }

  /**
   * Starts a UCrop session that saves a JPEG at quality 90 into file, with free-style crop so any
   * aspect ratio is allowed. The source must be a URI, so the bitmap is first stored through
   * getImageUri.
   */
  private void CropImg(Bitmap bitmap, File file) {

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);


        UCrop.of(getImageUri(this, bitmap), Uri.fromFile(file))
                .withOptions(options)
                .start(this);
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage adds the bitmap to the shared media store under the title "Title" and
        // returns the new entry's URI as a string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

@Override
public void satartCamera() {
    // Create the File where the photo should go
    try {
        // If the temp file cannot be created, the method returns before any permission request or
        // camera launch.
        photoFile = createImageFile();
    } catch (IOException ex) {
        // Error occurred while creating the File
        return;
    }


    // A new dispatcher is made per request. As a non-static inner class, it calls startCamera and
    // showRationaleForCamera on this activity.
    dispatcher=new MainActivityPermissionsDispatcher();
    dispatcher.startCameraWithCheck (this);
}

    @Override
    public void satrtGallery() {
        try {
            // Gallery results come back as a content URI, but photoFile is still needed as the
            // file saveAndResize writes into.
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, RequestGallery);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, and any result arriving while photoFile is null, stop here because
        // saveAndResize has no target to write to.
        if (resultCode != RESULT_OK || photoFile == null) return;
        if (requestCode == RequestCamera) {
            // The camera wrote the full image straight into photoFile through EXTRA_OUTPUT, so it
            // is decoded from the file, not from the intent data.
            selectedImage = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        } else if (requestCode == RequestGallery && data != null && data.getData() != null) {
            try {
                selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            return;
        }
        // Decoding returns null for unreadable data, and then nothing is saved.
        if (selectedImage != null) saveAndResize();
    }

    private void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The read grant lets the camera app open the content URI given in EXTRA_OUTPUT.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = null;
                // On API 23 and up, the file is shared through a FileProvider whose authority is
                // the package name plus ".provider", which has to match the provider the app
                // declares. Older versions pass a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Marshmallow+
                    photoURI = FileProvider.getUriForFile(
                            MyApplication.getAppContext(),
                            MyApplication.getAppContext().getApplicationContext().getPackageName() + ".provider",
                            photoFile);
                } else {

                    // Pre-Marshmallow
                    photoURI = Uri.fromFile(photoFile);
                }


                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                startActivityForResult(takePictureIntent, RequestCamera);


            }
        }
    }

    /**
     * Reached in two ways: from the dispatcher when access is already granted, or from
     * onRequestPermissionsResult after the user grants it.
     */
    void startCamera(){

        try {
            dispatchTakePictureIntent();
        } catch (IOException e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // verifyPermissions is true only when every requested permission was granted. A denial
        // leaves the camera unopened.
        if (requestCode == MainActivityPermissionsDispatcher.REQUEST_STARTCAMERA
                && PermissionUtils.verifyPermissions(grantResults)) {
            startCamera();
        }
    }

    /**
     * Allow re-issues the system permission request through request.proceed. Deny calls
     * request.cancel.
     */
    void showRationaleForCamera(final PermissionRequest request) {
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


    private File createImageFile() throws IOException {
        Math.random();
        String imageFileName = "pic";
        File storageDir = createPath("ProfilePhoto");
        // createTempFile adds a unique number between the prefix and suffix, such as pic123.jpg,
        // so repeated picks never collide. The prefix must be at least three characters long, and
        // "pic" is exactly three.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Creates ACE and ACE/<path>, then returns that path under the external storage directory.
     * For example, "ProfilePhoto" gives <external storage>/ACE/ProfilePhoto.
     */
    private File createPath(String path) {
        externalStorageManager.createDirectory("ACE");
        externalStorageManager.createDirectory("ACE/" + path);
        return new File(Environment.getExternalStorageDirectory(), "ACE/" + path);
    }

    // Asks for storage access before the camera is started
    final class MainActivityPermissionsDispatcher {
        /**
         * The request code checked in onRequestPermissionsResult to match this permission request.
         */
        private static final int REQUEST_STARTCAMERA = 0;
        private final String[] PERMISSION_STARTCAMERA = {"android.permission.WRITE_EXTERNAL_STORAGE"};

        private MainActivityPermissionsDispatcher() {
        }

        /**
         * There are three outcomes: launch immediately if storage access is held, show the
         * rationale dialog if the system advises it, or otherwise ask the system directly.
         */
        void startCameraWithCheck(actSettings target) {
            if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
                startCamera();
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
                showRationaleForCamera(new StartCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
            }
        }

        private final class StartCameraPermissionRequest implements PermissionRequest {
            /**
             * The weak reference keeps a pending rationale dialog from holding the activity alive.
             * proceed does nothing if the activity is already gone.
             */
            private final WeakReference<actSettings> weakTarget;

            private StartCameraPermissionRequest(actSettings target) {
                this.weakTarget = new WeakReference<>(target);
            }

            @Override
            public void proceed() {
                actSettings target = weakTarget.get();
                if (target == null) return;
                ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
            }

            @Override
            public void cancel() {
            }
        }
    }


}
