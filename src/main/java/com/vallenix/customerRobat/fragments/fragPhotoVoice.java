/*
 * Lets the user attach photos from the gallery or the camera to a CRM record and then send the
 * record together with the type, comment and voice strings passed in as arguments. A button click
 * goes to the presenter, which calls back onPicPhotoFromGallery or onPicPhotoFromCamera; these
 * store currentCRMPhoto and start the picker or camera. onActivityResult decodes the image and
 * passes it back to the presenter for saving, resizing and cropping. When the crop result arrives,
 * the presenter refreshes the list through setAdapter or onNewPhotoInserted, and each of these
 * also starts an upload. The fragment registers itself with three singleton listeners in
 * onCreateView and clears them in onDestroyView, so callbacks only reach it while its view exists.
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
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterCrmPhoto;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomDrawable;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelCameraPermission;
import com.vallenix.customerRobat.interfaces.ModelUploadPic;
import com.vallenix.customerRobat.model.classes.ImageConverter;
import com.vallenix.customerRobat.model.classes.MainActivityPermissionsDispatcher;
import com.vallenix.customerRobat.model.classes.clsCrmPhoto;
import com.vallenix.customerRobat.model.classes.clsTypeCRM;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragCRMPhotoPresenter;
import com.vallenix.customerRobat.presenter.fragCRMPhotoPresenterImpl;
import com.vallenix.customerRobat.view.fragCRMPhotoMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import dmax.dialog.SpotsDialog;

import permissions.dispatcher.PermissionRequest;

public class fragPhotoVoice extends Fragment implements  View.OnClickListener , fragCRMPhotoMvpView , RecyclerItemClickListener.OnItemClickListener
        , ModelCameraPermission.onStartCameraListener , ModelUploadPic.onUploadPicListener , ModelBackPressFrg.GetBackAlarm {


    /**
     * Bundle keys that the three-argument constructor writes and onCreateView reads back. Storing
     * the values as arguments lets them survive when the framework re-creates the fragment through
     * the no-arg constructor.
     */
    public static final String TYPECRM="typeCRM";
    public static final String CRMCOMMENT="crmComment";
    public static final String CRMVOICE="crmVoice";


    /**
     * Filled from the arguments in onCreateView. The type ID goes to the presenter on every photo
     * pick, and all three values are sent when btnErsal is clicked.
     */
    clsTypeCRM crmType;
    private  String crmComment , crmVoice;


    RecyclerView recyclerCRMPhoto ;
    private adapterCrmPhoto adapterCRMPhoto;

    /**
     * Request codes for startActivityForResult. onActivityResult uses them, together with
     * UCrop.REQUEST_CROP, to tell the gallery, camera and crop results apart.
     */
    private static final int RequestCamera=1 ,RequestGallery=2 ;

    /**
     * Last decoded or resized bitmap. setResizedPhoto replaces it, and cropImage turns it into the
     * URI that is cropped.
     */
    private Bitmap yourSelectedImage;
    private Bitmap resizedImage ;

    /**
     * Set by the presenter through onPicPhotoFromGallery or onPicPhotoFromCamera before any
     * activity starts. startCamera and the camera branch of onActivityResult both read its image
     * path, so it must already be set when they run.
     */
    private clsCrmPhoto currentCRMPhoto ;

    fragCRMPhotoPresenter crmPhotoPresenter;


    buttonCustom btnGallery ;
    buttonCustom btnCamera ;
    ButtonWithCustomDrawable btnErsal ,  btnGhabli ;

    private SpotsDialog spotsDialog ;

    /**
     * The presenter's current photo list, replaced on each setAdapter, onNewPhotoInserted and
     * onItemDeleted. It stays null until setAdapter first runs, and the progress callbacks take
     * its last index.
     */
    List<clsCrmPhoto> lstCrmPhotos ;

    /**
     * Only packs its parameters into the arguments bundle; the fields themselves are filled in
     * onCreateView.
     */
    public fragPhotoVoice(clsTypeCRM crmType, String crmComment , String crmVoice) {

        Bundle bundle=new Bundle();
        bundle.putSerializable(TYPECRM,crmType);
        bundle.putString(CRMCOMMENT,crmComment);
        bundle.putString(CRMVOICE,crmVoice);
        setArguments(bundle);
    }

    /**
     * Needed when the framework re-creates the fragment; the arguments bundle set earlier is
     * restored with it.
     */
    public fragPhotoVoice() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Registered here and cleared in onDestroyView, so the singleton never calls back into a
    // destroyed view.
    ModelBackPressFrg.getInstance().setListener(this);
    View view= inflater.inflate(R.layout.frag_photo_voice, container, false);

       // Requires the arguments from the three-argument constructor; without them getArguments
       // returns null and these reads throw.
       crmType= (clsTypeCRM) getArguments().getSerializable(TYPECRM);
       crmComment=getArguments().getString(CRMCOMMENT);
       crmVoice=getArguments().getString(CRMVOICE);
        ModelCameraPermission.getInstance().setListener(this);
        ModelUploadPic.getInstance().setListener(this);
       recyclerCRMPhoto=view.findViewById(R.id.recyclerCRMPhoto);
       recyclerCRMPhoto.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(),LinearLayoutManager.VERTICAL,false));
       recyclerCRMPhoto.addItemDecoration(new ItemOffsetDecoration(recyclerCRMPhoto.getContext(), R.dimen.item_decoration));
       recyclerCRMPhoto.setItemAnimator(new DefaultItemAnimator());
       recyclerCRMPhoto.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));

       btnGallery= view.findViewById(R.id.btnGallery) ;
       btnCamera=view.findViewById(R.id.btnCamera);
       btnGhabli=view.findViewById(R.id.btnGhabli);
       btnErsal=view.findViewById(R.id.btnErsal);

       btnGhabli.setOnClickListener(this);
       btnErsal.setOnClickListener(this);
       // The click handlers read crmPhotoPresenter only when clicked, so the presenter can be
       // created on the next line, before any click can arrive.
       listenToPhotoPic();
       crmPhotoPresenter=new fragCRMPhotoPresenterImpl(this) ;
       // The folder name must match the one that btnGhabli passes to deleteDirectory in onClick.
       crmPhotoPresenter.createPath("CRMPhotos");
       crmPhotoPresenter.getCellNo();
        return view;
    }

    @Override
    public void onDestroyView() {
        ModelBackPressFrg.getInstance().setListener(null);
        ModelCameraPermission.getInstance().setListener(null);
        ModelUploadPic.getInstance().setListener(null);
        super.onDestroyView();
    }

    /**
     * The gallery button goes straight to the presenter. The camera button first asks for camera
     * and storage permissions and calls the presenter only from onGranted, so a denial leaves this
     * handler with nothing to do. Both listeners go on the inner view returned by getView.
     */
    private void listenToPhotoPic(){

        btnGallery.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crmPhotoPresenter.onReadyPhotoPic(crmType.getTypeID(),RequestGallery) ;
            }
        });

        btnCamera.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Permissions.check(getActivity()/*context*/, new String[]{Manifest.permission.CAMERA  , Manifest.permission.READ_EXTERNAL_STORAGE , Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        getResources().getString(R.string.permissionIsNeeededCamera),new Permissions.Options()
                                .setSettingsDialogTitle(getResources().getString(R.string.warning)).setRationaleDialogTitle(getResources().getString(R.string.info)), new PermissionHandler() {
                            @Override
                            public void onGranted() {

                                crmPhotoPresenter.onReadyPhotoPic(crmType.getTypeID(),RequestCamera) ;

                            }
                        });

            }
        });


    }

    /**
     * Only btnErsal and btnGhabli have this listener set, so any other ID falls through the
     * switch.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.btnErsal:
               // Sends the list as it is now, which is still null if setAdapter has not yet run.
               crmPhotoPresenter.sendCRMReg(crmType , crmComment , crmVoice , lstCrmPhotos);
                break;
            case R.id.btnGhabli:
               // Removes the photo folder that onCreateView created.
               crmPhotoPresenter.deleteDirectory("CRMPhotos");
                break ;

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            // Each path saves, then resizes, then crops. The crop result
            // then only triggers a list refresh.
            if(requestCode==RequestGallery &&  resultCode == Activity.RESULT_OK)
            {
                // The gallery returns a content URI; decodeAndClose reads the image from the
                // stream it is given.
                final Uri imageUri = data.getData();
                 yourSelectedImage = ImageResizer.decodeAndClose(getActivity().getContentResolver().openInputStream(imageUri));
                 crmPhotoPresenter.saveImage(yourSelectedImage);
                 crmPhotoPresenter.resizeImage();
                 crmPhotoPresenter.CropImage(imageUri,this);
            }else if (resultCode==Activity.RESULT_OK && requestCode==UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                crmPhotoPresenter.refreshPhotoList();
            }
            else if (requestCode==RequestCamera&&  resultCode == Activity.RESULT_OK) {

                // The camera wrote its picture to currentCRMPhoto's path through EXTRA_OUTPUT in
                // startCamera, so the file is read from disk and data is not used.
                yourSelectedImage = ImageResizer.decodeAndClose(new FileInputStream(new File(currentCRMPhoto.getImagePath())));
                crmPhotoPresenter.saveImage(yourSelectedImage);
                crmPhotoPresenter.resizeImage();
                crmPhotoPresenter.CropImage(ImageConverter.getUri(yourSelectedImage),this);
            }
            else if (resultCode==UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                showToast(cropError.getMessage(),-1 , 0,"1");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }

    }



    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {

    }

    @Override
    public void onPicPhotoFromGallery(clsCrmPhoto currentCRMPhoto) {
        this.currentCRMPhoto=currentCRMPhoto ;
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, RequestGallery);
    }

    @Override
    public void showToast(String message, int toastIcon, int duration ,String code) {

        // Only codes containing "1" show a toast. The duration argument is not used; the toast
        // always gets 1.
        if(code.contains("1"))
        {
            new toastCustom(getActivity(),message,toastIcon,Toast.LENGTH_LONG);
        }


    }

    /**
     * Builds a new adapter over the whole list and then starts uploading through the presenter.
     */
    @Override
    public void setAdapter(List<clsCrmPhoto> lstCrmPhotos) throws IOException {

        this.lstCrmPhotos=lstCrmPhotos ;
        adapterCRMPhoto=new adapterCrmPhoto(lstCrmPhotos , this , getActivity());
        recyclerCRMPhoto.setAdapter(adapterCRMPhoto);

        crmPhotoPresenter.uploadFileToserver();
    }

    @Override
    public void onNewPhotoInserted(List<clsCrmPhoto> lstCrmPhotos) {

        this.lstCrmPhotos=lstCrmPhotos ;
        adapterCRMPhoto.onNewItemInserted(lstCrmPhotos);
        // Scrolls to the newly appended last row; for example, with three photos it scrolls to
        // position 2.
        recyclerCRMPhoto.smoothScrollToPosition(lstCrmPhotos.size()-1);

        crmPhotoPresenter.uploadFileToserver();


    }

    @Override
    public void onPicPhotoFromCamera(clsCrmPhoto currentCRMPhoto) {

        this.currentCRMPhoto=currentCRMPhoto ;
        // Only stores the photo and starts the permission check; the camera intent itself is built
        // in startCamera.
        new MainActivityPermissionsDispatcher().startCameraWithCheck(getActivity());


    }

    /**
     * A new dialog is built on every call. It can be closed with the back key but not by touching
     * outside it.
     */
    @Override
    public void showDialogProgress() {

        spotsDialog=new SpotsDialog(getActivity(),getResources().getString(R.string.ConnectingToServer), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {

        // Only a click on the child view with ID determinate reacts, and it shows a "delete" toast
        // without changing the list.
        if(view.getId()==R.id.determinate)
        showToast("delete" , -1 , 1,"1");

    }

    @Override
    public void startCamera() {

            Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePicIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // If no activity can handle the capture intent, nothing is started and no result comes
            // back.
            if (takePicIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                    photoURI = FileProvider.getUriForFile(MyApplication.getAppContext(),
                            MyApplication.getAppContext().getApplicationContext().getPackageName() + ".provider", new File(currentCRMPhoto.getImagePath()));
                else
                    photoURI = Uri.fromFile(new File(currentCRMPhoto.getImagePath()));
                takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePicIntent, RequestCamera);
            }



    }

    /**
     * The dialog passes the user's choice to the permissions library: "Allow" calls proceed and
     * "Deny" calls cancel.
     */
    @Override
    public void showRationaleForCamera(PermissionRequest request) {

        final PermissionRequest Req = request;
        new AlertDialog.Builder(getActivity())
                .setMessage("Access to External Storage is required")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Req.proceed();
                    }
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Req.cancel();
                    }
                })
                .show();

    }

    @Override
    public void DissmissDialogPrg() {

        // Can be called even when no dialog was ever shown.
        if (spotsDialog != null && spotsDialog.isShowing()) {
            spotsDialog.dismiss();
        }
    }

    @Override
    public void showAdapterProgress() {
        // Upload progress is drawn on the last row only; for example, with four photos this
        // redraws index 3.
        adapterCRMPhoto.onNewItemUpdated(lstCrmPhotos.size()-1);
    }

    @Override
    public void dismissAdapterProgress() {

        adapterCRMPhoto.onNewItemUpdated(lstCrmPhotos.size()-1);
    }

    @Override
    public void onItemDeleted(List<clsCrmPhoto> lstCrmPhotos,int deletedItemIndex) {

        this.lstCrmPhotos=lstCrmPhotos ;
        adapterCRMPhoto.onItemDeleted(deletedItemIndex);
    }

    @Override
    public void closeCrm() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void setResizedPhoto(Bitmap photoBitmap) {
        yourSelectedImage=photoBitmap;
    }

    @Override
    public void cropImage() {
        // Crops the bitmap last stored by setResizedPhoto or onActivityResult.
        crmPhotoPresenter.CropImage(ImageConverter.getUri(yourSelectedImage),this);
    }

    @Override
    public void cancelUploadPic(int currentIndexUpload) {
        // Passes the index of the upload being cancelled to the presenter, which removes it.
        crmPhotoPresenter.onDeleteUploadPic(currentIndexUpload);

    }

    @Override
    public void BackPressed() {

        // The null check covers a back press before onCreateView has created the presenter.
        if(crmPhotoPresenter!=null)
            crmPhotoPresenter.cancelCallBack();
    }
}
