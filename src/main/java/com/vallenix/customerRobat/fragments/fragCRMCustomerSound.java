/*
 * Runs a screen where a customer fills in a CRM submission of one type: a text description, an
 * optional recorded audio file and a horizontal list of photos. The fragment is the view half of a
 * presenter pair. It creates fragCRMCustomerSoundPrImpl in onCreateView, sends button and activity
 * results to it, and the presenter calls back through the view methods (setHash, setAdapter,
 * ShowProgress, onNewPhotoInserted and others). Fields shared between these paths are
 * lstCrmPhotos, SoundFile, myFileName and the two text maps; hashVal is read while the views are
 * built, so setHash must have run before initSliderPic. The host activity must implement
 * ControlRecord and showSliderPicListener, because getActivity() is cast to both.
 */
package com.vallenix.customerRobat.fragments;

import android.Manifest.permission;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterCrmPhoto;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomDrawable;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.customViews.justifyTextView;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.dialog.customDialogOneButton;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelCameraPermission;
import com.vallenix.customerRobat.interfaces.ModelConnectToFrag;
import com.vallenix.customerRobat.model.classes.ImageConverter;
import com.vallenix.customerRobat.model.classes.MainActivityPermissionsDispatcher;
import com.vallenix.customerRobat.model.classes.clsCrmPhoto;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsTypeCRM;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragCRMCustomerSoundPr;
import com.vallenix.customerRobat.presenter.fragCRMCustomerSoundPrImpl;
import com.vallenix.customerRobat.view.fragCrmCustomerSoundMvpV;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

import nl.changer.audiowife.AudioWife;

import permissions.dispatcher.PermissionRequest;

import static android.app.Activity.RESULT_OK;

/**
 * Takes part in several callback contracts at once. onCreateView hands this object to the
 * camera-permission, back-press and connect singletons, and onDestroyView sets each of them back
 * to null.
 */
