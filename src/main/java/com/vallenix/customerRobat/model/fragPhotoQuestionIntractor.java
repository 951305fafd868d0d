package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionPhotoAnswer;

import java.util.HashMap;
import java.util.List;

/**
 * class to handle photo question All methods And operations developed
 * in this part All methods relevant to this class is fulfilled via  this interface implantation
 * (view)-->(presenter)-->(model)-->(this)-->(result)return-->(model)-->fetch-->(presenter)...
 */
public interface fragPhotoQuestionIntractor {

    void selectSurveyQuestionPhoto(clsSurveyForm surveyForm,
                                   clsSurveyQuestion question);

    void saveCurrentPhotoTaken(clsSurveyQuestionPhotoAnswer answer);

    void deletePic(clsSurveyQuestionPhotoAnswer answer);

    void deletePicUploaded(clsSurveyQuestionPhotoAnswer answer);

    void readAllHashs(int sharedFormID, int formID);

    interface onManageInfoFromDB {
        void onFinishedDeleteData();

        void onFinishedFetchData(List<clsSurveyQuestionPhotoAnswer> lst);

        void onFinishedInsertData(clsSurveyQuestionPhotoAnswer result);

        void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashMapF, HashMap<Integer, clsIDValues> hashMap1);
    }

}
