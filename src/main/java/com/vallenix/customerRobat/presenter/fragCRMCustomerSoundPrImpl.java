/*
 * Drives a CRM feedback screen that records a voice file and collects photos, uploads them to the
 * server one request at a time, and then submits the registration form that names them. The
 * constructor asks the model for message maps and the user profile. These come back through
 * onFinishedHashVal and onFinishedProfileSummary, and they must arrive before any upload or send,
 * because those read the cell number, the device ID and the message texts. Every request uses this
 * object as its Retrofit callback. MethodName, isFileSound, isFilePhoto and indexPhoto record
 * which request is in flight, so onResponse can start the next step: the voice upload, then each
 * photo in list order, then the view's readytoSendCrm. Photo files live in storageDir, set by
 * createPath, and currentCRMPhoto is the file that saving, resizing and cropping act on.
 */
package com.vallenix.customerRobat.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.vallenix.customerRobat.model.classes.clsCRMReg;
import com.vallenix.customerRobat.model.classes.clsCrmPhoto;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.clsTypeCRM;
import com.vallenix.customerRobat.model.classes.clsUploadFile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragCRMCustomerSoundIntr;
import com.vallenix.customerRobat.model.fragCRMCustomerSoundIntrImpl;
import com.vallenix.customerRobat.view.fragCrmCustomerSoundMvpV;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the one Retrofit callback for all of its requests, so the response handlers ignore the
 * Call argument and rely on the fields set just before each enqueue.
 */
public class fragCRMCustomerSoundPrImpl implements fragCRMCustomerSoundPr, Callback<ClsOutput>, fragCRMCustomerSoundIntr.onFinishedReadFromDB {

    private final InternetConncted internetConncted;
    private final APIInterface apiInterface;
    fragCRMCustomerSoundIntr intr;
    fragCrmCustomerSoundMvpV myView;
    /**
     * Message texts keyed by ID, filled by onFinishedHashVal; hashFix keys 5 to 9 and hashVal key
     * 12 supply the offline, failure and error toasts, so those paths need the maps loaded first.
     */
    private HashMap<Integer, clsIDValues> hashVal, hashFix;
    private clsProfile currentProfile;
    /**
     * Set by a voice upload and cleared when the photo chain starts; onResponse checks it before
     * isFilePhoto to decide what follows a successful upload.
     */
    private boolean isFileSound = false;
    private boolean isFilePhoto = false;
    /**
     * Name of the request in flight, either uploadFile or sendCrmReg, which onResponse reads to
     * choose the dialog handling and the next step.
     */
    private String MethodName;
    /**
     * Voice file name without the .wav extension, passed to the view after its upload returns.
     */
    private String FileName;
    private static final int RequestCamera = 1;
    private static final int RequestGallery = 2;

    /**
     * Folder for new photo files, set by createPath; while it is null, File.createTempFile puts
     * photos in the system temp directory.
     */
    File storageDir;
    /**
     * Photo that saveImage, resizeImage, CropImage and refreshPhotoList act on; each
     * onReadyPhotoPic replaces it and a failed file creation sets it to null, so those calls need
     * a successful onReadyPhotoPic first.
     */
    clsCrmPhoto currentCRMPhoto;
    List<clsCrmPhoto> lstCrmPhotos;

    /**
     * Index of the photo whose upload is in flight, or -1 when none has started.
     */
    int indexPhoto = -1;

    //region Constructor
    public fragCRMCustomerSoundPrImpl(fragCrmCustomerSoundMvpV myView) {
        this.internetConncted = new InternetConncted();
        this.apiInterface = APIClient.getClient().create(APIInterface.class);
        this.myView = myView;
        this.intr = new fragCRMCustomerSoundIntrImpl(this);
        // Results come back through onFinishedHashVal and onFinishedProfileSummary rather than as
        // return values.
        intr.ReadHashVal(23 , 10);
        intr.ReadSummaryProfile();
    }
    //endregion
    Call<ClsOutput> call;


