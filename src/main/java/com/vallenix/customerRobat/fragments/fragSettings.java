/*
 * Shows and edits a customer's personal profile: a one-tab screen whose RecyclerView lists six
 * fields, plus three bottom slide-up panels for choosing a photo source, editing one text field
 * and changing the password. The fragment is the view side of a presenter created in onCreateView.
 * It forwards taps and picked images to that presenter and receives label maps, profiles, progress
 * dialogs and toasts back through the fragSettingsMvpView callbacks. The label maps given to
 * setHashVal must be stored before any profile is shown, because list titles, tab text and most
 * captions are read from them. A profile photo goes from gallery or camera into a file, through
 * resizing and a UCrop step, and back to onActivityResult, where it is Base64-encoded and handed
 * to the presenter.
 */
package com.vallenix.customerRobat.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActEditUserAddress;
import com.vallenix.customerRobat.adapters.adapterMoshakhasat;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelCameraPermission;
import com.vallenix.customerRobat.interfaces.ModelSettingPhoto;
import com.vallenix.customerRobat.interfaces.ModelUpdateAddressInProfile;
import com.vallenix.customerRobat.model.classes.ImageConverter;
import com.vallenix.customerRobat.model.classes.MainActivityPermissionsDispatcher;
import com.vallenix.customerRobat.model.classes.PersonalSpecifications;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.clsMoshakhasat;
import com.vallenix.customerRobat.presenter.fragSettingPr;
import com.vallenix.customerRobat.presenter.fragSettingPrImpl;
import com.vallenix.customerRobat.view.fragSettingsMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

import permissions.dispatcher.PermissionRequest;

/**
 * One instance is the presenter's view and also the listener for several singleton models, so it
 * receives list edits from adapterMoshakhasat, back presses, address results and camera-permission
 * callbacks.
 */
