/*
 * Drives a photo-answer survey question: it makes a uniquely named JPEG file for each new photo,
 * lets the view fill it from the camera or gallery, then saves, resizes or crops it into that same
 * file. currentPhoto is the photo in progress and is shared by every later step, so
 * onReadyPhotoPic must succeed before saveImage, resizeImage, CropImage, refreshPhotoList or
 * uploadFileToserver run. Uploads go to the server through Retrofit; a reply with code 1 has the
 * interactor store the photo, and onFinishedInsertData copies its assigned ID back. Deletes and
 * message lookups also go through the interactor and return through its onFinished callbacks.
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
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionPhotoAnswer;
import com.vallenix.customerRobat.model.classes.clsUploadFile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragPhotoQuestionIntractor;
import com.vallenix.customerRobat.model.fragPhotoQuestionIntractorImpl;
import com.vallenix.customerRobat.view.fragPhotoQuestionMvpView;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragPhotoQuestionPresenterImpl implements fragPhotoQuestionPresenter,Callback<ClsOutput> ,fragPhotoQuestionIntractor.onManageInfoFromDB{



    fragPhotoQuestionIntractor photoQuestionIntractor;
    /**
     * Photos shown in the list; createPath resets it to empty and onFinishedFetchData replaces it
     * with stored ones, so one of them must run before refreshPhotoList adds to it.
     */
    List<clsSurveyQuestionPhotoAnswer> lstQuestionPhotoTaken;
    fragPhotoQuestionMvpView photoQuestionMvpView;
    /**
     * Index handed to onDeleteUploadPic or onDeletePic and read back by onFinishedDeleteData to
     * find the entry to remove; onResponse also checks it against the list size before saving an
     * upload.
     */
    private int currentDeleteIndex;
    /**
     * Lookup tables filled by onFinishedReadIdVal; hashF supplies the user messages, and keys 5 to
     * 9 are used here for the offline and failure toasts.
     */
    private HashMap<Integer, clsIDValues> hash1,hashF;

    private static final int RequestCamera= 1;
    /**
     * onReadyPhotoPic compares only against RequestGallery; any other code, RequestCamera
     * included, opens the camera.
     */
    private static final int RequestGallery= 2;
    private File storageDir;
    /**
     * Name of the pending request, checked in onResponse to decide how a successful result is
     * handled.
     */
    private String MethodName;
    clsSurveyForm surveyForm;
    clsSurveyQuestion surveyQuestion;
    clsSurveyQuestionPhotoAnswer currentPhoto;
    private APIInterface apiInterface;
    /**
     * Pending upload, kept so cancelCallBack can cancel it.
     */
    Call<ClsOutput> call;
    boolean isCancelled=false;

    public fragPhotoQuestionPresenterImpl(fragPhotoQuestionMvpView photoQuestionMvpView, clsSurveyForm surveyForm,clsSurveyQuestion surveyQuestion){
        this.photoQuestionMvpView=photoQuestionMvpView;
        this.surveyForm=surveyForm;
        this.surveyQuestion=surveyQuestion;
        apiInterface = APIClient.getClient().create(APIInterface.class);
        photoQuestionIntractor=new fragPhotoQuestionIntractorImpl(this);
        // The ID-value tables are requested right away but arrive later in onFinishedReadIdVal, so
        // hashF stays unset until then.
        photoQuestionIntractor.readAllHashs(10, 24);

    }

    @Override
    public void onReadyPhotoPic(int RequestPic) {

        // A fresh target file is made before either capture path, so currentPhoto always refers to
        // the photo being taken now. Without one, nothing is opened.
        createCrmImageFile();
        if (currentPhoto == null)
            return;
        if(RequestPic==RequestGallery){
            if(this.photoQuestionMvpView!=null){
                this.photoQuestionMvpView.onPicPhotoFromGallery(this.currentPhoto);
            }
        }else {
            if(this.photoQuestionMvpView!=null){
                this.photoQuestionMvpView.onPicPhotoFromCamera(this.currentPhoto);
            }
        }
    }

    @Override
    public void createPath(String folderName) {
        // The app folder is created before its subfolder; storageDir then points at the subfolder,
        // where createCrmImageFile makes its files.
        externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("."+MyApplication.getInstance().getMyFolder()+"/"+folderName);
        this.storageDir = new File("/mnt/sdcard/."+MyApplication.getInstance().getMyFolder()+"/"+folderName);
        // Each call starts an empty list, dropping any photos read before.
        this.lstQuestionPhotoTaken=new ArrayList<clsSurveyQuestionPhotoAnswer>();
    }

    @Override
    public void saveImage(Bitmap bitmap) {
        try {
            // The bitmap is encoded as JPEG at full quality into memory first, then written over
            // currentPhoto's file; the finally block closes the stream even when the write fails,
            // and errors are only printed.
            FileOutputStream fout = new FileOutputStream(new File(currentPhoto.getImagePath()));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] data = bytes.toByteArray();
            try {
                fout.write(data);
                fout.flush();
            } finally {
                fout.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resizeImage() {
        // Reads back currentPhoto's file, so the capture or saveImage must have filled it first;
        // the result is passed to the view, not kept here.
        Bitmap bitmap = ImageResizer.resizeImageToBitmap(new File(currentPhoto.getImagePath()),
                80, "/mnt/sdcard/."+ MyApplication.getInstance().getMyFolder()+"/Survey",500);
        if(this.photoQuestionMvpView!=null){
            this.photoQuestionMvpView.setResizedPhoto(bitmap);
        }

    }

    @Override
    public void CropImage(Uri resulturi, Fragment fragment) {
        // Crop output is written to currentPhoto's own file as JPEG at quality 90, overwriting
        // what that file held, and free-style cropping lets the user change the aspect ratio;
        // UCrop returns its result to the given fragment.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);

        UCrop.of(resulturi, Uri.fromFile(new File(currentPhoto
                .getImagePath()))).withOptions(options)
                .start(MyApplication.getAppContext(), fragment);
    }

    @Override
    public void refreshPhotoList() {



        // The first photo makes the view build its adapter, later ones only report an insertion;
        // for example after the third photo the size is 3 and onNewPhotoInserted runs.
        lstQuestionPhotoTaken.add(currentPhoto);
        if(lstQuestionPhotoTaken.size()==1){
            if(this.photoQuestionMvpView!=null){
                this.photoQuestionMvpView.setAdapter(this.lstQuestionPhotoTaken,false);
            }
        }else {
                        if(this.photoQuestionMvpView!=null){
                this.photoQuestionMvpView.onNewPhotoInserted(this.lstQuestionPhotoTaken);
            }
        }
    }


    @Override
    public void uploadFileToserver() {

        // The upload mark is set on the current photo and on the last list entry, where
        // refreshPhotoList put it; the IOException path below, any reply code other than 1 and
        // onFailure clear it with clearUploadMark.
        currentPhoto.setSelected(true);
        lstQuestionPhotoTaken.get(lstQuestionPhotoTaken.size()-1).setSelected(true);

        if(InternetConncted.getInstance().getInternetConnected()){
            if(this.photoQuestionMvpView!=null){
                this.photoQuestionMvpView.showAdapterProgress();
            }

            MethodName="uploadFile";
            call=null;
            try {
                // The file is sent as Base64 text with its file name, the fixed value "2" and the
                // user's cell number; reading the file can throw IOException, and then the mark is
                // cleared and nothing is sent.
                clsUploadFile file=new clsUploadFile(externalStorageManager.convertToBase64(Uri.fromFile(new File(currentPhoto
                        .getImagePath()))),currentPhoto.getImageFileName(),
                        "2");
                file.setCellNo(MyApplication.getCellNo());
                call=apiInterface.uploadFile(file);
            } catch (IOException e) {
                e.printStackTrace();
                clearUploadMark();
                if(this.photoQuestionMvpView!=null){
                    this.photoQuestionMvpView.dismissAdapterProgress();
                }
                return;
            }
            // enqueue runs asynchronously; the result comes back to this object in onResponse or
            // onFailure.
            call.enqueue(this);
        }else {
            if(this.photoQuestionMvpView!=null){
                // Offline, only a toast with message 5 of hashF is shown.
                this.photoQuestionMvpView.showToast(hashF.get(5).getValue(),0,0,"1");
            }
        }

    }

    @Override
    public void onDeleteUploadPic(int index) {
        this.currentDeleteIndex=index;
        // The saved index lets onFinishedDeleteData find the entry once the delete is reported
        // finished.
        this.photoQuestionIntractor.deletePicUploaded(lstQuestionPhotoTaken.get(index));
    }

    @Override
    public void getPhotoTaken() {
        // Results arrive in onFinishedFetchData, which replaces the list.
        this.photoQuestionIntractor.selectSurveyQuestionPhoto(surveyForm,surveyQuestion);
    }

    @Override
    public void onDeletePic(int index) {
        this.currentDeleteIndex=index;
        this.photoQuestionIntractor.deletePic(lstQuestionPhotoTaken.get(index));
    }

    @Override
    public void cancelCallBack() {
        if(call!=null){
            // Retrofit still calls onFailure for a cancelled call, and that method sees isCanceled
            // and skips its toast; clearing call afterwards makes a second cancel do nothing.
            call.cancel();
        }
        call=null;
    }

    private void createCrmImageFile() {
        // Create an image file name
        File image = null;
        // For survey 12 and question 7 the prefix is "photo_12_7_"; createTempFile appends digits
        // and ".jpg" to give a new unique file inside storageDir, or in the default temp folder
        // when storageDir is null.
        String imageFileName = "photo" +"_"+surveyForm.getSurveyID()+"_"+surveyQuestion.getQuestionID()+"_";
        try {
            image = File.createTempFile(imageFileName, ".jpg", this.storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            // Setting null here, rather than keeping the previous photo, keeps a later capture
            // from overwriting an earlier photo's file.
            currentPhoto = null;
            return;
        }

        currentPhoto = new clsSurveyQuestionPhotoAnswer();

        currentPhoto.setImageFileName(image.getName());
        currentPhoto.setImagePath(image.getAbsolutePath());
    }


    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        if(response!=null){
            ClsOutput Output=response.body();
            if(Output!=null){
                // Any code other than 1 counts as failure and clears the upload mark; code -1 and
                // every other non-1 code show the server's message, while 1 stores the photo.
                if(Output.getCode()!=1)
                    clearUploadMark();
                if(this.photoQuestionMvpView!=null){
                    this.photoQuestionMvpView.dismissAdapterProgress();
                }
                if(Output.getCode()==-1){
                    if(this.photoQuestionMvpView!=null){
                        this.photoQuestionMvpView.showToast(Output.getMessage(),Output.getCode(),1,Output.getIsActive());
                    }
                }
                else{
                    if(Output!=null&&Output.getCode()==1) {

                        if (MethodName.equalsIgnoreCase("uploadFile")) {
                            if(this.photoQuestionMvpView!=null) {
                                this.photoQuestionMvpView.dismissAdapterProgress();
                            }
                            // The photo is stored only while currentDeleteIndex is still a valid
                            // list index; with 3 photos, 0 to 2 pass and 3 does not. The
                            // interactor then reports the stored item to onFinishedInsertData.
                            if(currentDeleteIndex<=lstQuestionPhotoTaken.size()-1) {
                                this.photoQuestionIntractor.saveCurrentPhotoTaken(currentPhoto);
                            }
                        }
                    }else {
                        if(this.photoQuestionMvpView!=null){
                            this.photoQuestionMvpView.showToast(Output.getMessage(),Output.getCode(),1,Output.getIsActive());
                        }
                    }
                }
            }
        }


    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String message = "";
        // Timeouts are tested first because SocketTimeoutException is also an IOException and
        // would otherwise get the general I/O message; a Throwable that matches no case leaves the
        // message empty.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            message=this.hashF.get(9).getValue();
        } else if (t instanceof IOException) {
            message=this.hashF.get(7).getValue();
        } else if (t instanceof XmlPullParserException) {
            message=this.hashF.get(8).getValue();
        }else if (t instanceof Exception) {
            message=this.hashF.get(6).getValue();
        }

        clearUploadMark();
        if(this.photoQuestionMvpView!=null){
            this.photoQuestionMvpView.dismissAdapterProgress();
            // A call stopped through cancelCallBack still clears the mark and hides the progress,
            // but shows no toast.
            if(!call.isCanceled())
                this.photoQuestionMvpView.showToast(message,-1,1,"1");
        }
    }

    /**
     * Clears the upload mark that uploadFileToserver set, as onFinishedInsertData does after a
     * successful upload.
     */
    private void clearUploadMark() {
        currentPhoto.setSelected(false);
        // The size check keeps an empty list, for example after every photo was deleted, from
        // throwing.
        if(lstQuestionPhotoTaken.size()>0)
            lstQuestionPhotoTaken.get(lstQuestionPhotoTaken.size()-1).setSelected(false);
    }


    @Override
    public void onFinishedFetchData(List<clsSurveyQuestionPhotoAnswer> lstQuestionPhotoTaken) {

        this.lstQuestionPhotoTaken=lstQuestionPhotoTaken;

        if(this.photoQuestionMvpView!=null){
            // setAdapter gets true here, whereas refreshPhotoList passes false when it adds the
            // first new photo.
            this.photoQuestionMvpView.setAdapter(this.lstQuestionPhotoTaken,true);
        }
    }

    @Override
    public void onFinishedInsertData(clsSurveyQuestionPhotoAnswer item) {

        // The ID assigned by the interactor is copied onto currentPhoto and onto the last list
        // entry, where refreshPhotoList put it, and both lose the upload mark.
        currentPhoto.setAID(item.getAID());
        currentPhoto.setSelected(false);
        lstQuestionPhotoTaken.get(lstQuestionPhotoTaken.size()-1).setAID(item.getAID());
        lstQuestionPhotoTaken.get(lstQuestionPhotoTaken.size()-1).setSelected(false);
    }

    @Override
    public void onFinishedDeleteData() {
        // The file name is read from the entry at currentDeleteIndex, so the file must be found
        // and deleted before that entry is removed; the view then gets the shorter list and the
        // removed index.
        File file = new File("/mnt/sdcard/."+MyApplication.getInstance().getMyFolder()+"/Survey/" + lstQuestionPhotoTaken
                .get(currentDeleteIndex).getImageFileName());
        if (file.exists())
            file.delete();

        lstQuestionPhotoTaken.remove(currentDeleteIndex);

        if(this.photoQuestionMvpView!=null){
            this.photoQuestionMvpView.onItemDeleted(lstQuestionPhotoTaken,currentDeleteIndex);
        }
    }

    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF,HashMap<Integer, clsIDValues> hash1) {
        this.hash1 = hash1;
        this.hashF = hashF;
        if(this.photoQuestionMvpView!=null){
            this.photoQuestionMvpView.setAllHash(hashF,hash1);
        }
    }



}
