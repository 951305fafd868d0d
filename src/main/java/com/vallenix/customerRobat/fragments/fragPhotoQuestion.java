/*
 * Lets the user answer a photo survey question by choosing an image from the gallery or the
 * camera, cropping it, listing the photos taken and uploading them through a presenter. Tapping
 * imgCamera checks storage permissions, then opens a slide-up panel whose two buttons pass a
 * request code to the presenter. The presenter answers through onPicPhotoFromGallery or
 * onPicPhotoFromCamera, which remember the target record and launch the picker or the camera.
 * onActivityResult decodes the image and has the presenter save, resize and crop it. After
 * cropping the list is refreshed, and setAdapter or onNewPhotoInserted starts the upload.
 * ModelCheckIfAnswered is told whether photos remain, and four singleton listeners live from
 * onCreateView to onDestroyView.
 */
package com.vallenix.customerRobat.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActShowImage;
import com.vallenix.customerRobat.adapters.adapterQuestionPhoto;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelCameraPermission;
import com.vallenix.customerRobat.interfaces.ModelCheckIfAnswered;
import com.vallenix.customerRobat.interfaces.ModelShowMessage;
import com.vallenix.customerRobat.interfaces.ModelUploadPic;
import com.vallenix.customerRobat.model.classes.ImageConverter;
import com.vallenix.customerRobat.model.classes.MainActivityPermissionsDispatcher;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionPhotoAnswer;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragPhotoQuestionPresenter;
import com.vallenix.customerRobat.presenter.fragPhotoQuestionPresenterImpl;
import com.vallenix.customerRobat.view.fragPhotoQuestionMvpView;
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
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class fragPhotoQuestion extends Fragment implements fragPhotoQuestionMvpView, View.OnClickListener,
RecyclerItemClickListener.OnItemClickListener, ModelCameraPermission.onStartCameraListener, ModelUploadPic.onUploadPicListener, ModelBackPressFrg.GetBackAlarm
,ModelShowMessage.onShowMessage {
    /**
     * Request codes that onActivityResult uses to tell gallery, camera and crop results apart;
     * they must stay distinct from each other and from UCrop.REQUEST_CROP.
     */
    private static final int RequestGallery = 2;
    private static final int RequestCamera = 1;
    public final static String SURVEYFORM = "surveyForm";
    public final static String QUESTION = "question";
    clsSurveyForm surveyForm;
    clsSurveyQuestion surveyQuestion;
    TextviewWithCustomFont txtQuestion;
    RecyclerView recyclerPhoto;
    private View slideButtonPic;
    private buttonCustom btnGallery, btnCamera;
    fragPhotoQuestionPresenter photoQuestionPresenter;
    CircleImageView imgCamera;
    private Bitmap yourSelectedImage;
    /**
     * Record set just before the gallery or camera is launched; startCamera and the camera branch
     * of onActivityResult read its image path, so onPicPhotoFromCamera must run first.
     */
    clsSurveyQuestionPhotoAnswer currentPhoto;
    private adapterQuestionPhoto adapter;
    private List<clsSurveyQuestionPhotoAnswer> lstQuestionPhotoTaken;
    private HashMap<Integer, clsIDValues> hash1;
    private HashMap<Integer, clsIDValues> hashF;
    /**
     * Slide-up panel built in initSliderPic; BackPressed, setAdapter and onClick all use it
     * without a null check, so they need onCreateView to have run.
     */
    private SlideUp slideUpPhoto;
    int deletedPos;

    /**
     * The host activity must implement this; onClick casts getActivity() to it once permissions
     * are granted, and any other host throws ClassCastException there.
     */
    public interface showSliderListener {
        void onShowSlide(boolean show);
    }

    /**
     * Stores the form and the question as Serializable arguments so that onCreateView can restore
     * them, including after the framework re-creates the fragment through the empty constructor.
     */
    public fragPhotoQuestion(clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion) {
        Bundle args = new Bundle();
        args.putSerializable(QUESTION, surveyQuestion);
        args.putSerializable(SURVEYFORM, surveyForm);
        setArguments(args);
    }

    public fragPhotoQuestion() {

    }

    @Override
    public void BackPressed() {
        // Back first cancels any pending presenter work, then closes the picker panel if it is
        // open.
        if (photoQuestionPresenter != null)
            photoQuestionPresenter.cancelCallBack();
        if (slideUpPhoto.isVisible()) {
            slideUpPhoto.hide();
        }
    }

    @Override
    public void onShowMessage(String message) {
        showToast(message, -1, Toast.LENGTH_LONG, "1");
    }


    /**
     * Pads each item by space on the left, right and bottom, and adds top padding only to the
     * first item. For example, with space 8 the first item gets 8 above and 8 below, and the
     * second gets 0 above, so the gap between two items is 8.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ly_frag_photo_question, container, false);
        ModelShowMessage.getInstance().setListener(this);
        ModelBackPressFrg.getInstance().setListener(this);
        ModelCameraPermission.getInstance().setListener(this);
        ModelUploadPic.getInstance().setListener(this);
        surveyForm = (clsSurveyForm) getArguments().getSerializable(SURVEYFORM);
        surveyQuestion = (clsSurveyQuestion) getArguments().getSerializable(QUESTION);
        txtQuestion = root.findViewById(R.id.txtQuestion);
        slideButtonPic = root.findViewById(R.id.slideButtonPic);
        btnGallery = slideButtonPic.findViewById(R.id.btnGallery);
        btnCamera = slideButtonPic.findViewById(R.id.btnCamera);
        imgCamera = root.findViewById(R.id.imgCamera);
        recyclerPhoto = root.findViewById(R.id.recyclerPhoto);
        // A span count of 1 makes the grid a single-column list of photos.
        recyclerPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerPhoto.setHasFixedSize(true);
        recyclerPhoto.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        // Concatenation shows a null title as "null" instead of throwing.
        txtQuestion.setText(surveyQuestion.getQuestionTitle() + "");
        imgCamera.setOnClickListener(this);
        // The panel is built before getPhotoTaken runs, because setAdapter calls
        // slideUpPhoto.isVisible() as soon as the list is delivered.
        initSliderPic();
        photoQuestionPresenter = new fragPhotoQuestionPresenterImpl(this, surveyForm, surveyQuestion);
        photoQuestionPresenter.createPath("Survey");
        photoQuestionPresenter.getPhotoTaken();
        return root;
    }

    @Override
    public void onDestroyView() {
        ModelShowMessage.getInstance().setListener(null);
        ModelBackPressFrg.getInstance().setListener(null);
        ModelCameraPermission.getInstance().setListener(null);
        ModelUploadPic.getInstance().setListener(null);
        super.onDestroyView();
    }

    /**
     * The panel starts hidden at the bottom of the screen; its slide and visibility events are
     * ignored.
     */
    private void initSliderPic() {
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
        // Both buttons only pass their request code to the presenter; the picker or camera opens
        // later, from onPicPhotoFromGallery or onPicPhotoFromCamera.
        btnGallery.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoQuestionPresenter.onReadyPhotoPic(RequestGallery);

            }
        });
        btnCamera.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoQuestionPresenter.onReadyPhotoPic(RequestCamera);

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCamera:
                // The photo icon toggles the panel: it hides it if it is open, and otherwise shows
                // it only after storage permission is granted.
                if (slideUpPhoto.isVisible()) {
                    slideUpPhoto.hide();
                } else {
                    // Rationale text, settings title and rationale title come from hashF keys 50,
                    // 3 and 1, so setAllHash must have run. Only onGranted is handled, so if
                    // permission is refused the panel stays hidden.
                    Permissions.check(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, hashF.get(50).getValue(),
                            new Permissions.Options().setSettingsDialogTitle(hashF.get(3).getValue()).setRationaleDialogTitle(hashF.get(1).getValue()),
                            new PermissionHandler() {
                                // On grant, the panel is shown and the host activity is told
                                // through showSliderListener.
                                @Override
                                public void onGranted() {
                                    slideUpPhoto.show();
                                    ((showSliderListener) getActivity()).onShowSlide(true);
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.btnRemove:
                // The count is checked before deleting, so a size of 1 means this removal leaves
                // no photos, and the question is marked unanswered.
                if (lstQuestionPhotoTaken.size() == 1)
                    ModelCheckIfAnswered.getInstance().onCheckIfAnswered(surveyQuestion.getQuestionID(), false);
                photoQuestionPresenter.onDeletePic(position);
                break;
            case R.id.imgCRMPhoto:
                Intent i = new Intent(getActivity(), ActShowImage.class);
                // The viewer receives a path built from the app folder's Survey directory plus the
                // stored file name.
                i.putExtra("uri", "/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/Survey/" + lstQuestionPhotoTaken.get(position).getImageFileName());
                // Opens the full-screen viewer with custom enter and exit animations.
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion, R.anim.animation2).toBundle();
                getActivity().startActivity(i, bndlanimation);
                break;

        }
    }

    @Override
    public void onItemClick(View view, int position, boolean longClick) {

    }

    @Override
    public void onPicPhotoFromGallery(clsSurveyQuestionPhotoAnswer currentPhoto) {
        this.currentPhoto = currentPhoto;
        // Any image type may be picked; the result comes back as RequestGallery.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, RequestGallery);

    }

    @Override
    public void onPicPhotoFromCamera(clsSurveyQuestionPhotoAnswer currentPhoto) {
        this.currentPhoto = currentPhoto;
        // Starts the camera-permission check on the activity; the capture itself is launched in
        // startCamera, the onStartCameraListener callback registered in onCreateView.
        new MainActivityPermissionsDispatcher().startCameraWithCheck(getActivity());
    }

    @Override
    public void setResizedPhoto(Bitmap yourSelectedImage) {
        this.yourSelectedImage = yourSelectedImage;

    }

    @Override
    public void setAdapter(List<clsSurveyQuestionPhotoAnswer> lstQuestionPhotoTaken, boolean isUploaded) {
        // A null or empty list marks the question unanswered; at least one photo marks it
        // answered.
        if (lstQuestionPhotoTaken != null && lstQuestionPhotoTaken.size() > 0)
            ModelCheckIfAnswered.getInstance().onCheckIfAnswered(surveyQuestion.getQuestionID(), true);
        else
            ModelCheckIfAnswered.getInstance().onCheckIfAnswered(surveyQuestion.getQuestionID(), false);
        if (slideUpPhoto.isVisible()) {
            slideUpPhoto.hide();
        }
        this.lstQuestionPhotoTaken = lstQuestionPhotoTaken;

        // The adapter is rebuilt for every full list, whereas onNewPhotoInserted only appends to
        // the existing one.
        adapter = new adapterQuestionPhoto(lstQuestionPhotoTaken, this,getActivity());
        recyclerPhoto.setAdapter(adapter);
        // When the list is reported as not yet uploaded, the upload starts right away.
        if (!isUploaded) {
            photoQuestionPresenter.uploadFileToserver();
        }
    }

    @Override
    public void onNewPhotoInserted(List<clsSurveyQuestionPhotoAnswer> lstQuestionPhotoTaken) {
        if (slideUpPhoto.isVisible()) {
            slideUpPhoto.hide();
        }
        this.lstQuestionPhotoTaken = lstQuestionPhotoTaken;
        adapter.onNewItemInserted(lstQuestionPhotoTaken);
        // Scrolls to the newest photo and starts its upload; a list of 3 photos scrolls to
        // position 2.
        recyclerPhoto.smoothScrollToPosition(lstQuestionPhotoTaken.size() - 1);
        photoQuestionPresenter.uploadFileToserver();
    }

    @Override
    public void showAdapterProgress() {
        // Upload progress belongs to the newest photo, so only the last row is redrawn; for 3
        // photos that is row 2.
        adapter.onNewItemUpdated(lstQuestionPhotoTaken.size() - 1);
    }

    @Override
    public void showToast(String message, int toastIcon, int duration, String showFlag) {
        if (showFlag.contains("1")) {
            new toastCustom(getActivity(), message, toastIcon, duration);
        }
    }


    @Override
    public void dismissAdapterProgress() {
        // Unlike showAdapterProgress, this tolerates being called before the adapter or the list
        // exists.
        if (adapter != null && lstQuestionPhotoTaken != null) {
            adapter.onNewItemUpdated(lstQuestionPhotoTaken.size() - 1);
        }
    }

    @Override
    public void onItemDeleted(List<clsSurveyQuestionPhotoAnswer> lstQuestionPhotoTaken, int position) {

        this.lstQuestionPhotoTaken = lstQuestionPhotoTaken;
        // The list reference is replaced first, then only the removed row is animated out.
        adapter.onItemDeleted(position);
    }

    @Override
    public void setAllHash(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1) {
        this.hash1 = hash1;
        this.hashF = hashF;
        btnCamera.SetText(this.hash1.get(19).getValue());
        btnGallery.SetText(this.hash1.get(20).getValue());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branches run in a fixed order: gallery pick, finished crop, camera capture, then a crop
        // error with any request code.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            //When an Image is picked from gallery since the resultCode = Activity.RESULT_OK
            if (requestCode == RequestGallery && resultCode == Activity.RESULT_OK) {
                //Get the Uri of the selected file
                Uri uri = data.getData();
                // The picked Uri is read through the content resolver, so both gallery files and
                // content providers work.
                InputStream imageStream = getActivity().getContentResolver().openInputStream(uri);
                // Transform it to Bitmap
                yourSelectedImage = ImageResizer.decodeAndClose(imageStream);
                // Save, then resize, then crop from the original picked Uri; the list is only
                // refreshed once the crop result comes back.
                photoQuestionPresenter.saveImage(yourSelectedImage);
                photoQuestionPresenter.resizeImage();
                photoQuestionPresenter.CropImage(uri,this);


            } else if (resultCode == Activity.RESULT_OK && requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
                UCrop.getOutput(data);
                // A finished crop reloads the photo list from the presenter.
                photoQuestionPresenter.refreshPhotoList();
            } else if (requestCode == RequestCamera && resultCode == Activity.RESULT_OK) {
                // The camera wrote its photo to currentPhoto's path through EXTRA_OUTPUT, so the
                // result intent itself is not read here.
                yourSelectedImage = ImageResizer.decodeAndClose(new FileInputStream(new File(currentPhoto.getImagePath())));
                photoQuestionPresenter.saveImage(yourSelectedImage);
                photoQuestionPresenter.resizeImage();
                // The crop source is a Uri made from the decoded bitmap instead of the capture
                // file.
                photoQuestionPresenter.CropImage(ImageConverter.getUri(yourSelectedImage),this);

            } else if (resultCode == com.yalantis.ucrop.UCrop.RESULT_ERROR) {
                // Crop failures only show the crop error text, as a short toast.
                String cropErrorMessage = UCrop.getError(data).getMessage();
                showToast(cropErrorMessage, -1, Toast.LENGTH_SHORT, "1");
            }

        } catch (FileNotFoundException e) {
            // A missing file or a null result intent is only printed; no message is shown to the
            // user.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void startCamera() {

        // The capture starts only if some app can handle it; otherwise nothing happens and no
        // result arrives.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app read the Uri given as EXTRA_OUTPUT.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // From API 23 (M) the output location is a FileProvider content Uri with the authority
            // packageName + ".provider"; older versions get a plain file Uri to the same path.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?   FileProvider.getUriForFile(MyApplication.getAppContext(), MyApplication.getAppContext().getApplicationContext().getPackageName() + ".provider", new File(currentPhoto.getImagePath())): Uri.fromFile(new File(currentPhoto.getImagePath()))
            );
            startActivityForResult(cameraIntent, RequestCamera);
        }

    }


    @Override
    public void showRationaleForCamera(final PermissionRequest request) {
        // Explains the permission with fixed English text; Allow continues the pending request and
        // Deny cancels it.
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

    @Override
    public void cancelUploadPic(int position) {
        if (photoQuestionPresenter != null)
            photoQuestionPresenter.cancelCallBack();
        if (lstQuestionPhotoTaken.size() == 1)
            ModelCheckIfAnswered.getInstance().onCheckIfAnswered(surveyQuestion.getQuestionID(), false);
        photoQuestionPresenter.onDeleteUploadPic(position);

    }
}
