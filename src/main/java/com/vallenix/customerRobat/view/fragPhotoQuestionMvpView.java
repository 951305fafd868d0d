/*
 * Declares the calls an implementing view must accept for a list of photo answers: adapter
 * progress, label maps, list binding with an empty flag, resized bitmaps, camera or gallery picks
 * for one answer, and list updates after an insert or a delete. Only signatures are declared, so
 * call order is up to implementers.
 */
package com.vallenix.customerRobat.view;

import android.graphics.Bitmap;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionPhotoAnswer;

import java.util.HashMap;
import java.util.List;

public interface fragPhotoQuestionMvpView {

    void showAdapterProgress();

    void setAllHash(HashMap<Integer, clsIDValues> mapVal,HashMap<Integer, clsIDValues> mapWellcome);

    void dismissAdapterProgress();

    void setAdapter(List<clsSurveyQuestionPhotoAnswer> lstPhotos,boolean isEmpty);

    void setResizedPhoto(Bitmap bitmap);

    void onPicPhotoFromCamera(clsSurveyQuestionPhotoAnswer photoAnswer);

    void onPicPhotoFromGallery(clsSurveyQuestionPhotoAnswer photoAnswer);

    void onNewPhotoInserted(List<clsSurveyQuestionPhotoAnswer> lstPhotos);

    void onItemDeleted(List<clsSurveyQuestionPhotoAnswer> lstPhotos,int position);

    void showToast(String txt,int duration,int mode,String title);

}
