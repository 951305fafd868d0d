/*
 * Loads the customer's club score and a club PDF for the club score screen. getClubScore hands
 * over to the interactor, online to its server method and offline to its stored data. The score
 * request itself is sent from onFinishedFetchCellNo once the cell number arrives, and a missing or
 * empty answer falls back to the stored score. Online, a PDF request goes to the server, and its
 * single file is handed to the interactor to save. The call field and MethodName hold the latest
 * request, and onResponse reads MethodName rather than the call to choose its handling.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragClubScoreIntractor;
import com.vallenix.customerRobat.model.fragClubScoreIntractorImpl;
import com.vallenix.customerRobat.view.fragClubScoreMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragClubScorePresenterImpl implements fragClubScorePresenter, Callback<ClsOutput>,
        fragClubScoreIntractor.onClubScoreListener {

    fragClubScoreMvpView clubScoreMvpView;

    fragClubScoreIntractor clubScoreIntractor;

    /**
     * A separate instance, used by the PDF, connectivity and cell-number paths, while getClubScore
     * asks the shared getInstance().
     */
    private InternetConncted internetConncted=new InternetConncted();

    private final APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

    /**
     * Holds whichever request was started last, PDF or score, and each new request overwrites it.
     */
    Call<ClsOutput> call;

    /**
     * MethodName is "getClubScores" or "getClubPDF" once a request has been sent, and onResponse
     * branches on it.
     */
    private String MethodName,CellNo;
    public fragClubScorePresenterImpl(fragClubScoreMvpView clubScoreMvpView) {
        this.clubScoreMvpView = clubScoreMvpView;
        clubScoreIntractor=new fragClubScoreIntractorImpl();
    }

    @Override
    public void getClubScore() {
        // Online, the interactor is asked to go to the server; offline, it is asked for the stored
        // score.
        if(InternetConncted.getInstance().getInternetConnected()){
            clubScoreIntractor.getClubScoreFromServer(this);
        } else {
            clubScoreIntractor.getClubScore(this);
        }
    }

    @Override
    public void getClubPDf(int TypePdf) {
        if(internetConncted.getInternetConnected()){
            if(clubScoreMvpView!=null)
                clubScoreMvpView.showDialogProgress();
            MethodName="getClubPDF";
            // The type is sent as text, so 2 becomes "2", together with the company id from the
            // application.
            call=apiInterface.getClubPDF(MyApplication.getInstance().getCompanyID(),TypePdf+"");
            call.enqueue(this);
        } else {
            // Offline, the interactor is asked for the PDF, with this presenter as listener.
            clubScoreIntractor.getClubPDf(TypePdf,this);
        }
    }

    @Override
    public void checkIfConnected() {
        // Lets the view move on only when online; otherwise it shows a no-internet toast.
        if(internetConncted.getInternetConnected()){
            if(clubScoreMvpView!=null)
                clubScoreMvpView.gotToNextPage();
        } else {
            if(clubScoreMvpView!=null)
                clubScoreMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.noInternet),-1,1,"1");
        }
    }

    /**
     * Cancels the stored call, which is either the PDF request or the score request.
     */
    @Override
    public void cancelCallBack() {
        if (call != null)
            call.cancel();
        call = null;
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // The dialog is closed first for every reply, whichever request it answers.
        if(clubScoreMvpView!=null)
            clubScoreMvpView.DissmissDialogPrg();
        if(MethodName.equalsIgnoreCase("getClubScores")) {
            if (response != null) {
                ClsOutput output = response.body();
                if (output != null) {
                    // Only -1 counts as an error here; any other code is treated as success.
                    if (output.getCode() == -1) {
                        if (clubScoreMvpView != null)
                            clubScoreMvpView.showToast(output.getMessage(), -1, 1, output.getIsActive());
                    } else {
                        //get profileClubScore from server successfully
                        clsProfile profile = output.getProfile();
                        if (profile != null) {
                            // The profile is saved through the interactor before it is shown.
                            clubScoreIntractor.saveSumScoreRegDate(profile);
                            if (clubScoreMvpView != null)
                                clubScoreMvpView.setProfileInfo(profile);
                        } else {
                            // A missing profile, body or response falls back to the stored score.
                            clubScoreIntractor.getClubScore(this);
                        }
                    }
                } else {
                    clubScoreIntractor.getClubScore(this);
                }
            } else {
                clubScoreIntractor.getClubScore(this);
            }
        } else if(MethodName.equalsIgnoreCase("getClubPDF")){
            if(response !=null) {
                // The Pdfs folder is created before the body is checked, so it exists even when
                // the reply is an error.
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Pdfs");
                ClsOutput output = response.body();
                if (output != null) {
                    if (output.getCode() == -1) {
                        if (clubScoreMvpView != null)
                            clubScoreMvpView.showToast(output.getMessage(), -1, 1, output.getIsActive());
                    } else {
                        final List<clsPdfFile> LstPdfs = output.getLstPdf();
                        // Exactly one file counts as success; an empty list, a null list or
                        // several files show the server message instead.
                        if (LstPdfs != null && LstPdfs.size() == 1) {
                            //success
                            clubScoreIntractor.saveClubPDFFromServer(LstPdfs.get(0),this);
                        } else {
                            if (clubScoreMvpView != null)
                                clubScoreMvpView.showToast(output.getMessage(), -1, 1, output.getIsActive());
                        }
                    }
                } else {
                    if (clubScoreMvpView != null)
                        clubScoreMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.errorInFetchingData), -1, 1, "1");
                }
            }
        } else {
            // Reached when MethodName names neither request.
            if (clubScoreMvpView != null)
                clubScoreMvpView.showToast(MyApplication.getAppContext().getString(R.string.errorInFetchingData),-1, 1,"1");
        }
    }


    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        // A cancelled request only closes the dialog and shows no error.
        if (call.isCanceled()) {
            if(clubScoreMvpView!=null)
                clubScoreMvpView.DissmissDialogPrg();
            return;
        }
        String errorMessage = "";
        // The timeout test comes before IOException because both timeout types are IOException
        // subclasses; a non-Exception Throwable leaves the message empty.
        if(t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)
            errorMessage=MyApplication.getAppContext().getResources().getString(R.string.ConnectTimeoutException);
        else if(t instanceof IOException)
            errorMessage=MyApplication.getAppContext().getResources().getString(R.string.IOException);
        else if(t instanceof XmlPullParserException)
            errorMessage=MyApplication.getAppContext().getResources().getString(R.string.XmlPullParserException);
        else if(t instanceof Exception)
            errorMessage=MyApplication.getAppContext().getResources().getString(R.string.Exception);
        if(clubScoreMvpView!=null)
            clubScoreMvpView.DissmissDialogPrg();
        if(clubScoreMvpView!=null)
            clubScoreMvpView.showToast(errorMessage,-1, 1,"1");
    }

    @Override
    public void onFinishedFetchClubScoreRegDate(clsProfile profile) {
        if(clubScoreMvpView!=null)
            clubScoreMvpView.setSumScoreRegDate(profile);
    }

    @Override
    public void onFinishedFetchCellNo(String cellNo) {
        // The cell number arrives here and starts the score request when online.
        CellNo=cellNo;
        if(internetConncted.getInternetConnected()){
            if(clubScoreMvpView!=null)
                clubScoreMvpView.showDialogProgress();
            MethodName="getClubScores";
            // ""+cellNo sends the text "null" when no number was found.
            call=apiInterface.getClubScores(MyApplication.getInstance().getCompanyID(),""+cellNo);
            call.enqueue(this);
        } else {
            clubScoreIntractor.getClubScore(this);
        }
    }

    @Override
    public void OnFinishedSavePdf(clsPdfFile pdfFile) {
        // A null file means saving failed and shows a fetch error.
        if(clubScoreMvpView!=null){
            if(pdfFile!=null)
                clubScoreMvpView.showPDF(pdfFile);
            else
                clubScoreMvpView.showToast(MyApplication.getAppContext().getString(R.string.errorInFetchingData),-1, 1,"1");
        }
    }

    @Override
    public void OnFinishedFestchPdf(clsPdfFile pdfFile) {
        // A null file shows a no-internet message instead of a PDF.
        if(clubScoreMvpView!=null){
            if(pdfFile!=null)
                clubScoreMvpView.showPDF(pdfFile);
            else
                clubScoreMvpView.showToast(MyApplication.getAppContext().getString(R.string.noInternet),-1, 1,"1");
        }
    }

}