public class fragCRMCustomerSound extends Fragment implements View.OnClickListener,
        ModelConnectToFrag.connect, fragCrmCustomerSoundMvpV,
        ModelBackPressFrg.GetBackAlarm, ModelBackPressFrg.onClosePageListener,
        ModelCameraPermission.onStartCameraListener, RecyclerItemClickListener.OnItemClickListener {

    /**
     * Request codes that onActivityResult uses to tell apart gallery results, camera results and
     * UCrop.REQUEST_CROP. Its branches are tested in order, so these values must stay distinct
     * from each other and from the crop code.
     */
    private static final int RequestCamera = 1;
    private static final int RequestGallery = 2;
    private adapterCrmPhoto adapterCRMPhoto;
    /**
     * Photo entry the presenter passes in when a camera or gallery pick starts. startCamera and
     * the camera branch of onActivityResult read its image path, so it must be set before either
     * runs.
     */
    private clsCrmPhoto currentCRMPhoto;
    /**
     * Null until setAdapter runs, then replaced with the list from each presenter callback.
     * btnErsal checks it for null before choosing the upload path.
     */
    List<clsCrmPhoto> lstCrmPhotos;
    private de.hdodenhof.circleimageview.CircleImageView imgCamera;
    SmoothProgressBar progressBarAudio;
    private buttonCustom btnCamera;
    private buttonCustom btnGallery;
    private Bitmap yourSelectedImage;
    private Bitmap resizedImage;
    EditTextWithCustomFont edtSharh;
    justifyTextView txtTitle;
    de.hdodenhof.circleimageview.CircleImageView imgMic;
    justifyTextView txtWaiting;
    private TextviewWithCustomFont txtPhotoCount;
    private View slideButtonPic;
    private SlideUp slideUpPhoto;
    private ButtonWithCustomDrawable btnErsal;
    private ButtonWithCustomDrawable btnSendAgain;
    private SpotsDialog spotsDialog;
    private LinearLayout linAudioPrg;
    clsTypeCRM typeCurrent;
    RecyclerView recyclerCRMPhoto;
    /**
     * Integer-keyed display strings set only by setHash. Every get(k).getValue() in this class
     * assumes its key is present; a missing key calls getValue on null.
     */
    private HashMap<Integer, clsIDValues> hashFix;
    private HashMap<Integer, clsIDValues> hashVal;
    fragCRMCustomerSoundPr pr;
    private ImageView mPlayMedia, mPauseMedia;
    private SeekBar mMediaSeekBar;
    private TextviewWithCustomFont mRunTime, mTotalTime;
    /**
     * Stays "" until setFileName runs. It is passed unchanged to sendCRMReg and fragPhotoVoice, so
     * sending earlier passes an empty name.
     */
    private String myFileName = "";
    /**
     * Null until SendOutputFile stores the recording. While it is set, btnErsal hands the audio to
     * the presenter instead of sending photos or the registration.
     */
    private File SoundFile;
    private View view;

    /**
     * Puts the type into the arguments Bundle under "CrmType", which onCreateView reads back.
     * Arguments are restored when the framework recreates the fragment through the no-argument
     * constructor.
     */
    public  fragCRMCustomerSound(clsTypeCRM typeCRM){
        Bundle bundle = new Bundle();
        bundle.putSerializable("CrmType", typeCRM);
        this.setArguments(bundle);
    }

    /**
     * Used by the framework on recreation. A fragment built this way with no arguments would fail
     * in onCreateView when it reads "CrmType".
     */
    public fragCRMCustomerSound() {
    }


    public String getNameAudioFile() {
        return "";
    }

    /**
     * Receives the finished recording, hides the resend button, asks the host to close the
     * recording panel, and binds the AudioWife player to the play, pause, seek bar and time views
     * for this file.
     */
    @Override
    public void SendOutputFile(File outputFile) {
        // Keeping the file here makes the next btnErsal tap take the audio-send path.
        this.SoundFile = outputFile;

        // The host activity must implement ControlRecord for the cast that closes the recording
        // panel.
        YoYo.with(Techniques.FlipOutX).playOn(btnSendAgain);
        btnSendAgain.setVisibility(View.GONE);

        ((ControlRecord) getActivity()).CloseSlideRecord(true);
        if (SoundFile != null) {

            try {
                Uri uri = Uri.fromFile(SoundFile);

                AudioWife.getInstance().init(getActivity(), uri)
                        .setPlayView(mPlayMedia)
                        .setPauseView(mPauseMedia)
                        .setSeekBar(mMediaSeekBar)
                        .setRuntimeView(mRunTime)
                        .setTotalTimeView(mTotalTime);

                AudioWife.getInstance().addOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });
                AudioWife.getInstance().addOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                AudioWife.getInstance().addOnPauseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
                // String.valueOf turns a null message into the text "null", so the toast still
                // shows.
                showToast(String.valueOf(ex.getMessage()), -1, Toast.LENGTH_SHORT);
            }

        }

    }

    /**
     * Shows the audio progress strip with a flip animation and hides the resend button.
     * StopProgress hides the strip and stops the bar, but it does not bring the button back.
     */
    @Override
    public void ShowProgress() {
        YoYo.with(Techniques.FlipInY).playOn(linAudioPrg);
        btnSendAgain.setVisibility(View.GONE);
        linAudioPrg.setVisibility(View.VISIBLE);
        progressBarAudio.progressiveStart();

    }

    @Override
    public void StopProgress() {

        linAudioPrg.setVisibility(View.GONE);
        progressBarAudio.progressiveStop();

    }

    /**
     * Shows a toast only when flag contains "1"; flag must not be null. Type -1 separately hides
     * the progress strip and shows the resend button. For example, flag "0" with Type -1 shows no
     * toast but does reveal the resend button.
     */
    @Override
    public void ShowToast(String msg, int Type, int Length,String flag) {
        if (flag.contains("1")){
            new toastCustom(getActivity(),
                    msg,
                    Type,
                    Length);

        }
        if (Type == -1) {

            linAudioPrg.setVisibility(View.GONE);
            YoYo.with(Techniques.FlipInY).playOn(btnSendAgain);
            btnSendAgain.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Adds the extension to the id the presenter supplies; for example "abc" becomes "abc.wav",
     * which sendCRMReg later receives.
     */
    @Override
    public void setFileName(String fileID) {
        myFileName = fileID + ".wav";
    }

    @Override
    public void onPicPhotoFromGallery(clsCrmPhoto currentCRMPhoto) {
        this.currentCRMPhoto = currentCRMPhoto;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, RequestGallery);

    }

    /**
     * Stores the target photo before the permission dispatcher runs, because startCamera builds
     * its output file from this photo's path.
     */
    @Override
    public void onPicPhotoFromCamera(clsCrmPhoto currentCRMPhoto) {
        this.currentCRMPhoto = currentCRMPhoto;

        new MainActivityPermissionsDispatcher().startCameraWithCheck(getActivity());

    }

    @Override
    public void setResizedPhoto(Bitmap source) {
        this.yourSelectedImage = source;
    }

    /**
     * Builds a new adapter on the list and shows the count as the hashVal 5 text followed by the
     * size in parentheses; three photos give "<text>(3)".
     */
    @Override
    public void setAdapter(List<clsCrmPhoto> lstCrmPhotos) {
        this.lstCrmPhotos = lstCrmPhotos;
        adapterCRMPhoto = new adapterCrmPhoto(this.lstCrmPhotos, this, getActivity());
        recyclerCRMPhoto.setAdapter(adapterCRMPhoto);
        txtPhotoCount.setText(hashVal.get(5).getValue() + "(" + this.lstCrmPhotos.size() + ")");

    }

    /**
     * Hands the new list to the existing adapter and scrolls to the last index. For example, a
     * list of four scrolls to position 3.
     */
    @Override
    public void onNewPhotoInserted(List<clsCrmPhoto> lstCrmPhotos) {
        this.lstCrmPhotos = lstCrmPhotos;
        adapterCRMPhoto.onNewItemInserted(lstCrmPhotos);
        recyclerCRMPhoto.smoothScrollToPosition(lstCrmPhotos.size() - 1);
        txtPhotoCount.setText(hashVal.get(5).getValue() + "(" + this.lstCrmPhotos.size() + ")");
    }

    /**
     * Updates the count first, then tells the adapter which position was removed.
     */
    @Override
    public void onItemDeleted(List<clsCrmPhoto> lstCrmPhotos, int position) {
        this.lstCrmPhotos = lstCrmPhotos;
        txtPhotoCount.setText(hashVal.get(5).getValue() + "(" + this.lstCrmPhotos.size() + ")");
        adapterCRMPhoto.onItemDeleted(position);
    }

    /**
     * Sends the registration with the description text read at call time, the current file name
     * and the current photo list.
     */
    @Override
    public void readytoSendCrm() {
        pr.sendCRMReg(typeCurrent, edtSharh.getText().toString(), myFileName, lstCrmPhotos);
    }

    /**
     * Shows a one-button dialog made from hashVal entries 6, 7 and 8.
     */
    @Override
    public void showDialogSendCrm() {
        new customDialogOneButton(
                getActivity(),
                hashVal.get(6).getValue(),
                hashVal.get(7).getValue(),
                hashVal.get(8).getValue()).show();

    }

    /**
     * pr is null until onCreateView runs, hence the check before cancelling the pending presenter
     * call. If the photo panel is open, it is closed.
     */
    @Override
    public void BackPressed() {
        if (pr != null) {
            pr.cancelCallBack();
        }
        if (slideUpPhoto.isVisible()) {
            slideUpPhoto.hide();
        }


    }

    /**
     * Starts the camera app and has it write the photo to currentCRMPhoto's path. If no activity
     * can handle the capture intent, nothing happens.
     */
    @Override
    public void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            Uri photoURI;
            // From API 23 on, the output Uri comes from FileProvider under the authority of the
            // package name plus ".provider"; for package p that is "p.provider". A provider with
            // that authority must be declared. Older versions get a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                photoURI = FileProvider.getUriForFile(
                        MyApplication.getAppContext(),
                        MyApplication.getAppContext().getApplicationContext().getPackageName() + ".provider",
                        new File(currentCRMPhoto.getImagePath()));
            } else {
                photoURI = Uri.fromFile(new File(currentCRMPhoto.getImagePath()));
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(intent, RequestCamera);
        }
    }


    /**
     * Explains the storage request before the system prompt. Allow resumes the pending request
     * through proceed, and Deny drops it through cancel.
     */
    @Override
    public void showRationaleForCamera(PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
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

    /**
     * Inside a photo item, only a tap on its remove button acts, and it asks the presenter to
     * delete that position.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        if (itemView.getId() == R.id.btnRemove) {
            pr.onDeleteUploadPic(position);
        }
    }

    @Override
    public void onItemClick(View itemView, int position, boolean isLongClick) {

    }

    /**
     * Closing the page finishes the whole host activity, not just this fragment.
     */
    @Override
    public void onClosePage() {
        getActivity().finish();
    }

    /**
     * Listeners are registered before the views exist, so a callback arriving this early finds
     * unbound views. The type must be in the arguments, which the one-argument constructor
     * ensures.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ModelCameraPermission.getInstance().setListener(this);
        ModelBackPressFrg.getInstance().setListener(this);
        ModelBackPressFrg.getInstance().setListenerClose(this);
        ModelConnectToFrag.getInstance().SetListener(this);
        typeCurrent = (clsTypeCRM) getArguments().get("CrmType");
        view = inflater.inflate(R.layout.ly_frag_crm_customer_sound,
                container, false);

        txtTitle = view.findViewById(R.id.txtTitle);
        txtWaiting = view.findViewById(R.id.txtTitle);
        recyclerCRMPhoto = view.findViewById(R.id.recyclerCRMPhoto);
        // Photos scroll horizontally, with the item_decoration dimension as spacing.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(MyApplication.getAppContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerCRMPhoto.setLayoutManager(layoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(recyclerCRMPhoto.getContext(),
                R.dimen.item_decoration);
        recyclerCRMPhoto.addItemDecoration(itemDecoration);

        recyclerCRMPhoto.setItemAnimator(new DefaultItemAnimator());
        recyclerCRMPhoto.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));


        slideButtonPic = view.findViewById(R.id.slideButtonPic);
        mPlayMedia = view.findViewById(R.id.play);
        mPauseMedia = view.findViewById(R.id.pause);
        mMediaSeekBar = view.findViewById(R.id.media_seekbar);
        mRunTime = view.findViewById(R.id.run_time);
        mTotalTime = view.findViewById(R.id.total_time);
        btnErsal = view.findViewById(R.id.btnErsal);
        imgCamera = view.findViewById(R.id.imgCamera);
        txtPhotoCount = view.findViewById(R.id.txtPhotoCount);
        progressBarAudio = view.findViewById(R.id.progressBarAudio);
        linAudioPrg = view.findViewById(R.id.linAudioPrg);
        edtSharh = view.findViewById(R.id.edtSharh);
        btnSendAgain = view.findViewById(R.id.btnSendAgain);
        imgMic = view.findViewById(R.id.imgMic);
        // The progress strip and resend button start hidden. ShowProgress, StopProgress and
        // ShowToast with Type -1 switch them afterwards.
        linAudioPrg.setVisibility(View.GONE);
        btnSendAgain.setVisibility(View.GONE);
        imgMic.setOnClickListener(this);
        view.findViewById(R.id.btnConfirm).setOnClickListener(this);
        btnSendAgain.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        btnErsal.setOnClickListener(this);
        // The presenter is created after every view is bound. initSliderPic runs last and reads
        // hashVal, so setHash must have supplied the maps by this point.
        pr = new fragCRMCustomerSoundPrImpl(this);
        pr.createPath("CRMPhotos");
        initSliderPic();

        return view;
    }

    /**
     * Clears every listener set in onCreateView, so the singletons stop calling into the destroyed
     * views.
     */
    @Override
    public void onDestroyView() {
        ModelCameraPermission.getInstance().setListener(null);
        ModelBackPressFrg.getInstance().setListener(null);
        ModelBackPressFrg.getInstance().setListenerClose(null);
        ModelConnectToFrag.getInstance().SetListener(null);
        super.onDestroyView();
    }

    /**
     * Builds the photo panel, which starts hidden and slides from the bottom, and labels its
     * buttons from hashVal 18 and 19. Each button asks for storage permissions and, only once they
     * are granted, calls onReadyPhotoPic with source 2 for gallery or 1 for camera, the same
     * numbers as RequestGallery and RequestCamera.
     */
    private void initSliderPic() {

        btnGallery = slideButtonPic.findViewById(R.id.btnGallery);
        btnCamera = slideButtonPic.findViewById(R.id.btnCamera);
        btnCamera.SetText(hashVal.get(18).getValue());
        btnGallery.SetText(hashVal.get(19).getValue());
        slideUpPhoto = new SlideUpBuilder(slideButtonPic)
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
        btnGallery.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onGranted is overridden, so a denial leaves the panel open and does nothing
                // else.
                Permissions.check(getActivity(),/*context*/
                        new String[]{permission.READ_EXTERNAL_STORAGE,
                                permission.WRITE_EXTERNAL_STORAGE} /*permissions*/, hashFix.get(50).getValue()/*rationale*/, new Permissions.Options()
                                .setSettingsDialogTitle(hashFix.get(3).getValue()).setRationaleDialogTitle(hashFix.get(1)
                                        .getValue()), new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        pr.onReadyPhotoPic(typeCurrent.getTypeID(), 2);
                    }
                });
            }
        });

        btnCamera.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Permissions.check(getActivity(),/*context*/
                        new String[]{permission.READ_EXTERNAL_STORAGE,
                                permission.WRITE_EXTERNAL_STORAGE} /*permissions*/, hashFix.get(50).getValue()/*rationale*/, new Permissions.Options()
                                .setSettingsDialogTitle(hashFix.get(3).getValue()).setRationaleDialogTitle(hashFix.get(1)
                                        .getValue()), new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        pr.onReadyPhotoPic(typeCurrent.getTypeID(), 1);
                    }
                });
            }
        });


    }

    @Override
    public void onClick(View v) {

        // Sends each registered button to its own action; ids not listed here are ignored.
        switch (v.getId()) {
            // Toggles the photo panel and tells the host the new state, so the host must implement
            // showSliderPicListener.
            case R.id.imgCamera: {
                if (slideUpPhoto.isVisible()) {
                    slideUpPhoto.hide();
                    ((showSliderPicListener) getActivity()).onShowSlidePic(false);
                } else {
                    ((showSliderPicListener) getActivity()).onShowSlidePic(true);
                    slideUpPhoto.show();
                }

                break;
            }
            case R.id.imgMic: {
                // After RECORD_AUDIO is granted, versions below API 23 open the recording panel at
                // once. From API 23 on, do-not-disturb access is also needed. Without it, only the
                // settings screen opens, and the user must tap the mic again afterwards.
                Permissions.check(getActivity(),/*context*/
                        new String[]{permission.RECORD_AUDIO} /*permissions*/, hashFix.get(16).getValue()/*rationale*/, new Permissions.Options()
                                .setSettingsDialogTitle(hashFix.get(3).getValue()).setRationaleDialogTitle(hashFix.get(1)
                                        .getValue()), new PermissionHandler() {
                    @Override
                    public void onGranted() {
                NotificationManager notificationManager = (NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    ((ControlRecord) getActivity()).ShowSlideRecord();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Do-not-disturb access is requested before recording
                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                        startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                    } else {
                        ((ControlRecord) getActivity()).ShowSlideRecord();
                    }
                } else {
                    ((ControlRecord) getActivity()).ShowSlideRecord();
                }
                    }
                });
                break;
            }
            // Asks the host to resend the current recording, for example after ShowToast with Type
            // -1 revealed this button.
            case R.id.btnSendAgain: {
                ((ControlRecord) getActivity()).SendAudioCurrent();
                break;
            }
            // Shows the progress dialog, then picks one path. With a recording, only the audio
            // goes to the presenter. Otherwise photos are uploaded if there are any; with no
            // photos or a null list, the registration is sent directly. For example, no recording
            // and two photos leads to uploadPhotoFileToserver.
            case R.id.btnErsal: {
                showDialogProgress();
                if (SoundFile != null) {
                    pr.SendOutputFile(SoundFile, typeCurrent);
                    return;
                }
                if (lstCrmPhotos != null && lstCrmPhotos.size() > 0) {
                    pr.uploadPhotoFileToserver(lstCrmPhotos);
                } else {
                    pr.sendCRMReg(typeCurrent, edtSharh.getText().toString(), myFileName, lstCrmPhotos);
                }


                break;
            }
            // Replaces the content_frame container with fragPhotoVoice and passes it the type, the
            // description text and the file name.
            case R.id.btnConfirm: {
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.content_frame, new fragPhotoVoice(
                                typeCurrent,

                                edtSharh.getText().toString(),
                                myFileName)).commit();
                break;
            }


        }

    }

    /**
     * Branches are checked in order and the first match wins. Results that are not OK (other than
     * a UCrop error) are ignored. Any exception, including a missing file, becomes a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A gallery pick is decoded from the returned Uri, and the stream is closed once
            // decoding is done. The presenter then saves and resizes the bitmap and starts
            // cropping from the original Uri.
            if (requestCode == RequestGallery && resultCode == RESULT_OK) {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getActivity().getContentResolver().openInputStream(imageUri);
                yourSelectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                pr.saveImage(yourSelectedImage);
                pr.resizeImage();
                pr.CropImage(imageUri, this);
            } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                if (slideUpPhoto.isVisible()) {
                    ((showSliderPicListener) getActivity()).onShowSlidePic(false);
                    slideUpPhoto.hide();
                }
                pr.refreshPhotoList();
            } else if (requestCode == RequestCamera && resultCode == RESULT_OK) {
                // The camera app wrote its picture to currentCRMPhoto's path. That file is
                // decoded, and the crop starts from a Uri made from the decoded bitmap.
                yourSelectedImage = ImageResizer.decodeAndClose(new FileInputStream(new File(currentCRMPhoto.getImagePath())));
                pr.saveImage(yourSelectedImage);
                pr.resizeImage();
                pr.CropImage(ImageConverter.getUri(yourSelectedImage), this);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // A UCrop error message is shown as a toast.
                final Throwable cropError = UCrop.getError(data);
                showToast(cropError.getMessage(), -1, Toast.LENGTH_SHORT);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast(String.valueOf(e.getMessage()), -1, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(String.valueOf(e.getMessage()), -1, Toast.LENGTH_SHORT);
        }


    }

    /**
     * The host activity must implement this, since the fragment casts getActivity() to it to show
     * and close the recording panel and to resend the current audio.
     */
    public interface ControlRecord {
        public void ShowSlideRecord();

        public void CloseSlideRecord(boolean Close);

        public void SendAudioCurrent();
    }

    /**
     * Lets the host know whenever this fragment shows or hides the photo panel.
     */
    public interface showSliderPicListener {
        void onShowSlidePic(boolean visible);
    }

    /**
     * Always shows the toast. Unlike ShowToast, it never changes the progress strip or the resend
     * button.
     */
    public void showToast(String msg, int Type, int Length) {
        new toastCustom(getActivity(),
                msg,
                Type,
                Length);
    }

    /**
     * Creates a new dialog on each call and replaces the stored reference, so DissmissDialogPrg
     * closes only the latest one. Back cancels it, a touch outside does not, and the window
     * background is transparent.
     */
    @Override
    public void showDialogProgress() {
        spotsDialog
                = new SpotsDialog(getActivity(),
                hashFix.get(2).getValue(),
                R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    /**
     * Does nothing when no dialog has been created or the dialog is already closed.
     */
    @Override
    public void DissmissDialogPrg() {
        if (spotsDialog != null) {
            if (spotsDialog.isShowing()) {
                spotsDialog.dismiss();
            }
        }
    }

    /**
     * Stores both maps and sets the title, hint, resend and send texts from hashVal 9, 10, 17 and
     * 11. The "" + prefix turns a null value into the text "null" instead of failing.
     */
    @Override
    public void setHash(HashMap<Integer, clsIDValues> hashFix, HashMap<Integer, clsIDValues> hashVal) {
        this.hashFix = hashFix;
        this.hashVal = hashVal;
        txtTitle.setText("" + this.hashVal.get(9).getValue());
        edtSharh.setHint("" + this.hashVal.get(10).getValue());
        btnSendAgain.setText("" + this.hashVal.get(17).getValue());
        btnErsal.setText("" + this.hashVal.get(11).getValue());

    }
}
