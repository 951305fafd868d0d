/*
 * Drives the CRM photo screen: it creates a temporary JPEG for each new photo and hands it to the
 * view for camera or gallery capture. It then crops, resizes and saves the photo, uploads it as
 * Base64, and finally sends the registration, which carries only the photo file names. The photos
 * live in lstCrmPhotos, and the newest one is also held in currentCRMPhoto. createPath is expected
 * to run first, because it sets storageDir and creates the list that the other methods read. Both
 * network requests answer through onResponse and onFailure on this object, and a successful
 * registration deletes the photo folder and closes the screen.
 */
package com.vallenix.customerRobat.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.vallenix.customerRobat.model.classes.clsCRMReg;
import com.vallenix.customerRobat.model.classes.clsCrmPhoto;
import com.vallenix.customerRobat.model.classes.clsTypeCRM;
import com.vallenix.customerRobat.model.classes.clsUploadFile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragCRMPhotoIntractor;
import com.vallenix.customerRobat.model.fragCRMPhotoIntractorImpl;
import com.vallenix.customerRobat.view.fragCRMPhotoMvpView;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the CRM photo screen. It is the Retrofit callback for both the registration and
 * the file upload request, so the callbacks compare the answering call with the stored
 * upload call to tell which request answered.
 */
public class fragCRMPhotoPresenterImpl implements fragCRMPhotoPresenter
        , fragCRMPhotoIntractor.onCRMListener, Callback<ClsOutput> {

    /**
     * May be null; each use of the view below is guarded by a null check.
     */
    fragCRMPhotoMvpView crmPhotoMvpView;

    fragCRMPhotoIntractor crmPhotoIntractor;

    /**
     * CellNo is filled by onFinishedFetchCellNo and parsed by sendCRMReg, so getCellNo must have
     * answered before a registration is sent.
     */
    private String MethodName, CellNo;
    /**
     * Only RequestGallery is compared in onReadyPhotoPic, so any other request code, RequestCamera
     * included, takes the camera path.
     */
    private final static int RequestCamera=1;
    private final static int RequestGallery=2;

    private APIInterface apiInterface;
    /**
     * Only the registration call is stored here for cancelCallBack; the latest upload call is
     * kept in uploadCall only to tell its reply apart.
     */
    Call<ClsOutput> call, uploadCall;

    /**
     * Folder in which createCrmImageFile makes each new photo file; set by createPath.
     */
    File storageDir;
    /**
     * Newest photo, whose file is the target of cropping, resizing, saving and uploading; it is
     * null after a failed file creation.
     */
    clsCrmPhoto currentCRMPhoto;
    /**
     * Photos in the order they were added; the last element is the one whose progress the upload
     * flags.
     */
    List<clsCrmPhoto> lstCrmPhotos;

    public fragCRMPhotoPresenterImpl(fragCRMPhotoMvpView crmPhotoMvpView) {
        this.crmPhotoMvpView = crmPhotoMvpView;
        crmPhotoIntractor = new fragCRMPhotoIntractorImpl();
        // One Retrofit service is built per presenter and reused for both requests.
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void createPath(String folderName){
        // The parent folder is created before the subfolder inside it.
        externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/"+folderName);
        // This path has to name the same folder that the two calls above created, or
        // createTempFile writes into a folder that does not exist.
        storageDir=new File("/mnt/sdcard/."+MyApplication.getInstance().getMyFolder()+"/"+folderName);
        // A fresh list on each call, so calling createPath again drops earlier photos from the
        // list, though their files stay on disk.
        lstCrmPhotos=new ArrayList<>();
    }

    @Override
    public void CropImage(Uri SourceUri,Fragment fragment) {
        // JPEG output at quality 90, with a free aspect ratio for the crop box.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);
        // The cropped result is written over the current photo's own file, so currentCRMPhoto must
        // already be set by onReadyPhotoPic.
        UCrop.of(SourceUri, Uri.fromFile(new File(currentCRMPhoto.getImagePath())))
                .withOptions(options)
                .start(MyApplication.getAppContext(), fragment);
    }

    @Override
    public void onReadyPhotoPic(int CrmType,int RequestCode) {
        // On failure this leaves currentCRMPhoto null, which the check below turns into an error
        // toast with no capture started.
        createCrmImageFile(CrmType);
        if (currentCRMPhoto == null) {
            if (crmPhotoMvpView != null)
                crmPhotoMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.errorInSavingData),0, 0,"1");
            return;
        }
        if(RequestCode==RequestGallery) {
            if (crmPhotoMvpView != null)
                crmPhotoMvpView.onPicPhotoFromGallery(currentCRMPhoto);
        } else {
            if (crmPhotoMvpView != null)
                crmPhotoMvpView.onPicPhotoFromCamera(currentCRMPhoto);
        }
    }
    /**
     * Builds a unique file name from the type; for example, type 3 gives "photo_3_" plus digits
     * chosen by createTempFile plus ".jpg".
     */
    private void createCrmImageFile(int crmType) {
        // Create an image file name
        String imageFileName = "photo_"+crmType+"_";
        File image = null;
        try {
            image = File.createTempFile(imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
            // Cleared so that the caller sees the failure instead of reusing the previous photo.
            currentCRMPhoto = null;
            return;
        }
        currentCRMPhoto=new clsCrmPhoto();
        currentCRMPhoto.setCrmType(crmType);
        currentCRMPhoto.setImageFileName(image.getName());
        currentCRMPhoto.setImagePath(image.getAbsolutePath());
    }

    @Override
    public void refreshPhotoList() {
        // The first photo creates the adapter and later ones only report an insertion; for
        // example, size 1 calls setAdapter and size 2 calls onNewPhotoInserted.
        lstCrmPhotos.add(currentCRMPhoto);
        if(lstCrmPhotos!=null && lstCrmPhotos.size()==1) {
            if (crmPhotoMvpView != null)
                try {
                    crmPhotoMvpView.setAdapter(lstCrmPhotos);
                } catch (IOException e) {
                    e.printStackTrace();
                }
        } else {
            if (crmPhotoMvpView != null)
                crmPhotoMvpView.onNewPhotoInserted(lstCrmPhotos);
        }

    }

    @Override
    public void getCellNo() {
        // Asynchronous: the number comes back through onFinishedFetchCellNo.
        crmPhotoIntractor.selectCellNo(this);
    }

    @Override
    public void sendCRMReg(clsTypeCRM typeCRM, String Comment, String Voice,List<clsCrmPhoto> LstCrmPhotos) {
        clsCRMReg crmReg=new clsCRMReg();
        crmReg.setCrmType(typeCRM);
        // Long.valueOf throws NumberFormatException when CellNo is still null or not numeric.
        crmReg.setCellNo(Long.valueOf(CellNo));
        crmReg.setCRMComment(Comment);
        crmReg.setCrmVoice(Voice);
        // Only file names are sent, because the files themselves go up earlier one by one through
        // uploadFileToserver; a null or empty list sends an empty list, not null.
        List<String> names=new ArrayList<>();
        if(LstCrmPhotos!=null && LstCrmPhotos.size()>0) {
            for (clsCrmPhoto item : LstCrmPhotos)
                names.add(item.getImageFileName());
            crmReg.setLstCrmPhotos(names);
        } else
            crmReg.setLstCrmPhotos(new ArrayList<String>());

        if (InternetConncted.getInstance().getInternetConnected()) {
            if (crmPhotoMvpView != null)
                crmPhotoMvpView.showDialogProgress();
            MethodName = "sendCrmReg";
            // Kept in the field so that cancelCallBack can stop the request and onResponse can
            // recognise its reply.
            call = apiInterface.sendCrmReg(crmReg);
            call.enqueue(this);
        } else {
            if (crmPhotoMvpView != null)
                crmPhotoMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.NoInternet),0, 0,"1");
        }
    }

    @Override
    public void cancelCallBack() {
        // Because uploadCall is not cleared, a cancelled upload's onFailure still matches it and
        // clears the photo's progress, while the cleared call sends a cancelled registration to
        // the dialog branch.
        if (call != null)
            call.cancel();
        if (uploadCall != null)
            uploadCall.cancel();
        call = null;
    }

    @Override
    public void uploadFileToserver() {
        //setselected for progress loading
        currentCRMPhoto.setSelected(true);
        // Requires a non-empty list, since an empty one makes get(-1) throw.
        lstCrmPhotos.get(lstCrmPhotos.size()-1).setSelected(true);
        if (InternetConncted.getInstance().getInternetConnected()) {
            if (crmPhotoMvpView != null)
                crmPhotoMvpView.showAdapterProgress();
            MethodName = "uploadFile";
            // This local shadows the field, so the registration call stays stored and the upload
            // call is kept only in uploadCall.
            Call<ClsOutput> call = null;
            try {
                // The whole image is read and Base64-encoded in memory before the request is
                // built.
                clsUploadFile upload=new clsUploadFile(externalStorageManager.convertToBase64(Uri.fromFile(new File(currentCRMPhoto.getImagePath()))),currentCRMPhoto.getImageFileName(),"2");
                call = uploadCall = apiInterface.uploadFile(upload);
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure clears the photo's progress flags, and no request is sent.
                dismissProgress(true);
                return;
            }
            call.enqueue(this);
        } else {
            if (crmPhotoMvpView != null)
                crmPhotoMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.NoInternet),0, 0,"1");
        }
    }

    @Override
    public void onDeleteUploadPic(int pos) {
        // pos is an index, and remove(int) removes by position; the file is deleted from disk
        // before the entry leaves the list.
        File fdelete = new File(lstCrmPhotos.get(pos).getImagePath());
        if (fdelete.exists())
            fdelete.delete();
        lstCrmPhotos.remove(pos);
        if(crmPhotoMvpView!=null)
            crmPhotoMvpView.onItemDeleted(lstCrmPhotos,pos);
    }

    @Override
    public void deleteDirectory(String ImageName) {
        // Removes the whole CRMPhotos folder, which matches storageDir only when createPath was
        // given "CRMPhotos", and then closes the screen.
        externalStorageManager.deleteFolder("/mnt/sdcard/."+MyApplication.getInstance().getMyFolder()+"/CRMPhotos",false);
        if(crmPhotoMvpView!=null)
            crmPhotoMvpView.closeCrm();
    }

    @Override
    public void resizeImage() {
        // The resized bitmap is only passed to the view here; it is written to disk when saveImage
        // is called.
        Bitmap bm=ImageResizer.resizeImageToBitmap(new File(currentCRMPhoto.getImagePath()), 80,"/mnt/sdcard/."+MyApplication.getInstance().getMyFolder()+"/CRMPhotos",500);
        if(crmPhotoMvpView!=null)
            crmPhotoMvpView.setResizedPhoto(bm);
    }

    @Override
    public void saveImage(Bitmap bm) {
        // FileOutputStream truncates the photo file, and try-with-resources closes it even when
        // writing fails.
        try (FileOutputStream out = new FileOutputStream(new File(currentCRMPhoto.getImagePath()))) {
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            // Compressed fully into memory at quality 100 and then written in one step.
            bm.compress(Bitmap.CompressFormat.JPEG,100,baos);

            out.write(baos.toByteArray());

            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishedFetchCellNo(String cellNo) {
        // Only stored here; sendCRMReg reads it later.
        CellNo=cellNo;
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        if (response != null) {
            ClsOutput output = response.body();
            if (output != null) {
                // Code -1 and any code other than 1 show the server message and close the progress.
                // Code 1 is success and is handled by the request that answered. A null body only
                // closes the progress.
                if (output.getCode() == -1) {
                    if (crmPhotoMvpView != null)
                        crmPhotoMvpView.showToast(output.getMessage(), output.getCode(), 1, output.getIsActive());
                    // call == uploadCall decides which progress to close: the photo's spinner for
                    // the latest upload, otherwise the dialog.
                    dismissProgress(call == uploadCall);
                } else if (output != null && output.getCode() == 1) {
                    // Reference comparison against the stored registration call, since the
                    // parameter shadows the field.
                    if (call == this.call) {
                        if (crmPhotoMvpView != null)
                            crmPhotoMvpView.showToast(output.getMessage(), output.getCode(), 1, output.getIsActive());
                        if(lstCrmPhotos!=null && lstCrmPhotos.size()>0) {
                            deleteCrmPhotos();
                        }
                        if(crmPhotoMvpView!=null) {
                            crmPhotoMvpView.DissmissDialogPrg();
                            crmPhotoMvpView.closeCrm();
                        }
                    } else if (call == uploadCall) {
                        // A successful upload only clears the progress; the photo stays in the
                        // list so its name is sent with the registration.
                        dismissProgress(true);
                    }
                } else {
                    if (crmPhotoMvpView != null)
                        crmPhotoMvpView.showToast(output.getMessage(), output.getCode(),  1, output.getIsActive());
                    dismissProgress(call == uploadCall);
                }
            } else
                dismissProgress(call == uploadCall);
        }
    }

    /**
     * With upload true, clears the selected flag on the current and the last photo, then hides the
     * adapter progress; otherwise it hides the dialog. The flags are cleared even when the view is
     * gone.
     */
    private void dismissProgress(boolean upload) {
        if (upload) {
            currentCRMPhoto.setSelected(false);
            if (lstCrmPhotos.size() > 0)
                lstCrmPhotos.get(lstCrmPhotos.size()-1).setSelected(false);
        }
        if (crmPhotoMvpView == null)
            return;
        if (upload)
            crmPhotoMvpView.dismissAdapterProgress();
        else
            crmPhotoMvpView.DissmissDialogPrg();
    }

    /**
     * The same folder that deleteDirectory removes.
     */
    private void deleteCrmPhotos(){
        externalStorageManager.deleteFolder("/mnt/sdcard/."+MyApplication.getInstance().getMyFolder()+"/CRMPhotos",false);
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        // Stays empty for a Throwable that is not an Exception; the timeout test comes before
        // IOException because both timeout types are IOException subclasses.
        String errorMessage = "";
        if(t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)
            errorMessage=MyApplication.getAppContext().getResources().getString(R.string.ConnectTimeoutException);
        else if(t instanceof IOException)
            errorMessage=MyApplication.getAppContext().getResources().getString(R.string.IOException);
        else if(t instanceof XmlPullParserException)
            errorMessage=MyApplication.getAppContext().getResources().getString(R.string.XmlPullParserException);
        else if(t instanceof Exception)
            errorMessage=MyApplication.getAppContext().getResources().getString(R.string.Exception);
        // The progress indicator to close is chosen by the failed call: the latest upload call
        // closes the photo's progress, any other the dialog. A cancelled call shows no error.
        dismissProgress(call == uploadCall);
        // A cancelled call closes its progress but shows no error toast.
        if(crmPhotoMvpView!=null && !call.isCanceled())
            crmPhotoMvpView.showToast(errorMessage,-1, 1,"1");
    }

}