    //region CRMPhotoPr Implementation
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        // The buffer is sized from the file length up front, and the loop keeps reading because
        // one read may return fewer bytes than asked; a read of -1 stops it early, and the check
        // below turns the short count into an IOException.
        long length = file.length();
        byte[] bytes = new byte[(int)length];
        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length
                && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "+file.getName());
        }
        is.close();
        return bytes;
    }

    @Override
    public void SendOutputFile(File mFile, clsTypeCRM clsTypeCRM) {// برای آپلود فایل صدا
        if (internetConncted.getInternetConnected()) {
            byte[] bytes = new byte[0];
            try {
                // If reading fails, the empty array is kept, so the request still goes out with
                // empty content under the new file name.
                bytes = loadFile(mFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] encoded = Base64.encodeBase64(bytes);
            String base64Encoded = new String(encoded);
            // rand is 100000 to 999999. For rand 100003 and type id 4, FileName is "crmVoice_" +
            // cell number + "1000034".
            int rand =(new Random()).nextInt(900000) + 100000;
            FileName = "crmVoice_" + currentProfile.getCellNo() + rand + clsTypeCRM.getTypeID();
            // Marks the next successful response as the voice upload; resetting indexPhoto lets
            // the photo chain that follows start at the first photo.
            isFileSound = true;
            indexPhoto = -1;
            MethodName = "uploadFile";
            // The server name gets .wav, while FileName keeps the bare name handed to the view in
            // onResponse.
            clsUploadFile uploadFile = new clsUploadFile(base64Encoded, FileName + ".wav" ,clsTypeCRM.getTypeID()+"");
            uploadFile.setCellNo(currentProfile.getCellNo());
            uploadFile.setDeviceID(currentProfile.getDeviceID());
            call = apiInterface.uploadFile(uploadFile);
            call.enqueue(this);
        } else {
            if (myView != null) {
                myView.DissmissDialogPrg();
                myView.ShowToast(hashFix.get(5).getValue(), -1, 1, "1");
            }
        }
    }

    @Override
    public void PlayAudio(File file) {

    }

    @Override
    public void cancelCallBack() {
        // Clears the photo folder and the recorder folder, the same two that a successful
        // sendCrmReg clears, then cancels the last enqueued request.
        String root = "/mnt/sdcard/." + MyApplication.getInstance().getMyFolder()+"/CRMPhotos";
        externalStorageManager.deleteFolder(root, false);
        root="/storage/emulated/0/Audio Recorder";
        externalStorageManager.deleteFolder(root, false);
        if(call !=null)
            call.cancel();
        call = null;
    }
    //endregion


    //region CRM PhotoPr Implementation
    @Override
    public void onReadyPhotoPic(int Crmtype, int RequestCode) {
        createCrmImageFile(Crmtype);
        // Null means the temp file could not be created, so the view is not told about a photo.
        if (currentCRMPhoto == null)
            return;

        // Only RequestGallery routes to the gallery; any other code, RequestCamera included, goes
        // to the camera.
        if (RequestCode == RequestGallery) {
            if(myView!=null){
                myView.onPicPhotoFromGallery(currentCRMPhoto);
            }
        } else {
            if(myView!=null){
                myView.onPicPhotoFromCamera(currentCRMPhoto);
            }

        }
    }

    private void createCrmImageFile(int CrmId) {
        String imageFileName = "crmPhoto_" + CrmId + "_";
        File image = null;
        try {
            // createTempFile creates an empty file and puts a generated number between prefix and
            // suffix, so CrmId 3 gives crmPhoto_3_ followed by digits and .jpg, unique within the
            // folder.
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
            currentCRMPhoto = null;
            return;
        }
        currentCRMPhoto = new clsCrmPhoto();
        currentCRMPhoto.setCrmType(CrmId);
        currentCRMPhoto.setImageFileName(image.getName());
        currentCRMPhoto.setImagePath(image.getAbsolutePath());

    }

    @Override
    public void createPath(String folderName) {
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/" + folderName);
        storageDir = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/" + folderName);

        // Starts a fresh photo list, so refreshPhotoList and onDeleteUploadPic need this called
        // first; calling it again drops the photos already listed, while their files stay on disk.
        lstCrmPhotos=new ArrayList<>();
    }

    @Override
    public void saveImage(Bitmap photo) {
        // Overwrites the current photo file with the bitmap as JPEG at quality 100, compressing
        // into memory first; write errors are only printed.
        try (FileOutputStream fOut = new FileOutputStream(new File(currentCRMPhoto.getImagePath()))) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            fOut.write(bos.toByteArray());
            fOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resizeImage() {
        // Reads the current photo file through ImageResizer and gives the resulting bitmap to the
        // view.
        Bitmap resizedBitmap = ImageResizer.resizeImageToBitmap(new File(currentCRMPhoto.getImagePath()),80, "/mnt/sdcard/.ACE_Seed/CRMPhotos", 500);
        if (myView != null) {
            myView.setResizedPhoto(resizedBitmap);// Call the view to set Resized Bitmap
        }
    }

    @Override
    public void CropImage(Uri resultUri, Fragment fragment) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        // Free-style cropping lets the user change the crop frame's aspect ratio.
        options.setFreeStyleCropEnabled(true);

        // The crop result overwrites the current photo file, and UCrop reports the outcome to the
        // given fragment.
        Uri destinationUri = Uri.fromFile(new File(currentCRMPhoto.getImagePath()));
        UCrop.of(resultUri, destinationUri)
                .withOptions(options)
                .start(MyApplication.getAppContext(), fragment);
    }

    @Override
    public void refreshPhotoList() {
        lstCrmPhotos.add(currentCRMPhoto);
        // A size of one means the list was empty, so the view builds its adapter; later photos
        // only refresh it. After every photo is deleted, the next one builds the adapter again.
        if(lstCrmPhotos.size() == 1){
            if (myView != null) {
                myView.setAdapter(lstCrmPhotos);// Call the view to set Initialize Adapter
            }
        }else{
            if (myView != null) {
                myView.onNewPhotoInserted(lstCrmPhotos);// Call the view to set Refresh Adapter
            }
        }
    }

    @Override
    public void onDeleteUploadPic(int position) {
        // position must be a valid index into lstCrmPhotos, or get and remove throw.
        File deletefile = new File(lstCrmPhotos.get(position).getImagePath());
        if(deletefile.exists())
            deletefile.delete();
        lstCrmPhotos.remove(position);
        if(myView != null){
            myView.onItemDeleted(lstCrmPhotos,position);    // Call the view to Refresh List after Delete!
        }
    }

    @Override
    public void uploadPhotoFileToserver(List<clsCrmPhoto> list_crmPhotos) {
        isFileSound = false;
        if (InternetConncted.getInstance().getInternetConnected()) {
            // indexPhoto starts at -1, and each call moves it to the next photo. onResponse calls
            // back in after each success, so photos upload one at a time in list order. A voice
            // upload, a sent form or a failed request sets it back to -1.
            indexPhoto++;
            // Example with two photos: the first call uploads index 0, and its success calls back
            // in to upload index 1. That success sees indexPhoto equal to size minus one, and
            // onResponse ends the chain. This branch is reached only when the list is empty or the
            // index has passed the end.
            if(indexPhoto != list_crmPhotos.size()){
                isFilePhoto = true;
                MethodName = "uploadFile";
                try {
                    // Photos go up with type "2" under the file names given at creation; the
                    // request is built here but enqueued only after the try.
                    clsUploadFile uploadRequest = new clsUploadFile(externalStorageManager.convertToBase64(Uri.fromFile(new File(list_crmPhotos.get(indexPhoto).getImagePath()))), list_crmPhotos.get(indexPhoto).getImageFileName(),"2");
                    uploadRequest.setCellNo(currentProfile.getCellNo());
                    uploadRequest.setDeviceID(currentProfile.getDeviceID());
                    call = apiInterface.uploadFile(uploadRequest);
                } catch (IOException e) {
                    // If a photo cannot be converted to Base64, the chain stops and the progress
                    // UI is closed.
                    e.printStackTrace();
                    if (myView != null) {
                        myView.DissmissDialogPrg();
                        myView.StopProgress();
                    }
                    return;
                }
                call.enqueue(this);
            }else{
                isFilePhoto = false;
                myView.readytoSendCrm();
            }
        }else{
            if (myView != null) {
                myView.ShowToast(hashFix.get(5).getValue(), 0, 0, "1");
            }
        }
    }

    @Override
    public void sendCRMReg(clsTypeCRM ClsTypeCRM, String crmComment, String voiceFileName, List<clsCrmPhoto> crmphotos) {
        indexPhoto = -1;
        clsCRMReg data = new clsCRMReg();
        data.setCrmType(ClsTypeCRM);
        data.setCellNo(Long.valueOf(currentProfile.getCellNo()));
        data.setCRMComment(crmComment);
        data.setCrmVoice(voiceFileName);

        List<String> photoNames = new ArrayList<>();
        // Only the photo file names are sent, the same names used for their uploads; a null or
        // empty list still sends an empty list rather than none.
        if(crmphotos != null && crmphotos.size() > 0) {
            for(clsCrmPhoto crmPhoto : crmphotos)
            {
                photoNames.add(crmPhoto.getImageFileName());
            }
            data.setLstCrmPhotos(photoNames);
        }else{
            data.setLstCrmPhotos(new ArrayList<String>());
        }

        if (InternetConncted.getInstance().getInternetConnected()) {
            MethodName = "sendCrmReg";
            call = apiInterface.sendCrmReg(data);
            call.enqueue(this);
        } else {
            if (myView != null) {
                myView.ShowToast(hashFix.get(5).getValue(), 0, 0, "1");
            }
        }
    }

    //region web Service Implementation
    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {

        if(myView!=null){
            // During uploads the progress dialog stays open across the chain. A voice upload
            // passes its name to the view as soon as any response arrives, before the result code
            // is checked.
            if (MethodName == "uploadFile"){
                if (isFileSound == true)
                {
                    myView.setFileName(FileName);
                }

            }else{
                myView.DissmissDialogPrg();
            }
        }
        if (response != null) {
            ClsOutput clsOutput1 = response.body();
            if (clsOutput1 != null) {
                // Code -1 shows the server's message and isActive flag and starts no further step.
                if (clsOutput1.getCode() == -1) {
                    if (myView != null) {
                        myView.ShowToast(clsOutput1.getMessage(), -1, 1, clsOutput1.getIsActive());
                    }
                }
                else if (clsOutput1 != null && clsOutput1.getCode() == 1) {
                    // A registered form ends the flow, so the photo and recorder folders are
                    // cleared here.
                    if(MethodName.equalsIgnoreCase("sendCrmReg"))
                    {
                        String root = "/mnt/sdcard/." + MyApplication.getInstance().getMyFolder()+"/CRMPhotos";
                        externalStorageManager.deleteFolder(root, false);
                        root="/storage/emulated/0/Audio Recorder";
                        externalStorageManager.deleteFolder(root, false);
                        if(myView !=null)
                        {
                            myView.showDialogSendCrm();
                        }

                    }
                    else if (MethodName == "uploadFile") {
                        // After the voice file, photos start only if lstCrmPhotos has entries;
                        // otherwise the form is ready to send.
                        if(isFileSound == true){
                            if (myView != null) {
                                if (lstCrmPhotos != null && lstCrmPhotos.size() > 0) {
                                    uploadPhotoFileToserver(lstCrmPhotos);
                                }else{
                                    myView.readytoSendCrm();
                                }
                            }
                        }else if(isFilePhoto == true){
                            // The photo chain compares against lstCrmPhotos, so that must be the
                            // list passed to uploadPhotoFileToserver for the last index to match.
                            if(indexPhoto == lstCrmPhotos.size()-1)
                            {
                                isFilePhoto =false;
                                isFileSound =false;
                                myView.readytoSendCrm();
                            }else {
                                uploadPhotoFileToserver(lstCrmPhotos);
                            }
                        }
                        else
                            myView.readytoSendCrm();
                    }
                } else {
                    // Any code other than 1 or -1 shows hashVal entry 12.
                    if(myView!=null){
                        myView.DissmissDialogPrg();
                        myView.ShowToast(hashVal.get(12).getValue(), -1, 1, "1");
                    }
                }
            } else if (myView != null) {
                myView.DissmissDialogPrg();
            }
        } else {
            if(myView!=null){
                myView.DissmissDialogPrg();
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        // Resetting the index means a retry re-uploads from the first photo.
        indexPhoto = -1;
        if (myView != null)
            myView.DissmissDialogPrg();
        if (myView != null) myView.StopProgress();
        String _message = "";
        // Timeouts are tested before IOException because both timeout types are IOException
        // subclasses and would otherwise get the general network message. A Throwable that is not
        // an Exception leaves the message empty.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            _message = hashFix.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            _message = hashFix.get(8).getValue();
        } else if (t instanceof IOException) {
            _message = hashFix.get(7).getValue();
        } else if (t instanceof Exception) {
            _message = hashFix.get(6).getValue();
        }
        if (myView != null) {
            myView.ShowToast(_message, -1, 1, "1");
        }
    }

    @Override
    public void onFinishedProfileSummary(clsProfile profile) {
        // Supplies the cell number and device ID that every upload and the form read.
        this.currentProfile = profile;
    }

    @Override
    public void onFinishedHashVal(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashFix) {
        //region Set Hash
        //region Set the Fix Hash Values
        this.hashFix = hashFix;
        //endregion
        //region Set The Val Hash Values
        this.hashVal = hashVal;
        //endregion
        if (myView != null) {
            myView.setHash(this.hashFix, this.hashVal);// Call the view to Set the Hash values
        }
        //endregion
    }
    //endregion

    //endregion

}