public class fragSettings extends Fragment implements View.OnClickListener, fragSettingsMvpView, adapterMoshakhasat.EditVal,
        ModelBackPressFrg.GetBackAlarm, ModelSettingPhoto.SettingPhoto, ModelUpdateAddressInProfile.ModelUpdateAddressInProfileListener, ModelCameraPermission.onStartCameraListener {
        /**
         * The three panels are built hidden in onCreateView; BackPressed closes them in the order
         * password, field, photo before it lets the activity finish.
         */
        private SlideUp slideUpPhoto, slideUpEditColumn, slideUpEditPass;
        private EditTextWithCustomFont edtOld, edtNewPass;
        EditTextWithCustomFont edtMoshakhasat;
        TextviewWithCustomFont txtColumn;
        private TextviewWithCustomFont txtOldPass, txtNewPass, txtStoreInfo, txtTitle;
        fragSettingPr pr;
        private RecyclerView recyclerSettings;
        ImageView imgActivationCh;
        private ImageView imgCheckBox;
        private CircleImageView imgProfile, imgCamera;
        List<clsMoshakhasat> lstMoshakhasat;
        /**
         * Label maps keyed by integer id and assigned only in setHashVal. hashVal supplies field
         * titles and tab text; hashValDefault supplies messages, dialog titles and button
         * captions. A missing key makes get return null, and the getValue call after it then
         * throws.
         */
        HashMap<Integer, clsIDValues> hashVal;
        private HashMap<Integer, clsIDValues> hashValDefault;
        private ButtonWithCustomFont btnConfirmPass, btnSaveSend;
        ButtonWithCustomFont btnConfirm;
        private buttonCustom btnCamera, btnGallery;
        private Bitmap selectedImage;
        private View slideEditPass;
        private View slideEditColumn;
        public View slideButtonPic;
        private TabLayout tabSettings;
        /**
         * Edit-mode tap counter that is passed to the adapter; only its parity is read, in the
         * imgActivationCh case.
         */
        int Edit = 0;
        /**
         * The list item last handed to edit(). btnConfirm writes the typed value into it and
         * passes it to the presenter, so it must be set before that panel's button can be pressed.
         */
        private clsMoshakhasat CurrentMoshakhasat;
        clsProfile profileUser;
        /**
         * Path of the photo file, set in onPicPhotoFromGallery or onPicPhotoFromCamera.
         * startCamera, setResizedPhoto and the crop result all read this same file.
         */
        private String currentProfilePhoto;
        private File compressedImageFile;
        /**
         * Rebuilt on every profile load with fixed positions: 0 cellNo, 1 FirstName, 2 LastName, 3
         * CustTel, 4 CustAddress, 5 CustPass. onClick, UpdateAddress and edit reach items by these
         * indexes, so changing the order means changing those indexes too.
         */
        List<clsMoshakhasat> lssMoshakhasatFardi=null;
        private SpotsDialog spotsDialog;
        /**
         * Request codes for startActivityForResult; onActivityResult uses them to tell the gallery
         * pick from the camera shot, while the crop step arrives under UCrop.REQUEST_CROP.
         */
        private static final int RequestCamera = 1;
        private static final int RequestGallery = 2;


    /**
     * Fills the list from a profile. It switches the current adapter out of edit mode, rebuilds
     * the six items and installs a new adapter. Unlike ShowProfileFardi, it leaves the Edit
     * counter, the toggle's visibility and the save button as they are, and only hides the camera
     * button.
     */
    @Override
    public void ShowProfileFardi1(clsProfile profile) {
        btnCamera.setVisibility(View.GONE);
        if (recyclerSettings.getAdapter() != null){
            ((adapterMoshakhasat) recyclerSettings.getAdapter()).setEdit(0);
        }
            // Each item takes its title from hashVal under keys 4, 5, 6, 7, 8 and 19 and its value
            // from the profile; the column name string is what onClick and edit match on.
            lssMoshakhasatFardi = new ArrayList<>();
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(4).getValue(), profile.getCellNo(), "cellNo", hashVal.get(4).getValue(), 1));
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(5).getValue(), profile.getPersonalProfile().getName(), "FirstName", hashVal.get(5).getValue(), 2));
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(6).getValue(), profile.getPersonalProfile().getLName(), "LastName", hashVal.get(6).getValue(), 2));
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(7).getValue(), profile.getPersonalProfile().getFixedPhone(), "CustTel", hashVal.get(7).getValue(), 1));
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(8).getValue(), profile.getPersonalProfile().getAddress(), "CustAddress", hashVal.get(8).getValue(), 2));
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(19).getValue(), profile.getPersonalProfile().getPass(), "CustPass", hashVal.get(19).getValue(), 3));

        if (profile != null) {
            profileUser = profile;
            // The photo is shown only when the Base64 text is non-empty; otherwise imgProfile
            // keeps whatever image it already had.
            if (profile.getPhotoProfile() != null && profile.getPhotoProfile().length() > 0) {
                imgProfile.setImageBitmap(ImageConverter.changeBase64ToBitmap(profile.getPhotoProfile()));
                profileUser.setPhotoProfile(profile.getPhotoProfile());
            }

            recyclerSettings.setAdapter(new adapterMoshakhasat(getActivity(), lssMoshakhasatFardi, this));
            // A lock value of 1 shows the unchecked icon and any other value shows the checked
            // one; the imgCheckBox case in onClick keeps the same mapping.
            if (profileUser.getPersonalProfile().getLockEnabled()==1)
            imgCheckBox.setImageResource(R.drawable.ic_unchecked);
            else
            imgCheckBox.setImageResource(R.drawable.ic_checked);
        }
    }


    /**
     * Receives the result of ActEditUserAddress. The address text and coordinates go into the
     * personal profile and into item 4 of the list, and then the list is redrawn.
     */
    @Override
    public void UpdateAddress(String value, double lat, double lng) {
        // The singleton's listener is set to null first; edit() sets it back to this fragment each
        // time the address is edited again.
        ModelUpdateAddressInProfile.getInstance().setListener(null);
        profileUser.getPersonalProfile().setAddress(value);
        profileUser.getPersonalProfile().setLat(lat);
        profileUser.getPersonalProfile().setLng(lng);
        lssMoshakhasatFardi.get(4).setItemValue(value);
        recyclerSettings.getAdapter().notifyDataSetChanged();
    }


    public interface StartCameraOrGallery {
        void satartCamera();
        void satrtGallery();

    }

    /**
     * Launches the system camera so that it writes its image into the file at currentProfilePhoto,
     * which must already be set. On API 23 and up the file is exposed through a FileProvider whose
     * authority is the package name plus ".provider"; older versions get a plain file Uri. If no
     * activity handles the capture intent, nothing happens. The shot comes back to
     * onActivityResult under RequestCamera.
     */
    @Override
    public void startCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            Uri photoFile = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                photoFile = FileProvider.getUriForFile(MyApplication.getAppContext(),
                        MyApplication.getAppContext().getApplicationContext().getPackageName()
                                + ".provider", new File(currentProfilePhoto));
            } else {
                photoFile = Uri.fromFile(new File(currentProfilePhoto));
            }


            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile);
            startActivityForResult(takePictureIntent, RequestCamera);
        }
    }

    /**
     * Explains the storage request before the system prompt appears. Allow continues the pending
     * permission request and Deny cancels it.
     */
    @Override
    public void showRationaleForCamera(final PermissionRequest request) {

        new AlertDialog.Builder(getActivity())
                .setMessage("Access to External Storage is required")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.proceed();
                    }
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.cancel();
                    }
                })
                .show();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("FragKalaFFFF", "1");
    }

    /**
     * Inflates the layout, finds and wires the views and creates the presenter. Singleton
     * listeners are registered and the presenter exists before any click listener can call it.
     * Labels are then requested with getIDValues, and the tab is built last, which also loads the
     * profile.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_settings, container, false);
        // Registering with the camera-permission and back-press singletons is what routes
        // startCamera, showRationaleForCamera and BackPressed to this instance.
        ModelCameraPermission.getInstance().setListener(this);
        pr = new fragSettingPrImpl(this);
        ModelBackPressFrg.getInstance().setListener(this);
        imgCheckBox = view.findViewById(R.id.imgCheckBox);
        imgCheckBox.setOnClickListener(this);
        txtTitle = view.findViewById(R.id.txtTitle);
        imgActivationCh = view.findViewById(R.id.imgActivationCh);
        imgActivationCh.setOnClickListener(this);
        txtStoreInfo = view.findViewById(R.id.txtStoreInfo);
        btnSaveSend = view.findViewById(R.id.btnSaveSend);
        // The save button starts hidden and appears only after edit mode is switched on.
        btnSaveSend.setVisibility(View.GONE);
        btnSaveSend.setOnClickListener(this);
        slideButtonPic = view.findViewById(R.id.slideButtonPic);
        // The gallery and camera buttons sit inside the photo panel. They are custom views, and
        // the click is set on their inner view.
        btnGallery = slideButtonPic.findViewById(R.id.btnGallery);
        btnCamera = slideButtonPic.findViewById(R.id.btnCamera);
        imgCamera = view.findViewById(R.id.imgCamera);
        imgProfile = view.findViewById(R.id.imgProfile);
        imgCamera.setOnClickListener(this);
        tabSettings = view.findViewById(R.id.tabSettings);
        btnGallery.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both photo buttons only pass a request code to the presenter; the intents
                // themselves are started from onPicPhotoFromGallery and startCamera.
                pr.onReadyPhotoPic(RequestGallery);
            }
        });
        // The camera icon on the avatar stays hidden until edit mode is switched on.
        imgCamera.setVisibility(View.GONE);
        btnCamera.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                pr.onReadyPhotoPic(RequestCamera);

            }
        });
        // All three panels start hidden at the bottom of the screen, and their slide and
        // visibility callbacks are empty.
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


        recyclerSettings = view.findViewById(R.id.recyclerSettings);
        // The list is vertical and not reversed, so item 0, the cell number, is drawn at the top.
        recyclerSettings.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        recyclerSettings.addItemDecoration(new ItemOffsetDecoration(recyclerSettings.getContext(), R.dimen.item_decoration));
        recyclerSettings.setItemAnimator(new DefaultItemAnimator());
        slideEditColumn = view.findViewById(R.id.slideEditColumn);
        slideEditPass = view.findViewById(R.id.slideEditPass);
        txtColumn = slideEditColumn.findViewById(R.id.txtColumn);
        btnConfirm = slideEditColumn.findViewById(R.id.btnConfirm);
        edtMoshakhasat = slideEditColumn.findViewById(R.id.edtMoshakhasat);
        txtOldPass = slideEditPass.findViewById(R.id.txtOldPass);
        edtOld = slideEditPass.findViewById(R.id.edtOld);
        txtNewPass = slideEditPass.findViewById(R.id.txtNewPass);
        edtNewPass = slideEditPass.findViewById(R.id.edtNewPass);
        btnConfirmPass = slideEditPass.findViewById(R.id.btnConfirmPass);
        // Both password fields mask their input by combining the text class with the password
        // variation.
        edtOld.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        edtNewPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        btnConfirm.setOnClickListener(this);
        btnConfirmPass.setOnClickListener(this);


        slideUpEditColumn = new SlideUpBuilder(slideEditColumn)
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

        slideUpEditPass = new SlideUpBuilder(slideEditPass)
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

        // initiTabLayout reads hashVal.get(3), and only setHashVal assigns hashVal, so the labels
        // must be in place before it runs; getIDValues is called just before it.
        pr.getIDValues();
        initiTabLayout();


        return view;
    }


    /**
     * Builds the single profile tab from row_tab and styles tabs by swapping text color and
     * background on select and unselect. The first tab added to an empty TabLayout is selected
     * automatically before the listener is attached, and select() on an already selected tab fires
     * only onTabReselected. For these reasons tab 0 is styled by hand and setAdapterOrder(0) is
     * called directly.
     */
    private void initiTabLayout() {

        tabSettings.removeAllTabs();

        TabLayout.Tab Tab1 = tabSettings.newTab().setCustomView(R.layout.row_tab);
        TextviewWithCustomFont txtTab1 = Tab1.getCustomView().findViewById(R.id.txtTab);
        txtTab1.setText(hashVal.get(3).getValue());
        tabSettings.addTab(Tab1);
        // This grey indicator color is overwritten below by the green one, which is the value that
        // stays.
        tabSettings.setSelectedTabIndicatorColor(Color.parseColor("#BDBDBD"));

        tabSettings.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                ((TextviewWithCustomFont) customView.findViewById(R.id.txtTab)).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
                ((LinearLayout) customView.findViewById(R.id.linTabProfile)).setBackgroundResource(R.drawable.bck_brand_selected);
                // Every new selection reloads the profile through setAdapterOrder.
                setAdapterOrder(tabSettings.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                ((TextviewWithCustomFont) customView.findViewById(R.id.txtTab)).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                ((LinearLayout) customView.findViewById(R.id.linTabProfile)).setBackgroundResource(R.drawable.bck_group_un);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ((TextviewWithCustomFont) tabSettings.getTabAt(0).getCustomView().findViewById(R.id.txtTab)).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
        ((LinearLayout) tabSettings.getTabAt(0).getCustomView().findViewById(R.id.linTabProfile)).setBackgroundResource(R.drawable.bck_brand_selected);

        tabSettings.setSelectedTabIndicatorColor(Color.parseColor("#6baf00"));
        tabSettings.getTabAt(0).select();
        setAdapterOrder(0);

    }

    /**
     * The position argument is not read. Every call asks the presenter for the personal profile,
     * hides the store info text and shows the list.
     */
    private void setAdapterOrder(int position) {
        pr.readFardiProfile();
        txtStoreInfo.setVisibility(View.GONE);
        recyclerSettings.setVisibility(View.VISIBLE);
    }

    /**
     * Handles clicks on the two confirm buttons, save, the edit toggle, the avatar camera icon and
     * the lock checkbox; the photo panel buttons have their own listeners, set in onCreateView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // An empty personal section is created first, so the setters below have an object
                // to write to.
                if (profileUser.getPersonalProfile() == null)
                    profileUser.setPersonalProfile(new PersonalSpecifications());

                // An empty field is refused with the message under key 51 of hashValDefault, and
                // the panel stays open.
                if (edtMoshakhasat.getText().toString().length() > 0) {

                    CurrentMoshakhasat.setItemValue(edtMoshakhasat.getText().toString());

                    // Column names are matched with contains in this order, and the first match
                    // wins. A cellNo column updates only the current item. A name such as
                    // "LastName" misses "First", matches "Last", and so updates index 2 and the
                    // last name. A column that matches no branch changes only CurrentMoshakhasat.
                    if (!CurrentMoshakhasat.getColumnName().contains("cellNo")) {
                        if (CurrentMoshakhasat.getColumnName().contains("First")) {
                            profileUser.getPersonalProfile().setName(edtMoshakhasat.getText().toString());
                            lssMoshakhasatFardi.get(1).setItemValue(edtMoshakhasat.getText().toString());
                        } else if (CurrentMoshakhasat.getColumnName().contains("Last")) {
                            lssMoshakhasatFardi.get(2).setItemValue(edtMoshakhasat.getText().toString());
                            profileUser.getPersonalProfile().setLName(edtMoshakhasat.getText().toString());

                        } else if (CurrentMoshakhasat.getColumnName().contains("Tel")) {
                            lssMoshakhasatFardi.get(3).setItemValue(edtMoshakhasat.getText().toString());
                            profileUser.getPersonalProfile().setFixedPhone(edtMoshakhasat.getText().toString());

                        } else if (CurrentMoshakhasat.getColumnName().contains("CustPass")) {
                            lssMoshakhasatFardi.get(5).setItemValue(edtMoshakhasat.getText().toString());
                            profileUser.getPersonalProfile().setPassWord(edtMoshakhasat.getText().toString());

                        }

                    }
                    // The list is redrawn and the panel closed before the edited item is sent to
                    // the presenter.
                    recyclerSettings.getAdapter().notifyDataSetChanged();
                    slideUpEditColumn.hide();

                    pr.SaveProfileFardi1(CurrentMoshakhasat);
                } else
                    ShowToast(hashValDefault.get(51).getValue(), "1");

                break;

            case R.id.btnConfirmPass:
                // Both raw texts are passed as typed; onFinishedChangePassword is the callback
                // that closes this panel and shows its message.
                pr.changePassword(edtOld.getText().toString(), edtNewPass.getText().toString());
                break;

            case R.id.btnSaveSend:
                // Sends the whole personal profile through the presenter.
                pr.readFardiProfileAndSend();
                break;

            // The counter grows with each tap until ShowProfileFardi resets it; only its parity
            // matters. For example, the first tap turns 0 into 1, which is odd, so editing is enabled.
            case R.id.imgActivationCh:
                // an odd counter means edit mode is switched on
                Edit = Edit + 1;
                if (Edit % 2 == 1) {
                    imgActivationCh.setVisibility(View.GONE);
                    btnSaveSend.setVisibility(View.VISIBLE);
                    btnCamera.setVisibility(View.VISIBLE);
                    imgCamera.setVisibility(View.VISIBLE);
                    ((adapterMoshakhasat) recyclerSettings.getAdapter()).setEdit(Edit);
                } else {
                    // Here the counter was even, so it is bumped once more; for example 2 becomes
                    // 3, and the adapter receives an odd value in this branch too.
                    imgActivationCh.setVisibility(View.VISIBLE);
                    Edit += 1;
                    ((adapterMoshakhasat) recyclerSettings.getAdapter()).setEdit(Edit);
                }
                break;

            case R.id.imgCamera:
                // Storage permissions are requested with rationale text from key 50 and dialog
                // titles from keys 3 and 1. Only the granted path is handled here: it opens the
                // photo panel.
                Permissions.check(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, hashValDefault.get(50).getValue(),
                        new Permissions.Options().setSettingsDialogTitle(hashValDefault.get(3).getValue()).setRationaleDialogTitle(hashValDefault.get(1).getValue()),
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                slideUpPhoto.show();

                            }
                        });


                break;

            case R.id.imgCheckBox:
                // Flips the lock between 1 and 0, so any value other than 1 becomes 1. The icon
                // follows the same inverse mapping used when a profile loads, and the new value is
                // saved through the presenter.
                if (profileUser.getPersonalProfile().getLockEnabled()==1){
                    profileUser.getPersonalProfile().setLockEnabled(0);
                    imgCheckBox.setImageResource(R.drawable.ic_checked);
                }
                else{
                    profileUser.getPersonalProfile().setLockEnabled(1);
                    imgCheckBox.setImageResource(R.drawable.ic_unchecked);
                }

                pr.saveLockEnabled(profileUser.getPersonalProfile().getLockEnabled());
                break;
        }
    }

    /**
     * Fills the list from a profile and returns the screen to view mode. The six items, the photo
     * and the lock icon are built the same way as in ShowProfileFardi1.
     */
    @Override
    public void ShowProfileFardi(clsProfile profile) {
        btnCamera.setVisibility(View.GONE);
        // The adapter and the Edit counter are both reset to 0 here. This method also
        // shows the toggle again and hides the save button, unlike ShowProfileFardi1.
        Edit = 0;
        imgActivationCh.setVisibility(View.VISIBLE);
        if (recyclerSettings.getAdapter() != null){
        ((adapterMoshakhasat) recyclerSettings.getAdapter()).setEdit(0);
    }
        btnSaveSend.setVisibility(View.GONE);
        // A fresh list replaces the old one, so index-based updates from now on apply to the new
        // adapter's items.
        lssMoshakhasatFardi = new ArrayList<>();

            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(4).getValue(), profile.getCellNo(), "cellNo", hashVal.get(4).getValue(), 1));
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(5).getValue(), profile.getPersonalProfile().getName(), "FirstName", hashVal.get(5).getValue(), 2));
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(6).getValue(), profile.getPersonalProfile().getLName(), "LastName", hashVal.get(6).getValue(), 2));
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(7).getValue(), profile.getPersonalProfile().getFixedPhone(), "CustTel", hashVal.get(7).getValue(), 1));
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(8).getValue(), profile.getPersonalProfile().getAddress(), "CustAddress", hashVal.get(8).getValue(), 2));
            lssMoshakhasatFardi.add(new clsMoshakhasat(hashVal.get(19).getValue(), profile.getPersonalProfile().getPass(), "CustPass", hashVal.get(19).getValue(), 3));



        if (profile != null) {
            profileUser = profile;
            if (profile.getPhotoProfile() != null && profile.getPhotoProfile().length() > 0) {
                imgProfile.setImageBitmap(ImageConverter.changeBase64ToBitmap(profile.getPhotoProfile()));
                profileUser.setPhotoProfile(profile.getPhotoProfile());
            }

            recyclerSettings.setAdapter(new adapterMoshakhasat(getActivity(), lssMoshakhasatFardi, this));
        if (profileUser.getPersonalProfile().getLockEnabled()==1)
            imgCheckBox.setImageResource(R.drawable.ic_unchecked);
            else
            imgCheckBox.setImageResource(R.drawable.ic_checked);

        }


    }

    /**
     * Only a type containing "1" produces a toast, shown long with style 1; any other type, such
     * as "2", is dropped silently.
     */
    @Override
    public void ShowToast(String value, String type) {
        if (type.contains("1")) {
            new toastCustom(getActivity(), value, 1, Toast.LENGTH_LONG);
        }
    }

    /**
     * The dialog exists only after showDialogProgress has run, so the null check covers a dismiss
     * that comes before any show. A dialog that is already closed is left alone.
     */
    @Override
    public void DissmissDialogPrg() {
        Log.i("ONREWQERTTTTTRTY", "method Show dailog   ");
        if (spotsDialog != null)
            if (spotsDialog.isShowing()) {
                spotsDialog.dismiss();
            }
    }

    /**
     * Each call builds a new dialog and overwrites the field, so a dialog still showing from an
     * earlier call can no longer be reached by DissmissDialogPrg. The text shown comes from key 2
     * of hashValDefault; msg is only logged. Back cancels the dialog, but a touch outside it does
     * not.
     */
    @Override
    public void showDialogProgress(String msg) {
        Log.i("ONREWQERTTTTTRTY", "method Show dailog   " + msg);
        spotsDialog = new SpotsDialog(getActivity(), hashValDefault.get(2).getValue(), R.style.CustomSpotsDialog);
        // The transparent window background leaves only the dialog's own styled content visible.
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    /**
     * Keeps the path for the later crop step and opens the image picker; the chosen image comes
     * back to onActivityResult under RequestGallery.
     */
    @Override
    public void onPicPhotoFromGallery(String currentProfilePhoto) {
        this.currentProfilePhoto=currentProfilePhoto;
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, RequestGallery);


    }

    @Override
    public void onPicPhotoFromCamera(String currentProfilePhoto) {
        // The path is stored before the dispatcher runs, because startCamera writes the shot to
        // this file.
        this.currentProfilePhoto=currentProfilePhoto;
        new MainActivityPermissionsDispatcher().startCameraWithCheck(getActivity());
    }



    @Override
    public void onFinishedChangePassword(String msg) {
        slideUpEditPass.hide();
        ShowToast(msg, "1");

    }



    /**
     * Both photo-save callbacks have empty bodies here; the cropped photo is saved from
     * onActivityResult.
     */
    @Override
    public void saveNahayeePhotoProfile() {

    }

    @Override
    public void savePhotoProfile(File file, Bitmap bmp) {


    }

    /**
     * The bitmap argument is not used. The crop is started on the file at currentProfilePhoto with
     * this fragment as the target, and its result comes back under UCrop.REQUEST_CROP.
     */
    @Override
    public void setResizedPhoto(Bitmap bitmap) {
        pr.CropImage(Uri.fromFile(new File(currentProfilePhoto)),this);
    }

    /**
     * Stores both label maps and sets the fixed captions: txtStoreInfo, txtTitle and the three
     * buttons read keys 11, 53, 54, 55 and 56. Every later get on these maps depends on this
     * having run first.
     */
    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVales, HashMap<Integer, clsIDValues> hashValDefault) {
        hashVal = hashVales;
        this.hashValDefault = hashValDefault;
        txtStoreInfo.setText(hashVales.get(11).getValue());
        txtTitle.setText(hashValDefault.get(53).getValue());
        btnConfirm.setText(hashValDefault.get(54).getValue());
        btnCamera.SetText(hashValDefault.get(55).getValue());
        btnGallery.SetText(hashValDefault.get(56).getValue());
    }


    /**
     * The adapterMoshakhasat.EditVal callback for a tapped field. It remembers the item for
     * btnConfirm and picks an editor by column name. An address column opens ActEditUserAddress
     * once location permission is granted. A password column opens the password panel. Any column
     * without CustPass opens the single-field panel, prefilled with its current value.
     */
    @Override
    public void edit(clsMoshakhasat mosh) {
        CurrentMoshakhasat = mosh;
        if (CurrentMoshakhasat.getColumnName().contains("Address")) {
            Permissions.check(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, hashValDefault.get(52).getValue(),
                    new Permissions.Options().setSettingsDialogTitle(hashValDefault.get(3).getValue()).setRationaleDialogTitle(hashValDefault.get(1).getValue()),
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            // The listener is registered only after permission is granted, so
                            // UpdateAddress arrives only for an edit that reached the address
                            // screen; the current address goes along as the "Address" extra.
                            ModelUpdateAddressInProfile.getInstance().setListener(fragSettings.this);
                            Intent intentAddress = new Intent(getActivity(), ActEditUserAddress.class);
                            intentAddress.putExtra("Address", lssMoshakhasatFardi.get(4).getItemValue());
                            startActivity(intentAddress);
                        }
                    });

        } else if (CurrentMoshakhasat.getColumnName().contains("cellNo")) {

        }
        // The password fields are cleared each time the panel opens, and its labels come from
        // string resources, not from the label maps.
        if (CurrentMoshakhasat.getColumnName().contains("CustPass")) {
            slideUpEditPass.show();
            txtOldPass.setText(MyApplication.getInstance().getResources().getString(R.string.oldPass));
            txtNewPass.setText(MyApplication.getInstance().getResources().getString(R.string.newPass));
            edtNewPass.setText("");
            edtOld.setText("");
        } else {
            slideUpEditColumn.show();
            txtColumn.setText(mosh.getPTitle());
            edtMoshakhasat.setText(mosh.getItemValue());
            // A numeric keyboard is used for column names containing "cellNo" or "Tel"; every other
            // column gets plain text input.
            if (!mosh.getColumnName().contains("cellNo") && !mosh.getColumnName().contains("Tel")) {
                edtMoshakhasat.setInputType(InputType.TYPE_CLASS_TEXT);
            } else
                edtMoshakhasat.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
    }


    @Override
    public void BackPressed() {
        // Closes the first visible panel, checking password, then field, then photo. Only when
        // none is open does the host activity finish, and getActivity is checked because the
        // fragment may be detached.
        if (slideUpEditPass.isVisible())
            slideUpEditPass.hide();
        else if (slideUpEditColumn.isVisible())
            slideUpEditColumn.hide();
        else if (slideUpPhoto.isVisible()) {
            slideUpPhoto.hide();
        }
        else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Handles three results: the gallery pick, the camera shot and the crop. The photo panel is
     * hidden first, whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        try {
            if (slideUpPhoto.isVisible())
                slideUpPhoto.hide();

            // The gallery pick: the image is decoded and saved, then resized,
            // and setResizedPhoto goes on to the crop step. The return skips the camera and crop
            // checks below.
            if (requestCode == RequestGallery) {
                // A cancelled gallery pick falls through to the checks below, and none of them
                // match RequestGallery.
                if (resultCode == Activity.RESULT_OK) {
                    final Uri imageUri = imageReturnedIntent.getData();
                    selectedImage = ImageResizer.decodeAndClose(getActivity().getContentResolver().openInputStream(imageUri));
                    pr.saveImage(selectedImage);
                    pr.resizeImage();
                    return;
                }
            }
            // For the crop result, the file at currentProfilePhoto is read rather than resultUri.
            // It is Base64-encoded into the profile, saved through the presenter and shown on the
            // avatar.
            if (resultCode == Activity.RESULT_OK && requestCode==UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(imageReturnedIntent);
                profileUser.setPhotoProfile(externalStorageManager.convertToBase64(Uri.fromFile(new File(currentProfilePhoto))));
                pr.saveImageProfile(profileUser);
                imgProfile.setImageURI(Uri.fromFile(new File(currentProfilePhoto)));
            }
            else if (requestCode == RequestCamera && resultCode == Activity.RESULT_OK) {
                // The camera wrote its image to currentProfilePhoto through EXTRA_OUTPUT, so the
                // file is decoded from there and then resized, as in the gallery path.
                selectedImage = ImageResizer.decodeAndClose(new FileInputStream(new File(currentProfilePhoto)));
                pr.resizeImage();
            }
            else  if (resultCode == UCrop.RESULT_ERROR) {
                // A crop error is shown as a toast carrying the error's message.
                final Throwable cropError = UCrop.getError(imageReturnedIntent);
                ShowToast(cropError.getMessage(),"1");
            }
        } catch (FileNotFoundException e) {
            // File errors are only printed, and the avatar keeps its previous photo.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }




}
