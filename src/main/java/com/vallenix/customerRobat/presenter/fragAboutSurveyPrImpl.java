/*
 * Presenter for the about-survey screen. The constructor builds the interactor with this presenter
 * as its DbManger and immediately asks it to read the ID-value maps. Those maps arrive in
 * onFinishedReadIdVal, which stores them and passes them to the view. getAboutSurvey sends the
 * survey request, and onResponse shows the returned survey. The offline message and the onFailure
 * texts are looked up in hashF by key, so they depend on that map having arrived first.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsAboutSurvey;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragAboutSurveyIntr;
import com.vallenix.customerRobat.model.fragAboutSurveyIntrImpl;
import com.vallenix.customerRobat.view.fragAboutSurveyMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragAboutSurveyPrImpl implements fragAboutSurveyPr , Callback<ClsOutput> {

    fragAboutSurveyMvpView myView;
    Call<ClsOutput> call;
    private String MethodName;
    fragAboutSurveyIntr intr;
    private InternetConncted internetConncted;
    private APIInterface apiInterface;
    /**
     * Message map filled by onFinishedReadIdVal. It is read by key 5 for the offline toast and by
     * keys 6 to 9 for failure texts.
     */
    private HashMap<Integer, clsIDValues> hashF;
    private HashMap<Integer,clsIDValues> hash1;


    public fragAboutSurveyPrImpl(fragAboutSurveyMvpView myView) {
        this.myView = myView;

        intr=new fragAboutSurveyIntrImpl(this);
        internetConncted=new InternetConncted();
        apiInterface = APIClient.getClient().create(APIInterface.class);//read data from api
        // Called last, after myView, the interactor and the API interface are set. If the callback
        // runs at once, it can still reach the view and the fields.
        intr.readAllHash(10,24);
    }

    @Override
    public void getAboutSurvey(clsSurveyForm survey) {
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAboutSurvey";
            call = apiInterface.getAboutSurvey(MyApplication.getInstance().getCompanyID(), "" + survey.getSurveyID());
            call.enqueue(this);
        }else {

            // The offline toast reads key 5 from hashF, which is null until onFinishedReadIdVal
            // has run.
            myView.showToast("" + hashF.get(5).getValue() , "1");

        }
    }


    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        if (response != null) {

            ClsOutput body = response.body();

            if (body != null) {
                if (body.getCode() == -1) {

                    if(myView!=null)
                        myView.showToast(body.getMessage(),body.getIsActive());

                } else {
                    externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder());
                    externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/Survey");


                    // getAboutSurvey is the only request this class sends, so this check always
                    // matches once a request has gone out.
                    if (MethodName.equalsIgnoreCase("getAboutSurvey")) {

                        // The survey is handed to the view without a null check on the survey
                        // itself.
                        clsAboutSurvey aboutSurvey = body.getAboutSurvey();

                        if (this.myView!=null) {
                            myView.ShowAboutSurvey(aboutSurvey);
                        }


                    }

                }
            }//end body!=null
        }
    }




    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String str = "";
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException){
            // Timeouts are tested before IOException, which they extend. A Throwable that is not
            // an Exception leaves the toast text empty.
            str += hashF.get(9).getValue();
        }else if (t instanceof XmlPullParserException){
            str += hashF.get(8).getValue();
        }else if (t instanceof IOException){
            str += hashF.get(7).getValue();
        }else if (t instanceof Exception){
            str += hashF.get(6).getValue();
        }

        if(myView!=null)
            myView.showToast("" + str ,"1" );
    }

    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1) {
        // Both maps are kept so that later toasts can look up their text, then forwarded to the
        // view.
        this.hash1=hash1;
        this.hashF=hashF;
        if (this.myView!=null)
            this.myView.setAllHashs(hashF,hash1);
    }
}
