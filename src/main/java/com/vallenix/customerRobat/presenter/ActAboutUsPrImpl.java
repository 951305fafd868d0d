/*
 * Presents one PDF chosen by type. The locally stored copy is read first, then refreshed from the
 * server when online. ReadCurrentPdfFile asks the interactor for the stored record, and the
 * interactor answers through the OnFinished methods, because the constructor hands it this
 * presenter. Online, that record's type and AID go to getPdfFile, and the Retrofit callbacks below
 * handle the reply. A single returned PDF is saved and then shown through OnFinishedSavePdf. An
 * error code, or any other list size, falls back to the stored copy of the same type. Offline, the
 * stored record is shown directly.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.ActAboutUsIntr;
import com.vallenix.customerRobat.model.ActAboutUsIntrImpl;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.view.ActAboutUsMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActAboutUsPrImpl implements ActAboutUsPr, Callback<ClsOutput> {

    ActAboutUsIntr intr;
    /**
     * Type from the last ReadCurrentPdfFile call, kept so onResponse can reread the stored PDF of
     * that type when the server gives nothing to save.
     */
    private int typeP;
    ActAboutUsMvpView myView;
    private InternetConncted internetConncted;
    private final APIInterface apiInterface;
    private String MethodName;

    /**
     * The one pending server request. ReadPdfTypeFromServer replaces it, and cancelCallBack
     * cancels it and drops the reference, so a second cancel does nothing.
     */
    Call<ClsOutput> call;

    @Override
    public void cancelCallBack() {
        if (call != null)
            call.cancel();
        call = null;
    }

    public ActAboutUsPrImpl(ActAboutUsMvpView view) {
        this.myView = view;
        internetConncted = new InternetConncted();
        // The interactor gets this presenter as its listener, so every database result comes back
        // through the OnFinished methods below.
        intr = new ActAboutUsIntrImpl(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void ReadCurrentPdfFile(int typeFile) {

        typeP = typeFile;
        intr.ReadCurrentTypePdfTosend(typeFile);
    }

    @Override
    public void OnFinishedFetchPdfToSend(clsPdfFile pdfFileCds) {

        // Online, the stored record only supplies the type and AID for the server query, and the
        // view is updated after the response.
        if (internetConncted.getInternetConnected())
            ReadPdfTypeFromServer(pdfFileCds);
        else {
            //اگر به اینترنت متصل نیست فایل ها را نشان بده
            if (myView != null) {
                // An AID of 0 means no PDF of this type is stored, so offline nothing is shown.
                if (pdfFileCds.getAID() != 0)
                    myView.ShowPdf(pdfFileCds);
            }
        }

    }

    @Override
    public void OnFinishedSavePdf(clsPdfFile pdfFileCds) {

        if (myView != null) {
            myView.ShowPdf(pdfFileCds);
        }
    }

    @Override
    public void OnFinishedFetchPdfToShow(clsPdfFile pdfFileCds) {

        if (myView != null) {
            // Only records with a positive AID reach the view, so the fallback after a server
            // error shows nothing when no copy is stored.
            if (pdfFileCds.getAID() > 0) {
                myView.ShowPdf(pdfFileCds);
            }
        }

    }

    private void ReadPdfTypeFromServer(clsPdfFile pdfFileCds) {

        // Connectivity is checked again here. If it has dropped since the caller's check, the
        // stored record is shown instead of sending a request.
        if (internetConncted.getInternetConnected()) {
            myView.showDialogProgress();
            MethodName = "getPdfFile";
            // Type and AID are sent as text: type 3 with stored AID 12 goes out as "3" and "12".
            call = apiInterface.getPdfFile(MyApplication.getInstance().getCompanyID(), pdfFileCds.getTypeFile() + "", pdfFileCds.getAID() + "");
            call.enqueue(this);
        } else if (myView != null) {
            myView.ShowPdf(pdfFileCds);
        }
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {

        if (MethodName.equalsIgnoreCase("getPdfFile")) {

            // The progress dialog is closed before the body is inspected, so it also closes when
            // the response or body is null.
            if (myView != null)
                myView.DissmissDialogPrg();

            if (response != null) {

                ClsOutput result = response.body();

                if (result != null) {

                    // A code of -1 is a server-side error. Its message is toasted and the stored
                    // PDF of type typeP is shown instead.
                    if (result.getCode() == -1) {

                        if (myView != null) {
                            myView.showToastError(result.getMessage(), result.getIsActive());
                        }

                        intr.ReadCurrentPdfToShow(typeP);

                    } else {

                        //ساخت پوشه در حافظه گوشی
                        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                        // The parent folder is created before its Pdfs subfolder.
                        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Pdfs");

                        List<clsPdfFile> lstPdf = result.getLstPdf();

                        // Only a list of exactly one PDF is saved. A null, empty or longer list
                        // falls back to the stored copy, so two returned files leave the stored
                        // one on screen.
                        if (lstPdf != null && lstPdf.size() == 1) {

                            intr.savePdfInSdCardAndDB(lstPdf.get(0));
                        } else {

                            intr.ReadCurrentPdfToShow(typeP);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {

        if (myView != null)
            myView.DissmissDialogPrg();

        String msg = "";
        // Timeouts are tested before IOException because both timeout types are IOException
        // subclasses and would otherwise get the generic IO message.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)
            msg = MyApplication.getAppContext().getResources().getString(R.string.ConnectTimeoutException);
        else if (t instanceof IOException)
            msg = MyApplication.getAppContext().getResources().getString(R.string.IOException);
        else if (t instanceof XmlPullParserException)
            msg = MyApplication.getAppContext().getResources().getString(R.string.XmlPullParserException);
        else if (t instanceof Exception)
            msg = MyApplication.getAppContext().getResources().getString(R.string.Exception);

        // A Throwable that is not an Exception matches no branch, so msg stays empty.
        if (myView != null) {
            myView.showToastError(msg + "", "1");
        }

    }
}
