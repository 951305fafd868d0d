/*
 * Presenter for a user profile screen that sends each request to a Retrofit API when a connection
 * is reported and otherwise to a local interactor, then pushes the results back to the view.
 * Construction starts a read of the summary profile, builds the API proxy and loads the
 * integer-keyed text tables that supply toast messages. Every API call passes this object as its
 * callback, so a request records its name in MethodName before enqueueing and onResponse branches
 * on that name. A fetched report list is kept so that a later report URL lookup can update one row
 * by index.
 */
package com.vallenix.customerRobat.presenter;

import android.graphics.Bitmap;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.ImageConverter;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.clsReport;
import com.vallenix.customerRobat.model.classes.clsScore;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.fragUserProfileIntr;
import com.vallenix.customerRobat.model.fragUserProfileIntrImpl;
import com.vallenix.customerRobat.view.fragUserProfileMvpView;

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

public class fragUserProfilePresenterImpl implements fragUserProfilePresenter, fragUserProfileIntr.DBManager, Callback<ClsOutput> {
    /**
     * May be null; every call on the view is guarded, so network and database results that arrive
     * with no view are still processed but not shown.
     */
    fragUserProfileMvpView profileMvpView;
    private APIInterface apiInterface;
    /**
     * Filled by the interactor callback OnFinishedReadSummaryProfile after the constructor asks
     * for the summary profile.
     */
    private clsProfile CurrentProfile;
    /**
     * Filled by onFinishedGetIDValues; the empty-report and empty-orders branches of onResponse
     * read entries from it.
     */
    HashMap<Integer, clsIDValues> hashVal;
    /**
     * Read by the offline branches, onFailure and several onResponse branches, so those paths rely
     * on getIDValues having called back first.
     */
    private HashMap<Integer, clsIDValues> hashValDefault;
    /**
     * Name of the most recently started API request; because one callback serves every call,
     * onResponse and onFailure use it to decide how to read the reply.
     */
    private String MethodName, CellNo;
    /**
     * Rebuilt on each successful GetReportList reply; a GetRptUrl reply writes a URL into the row
     * at indexReport.
     */
    private ArrayList<clsReport> lstReport;
    /**
     * Row chosen in getUrlReportFactor, stored before the request so the matching reply can update
     * the same entry.
     */
    private int indexReport;
    fragUserProfileIntr myIntr;
    private InternetConncted internetConncted = new InternetConncted();

    public fragUserProfilePresenterImpl(fragUserProfileMvpView profileMvpView) {
        this.profileMvpView = profileMvpView;
        // The interactor gets this presenter as its DBManager, so its database results come back
        // through the OnFinished and onFinished methods below.
        myIntr = new fragUserProfileIntrImpl(this);
        myIntr.getSummaryProfile();
        // The proxy must exist before any request method is called; the interactor calls above do
        // not use it.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Loaded last; the text tables it returns are needed by every offline or failure toast.
        getIDValues();
    }

    @Override
    public void resizeImage(File CompressedPhotoFile, Bitmap photoOriginalDraw) {
        // Try-with-resources closes the output stream even when writing fails; a failure is only
        // printed and resizing below still runs on whatever the file holds.
        try (FileOutputStream fos = new FileOutputStream(CompressedPhotoFile)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The bitmap is encoded as JPEG at quality 100 into memory first, then the whole byte
            // array is written to the file in one call.
            photoOriginalDraw.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            fos.write(bos.toByteArray());
            fos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String photoPath = "/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/ProfilePhoto";

        // Rereads the file just written and returns a smaller bitmap using the constants 80 and
        // 250 and the hidden folder path; a null result means nothing is shown or saved.
        Bitmap ResizedBitmap = ImageResizer.resizeImageToBitmap(CompressedPhotoFile, 80, photoPath, 250);
        if (ResizedBitmap != null) {
            if (profileMvpView != null) {
                profileMvpView.setResizedPhoto(ResizedBitmap);
            }
            // Saving happens even when no view is attached, so the stored profile photo still
            // updates.
            myIntr.savePhotoProfile(ResizedBitmap);
        }
    }

    @Override
    public void onFinishedFetchCellNo(String cellNo) {
        // The number sent to the server is read from MyApplication, not taken from the argument.
        CellNo = MyApplication.getCellNo();
        if (internetConncted.getInternetConnected()) {

            if (profileMvpView != null) {
                MethodName = "getClubScores";
            }
            // Concatenating with "" turns the cell number into a String for the request.
            apiInterface.getClubScores(MyApplication.getInstance().getCompanyID(), "" + CellNo).enqueue(this);
        } else {
            // Without a connection the interactor reads the club score from local storage and
            // reports back here.
            myIntr.getClubScore(fragUserProfilePresenterImpl.this);
        }
    }

    @Override
    public void getUserPhoto() {
        myIntr.ReadProfilePhoto();
    }

    @Override
    public void getEmtiazJashnvareh() {

        // Uses the shared InternetConncted instance rather than the field, then asks the
        // interactor for the score from the server or from the database.
        if (InternetConncted.getInstance().getInternetConnected()) {
            myIntr.getClubScoreFromServer();
        } else {
            myIntr.getClubScoreFromDB();
        }
    }

    @Override
    public void getCntUnreadMessage() {
        myIntr.getCntUnreadMessage();
    }

    @Override
    public void getAllOrdersOnTheWay() {
        if (internetConncted.getInternetConnected()) {
            MethodName = "getOrdersOnTheWay";
            if (profileMvpView != null) {
                profileMvpView.showDialogProgress(MethodName);
            }

            // Online path: the name is set and a progress dialog shown before enqueueing, and
            // onResponse dismisses it.
            apiInterface.getOrdersOnTheWay(MyApplication.getInstance().getCompanyID(), MyApplication.getCellNo() + "").enqueue(this);
        } else {
            if (profileMvpView != null) {
                // Offline path shows entry 5 of the default text table; no request is made.
                profileMvpView.ShowToast(hashValDefault.get(5).getValue(), "1");
            }
        }
    }

    @Override
    public void getReceivedShopped() {
        if (internetConncted.getInternetConnected()) {
            if (profileMvpView != null) {
                MethodName = "getReceivedShpped";
                profileMvpView.showDialogProgress(MethodName);
            }
            apiInterface.getReceivedShpped(MyApplication.getInstance().getCompanyID(), MyApplication.getCellNo() + "").enqueue(this);
        } else {
            if (profileMvpView != null) {
                profileMvpView.ShowToast(hashValDefault.get(5).getValue(), "1");
            }
        }
    }

    @Override
    public void changeOrderStateFromCustomer(clsOrder onTheWay, int OrderCondition, String OrderConditionResions) {
        if (internetConncted.getInternetConnected()) {
            if (profileMvpView != null) {
                MethodName = "ChangeOrderStateFromCustomer";
                profileMvpView.showDialogProgress(MethodName);
            }
            // Sends the order's online ID together with the new condition code and the reason text
            // the customer gave.
            apiInterface.ChangeOrderStateFromCustomer(MyApplication.getInstance().getCompanyID(), MyApplication.getCellNo() + "", onTheWay.getOrderIDOnLine(), OrderCondition, OrderConditionResions).enqueue(this);
        } else {
            if (profileMvpView != null) {
                profileMvpView.ShowToast(hashValDefault.get(5).getValue(), "1");
            }
        }
    }

    @Override
    public void getUserPurchase() {

    }

    @Override
    public void getUserOrders() {

    }

    @Override
    public void getUserReport() {
        if (internetConncted.getInternetConnected()) {
            MethodName = "GetReportList";
            if (profileMvpView != null) {
                profileMvpView.showDialogProgress(MethodName);
            }
            apiInterface.GetReportList(MyApplication.getInstance().getCompanyID(), MyApplication.getCellNo() + "").enqueue(this);


        } else {
            if (profileMvpView != null) {
                profileMvpView.ShowToast(hashValDefault.get(5).getValue(), "1");
            }
        }
    }

    @Override
    public void OnFinishedReadSummaryProfile(clsProfile Profile) {
        this.CurrentProfile = Profile;
    }

    @Override
    public void OnFinishedReadProfile(String base64Persondata) {
        // A null or empty string leaves the current photo in place.
        if (profileMvpView != null && base64Persondata != null && base64Persondata.length() > 0) {
            // Decodes the stored Base64 text back into a bitmap for display.
            Bitmap photoBit = ImageConverter.changeBase64ToBitmap(base64Persondata);
            profileMvpView.setResizedPhoto(photoBit);
        }
    }

    @Override
    public void onFinishedFetchClubScoreRegDate(clsProfile Profile) {

    }

    @Override
    public void onFinishedCntUnreadMessage(int cntUnreadMessage) {
        if (profileMvpView != null) {
            profileMvpView.ShowCntUnreadMessage(cntUnreadMessage);
        }
    }

    @Override
    public void getUrlReportFactor(String companyID, String cellNo, int reportID, int index) {
        // Stored even when offline, so it always reflects the last row the user picked.
        indexReport = index;
        if (internetConncted.getInternetConnected()) {
            MethodName = "GetRptUrl";
            if (profileMvpView != null) {
                profileMvpView.showDialogProgress(MethodName);
            }
            // The company ID comes from MyApplication rather than the companyID argument; reportID
            // is sent as a string.
            apiInterface.GetRptUrl(MyApplication.getInstance().getCompanyID(), cellNo, reportID + "").enqueue(this);
        } else {
            if (profileMvpView != null) {
                profileMvpView.ShowToast(hashValDefault.get(5).getValue(), "1");
            }
        }
    }

    @Override
    public void getUrlPishFactor(String cellNo, long orderID) {
        if (internetConncted.getInternetConnected()) {
            MethodName = "GetUrlPishFacktor";
            if (profileMvpView != null) {
                profileMvpView.showDialogProgress(MethodName);
            }
            // orderID is turned into a string for the request.
            apiInterface.GetUrlPishFacktor(MyApplication.getInstance().getCompanyID(), cellNo, orderID + "").enqueue(this);
        } else {
            if (profileMvpView != null) {
                profileMvpView.ShowToast(hashValDefault.get(5).getValue(), "1");
            }
        }
    }

    @Override
    public void getIDValues() {
        myIntr.getIDValues(fragUserProfilePresenterImpl.this);
    }


    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        // Both tables are kept here for toasts and also handed to the view for its own labels.
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
        if (profileMvpView != null) {
            profileMvpView.setHashVal(hashVal, hashValDefault);
        }
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        if (profileMvpView != null) {
            Log.i("FragUserProfileeeee", " on response    MethodName " + MethodName);
            // The progress dialog opened by the request method is closed first, whichever branch
            // runs below.
            profileMvpView.DissmissDialogPrg();
        }
        // Names are compared case-insensitively. In most branches code -1 shows the server message
        // with its isActive flag, and a reply without a body shows entry 59 of the default table.
        if (MethodName.equalsIgnoreCase("GetRptUrl")) {
            if (response != null) {
                ClsOutput result = response.body();
                if (result != null) {
                    if (result.getCode() == -1) {
                        if (profileMvpView != null) {
                            profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                        }
                    } else if (result.getCode() == 1) {
                        // indexReport must address a row of the current lstReport, so a URL lookup
                        // is only meaningful after a report list has been loaded.
                        lstReport.get(indexReport).setUrl(result.getMessage());
                        if (profileMvpView != null) {
                            profileMvpView.refreshListReport(indexReport, result.getMessage());
                        }
                    }
                } else {
                    if (profileMvpView != null) {
                        profileMvpView.ShowToast(hashValDefault.get(59).getValue(), "1");
                    }
                }
            }

        } else if (MethodName.equalsIgnoreCase("GetReportList")) {
            if (response != null) {
                ClsOutput result = response.body();
                if (result != null) {
                    if (result.getCode() == -1) {
                        if (profileMvpView != null) {
                            profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                        }
                    } else if (result.getCode() == 1) {
                        // Reports come as "id&name" entries separated by ';'
                        String[] arrReport = result.getMessage().split("\\;");

                        // A fresh list replaces the previous one, so later row indexes refer to
                        // this reply.
                        lstReport = new ArrayList<>();
                        for (int i = 0; i < arrReport.length; i++) {
                            if (arrReport[i].length() == 0) {
                                continue; // an empty Message means no reports
                            }
                            String[] arrReportN = arrReport[i].split("\\&");
                            clsReport Report = new clsReport();
                            Report.setReportID(Integer.parseInt(arrReportN[0]));
                            Report.setReportName(arrReportN[1]);
                            lstReport.add(Report);
                        }
                        if (lstReport != null && lstReport.size() > 0) {

                            if (profileMvpView != null) {
                                profileMvpView.ShowReport(lstReport);
                            }
                        } else {
                            if (profileMvpView != null) {
                                // When every entry was empty, entry 7 of hashVal is shown instead
                                // of a list.
                                profileMvpView.ShowToast(hashVal.get(7).getValue(), "1");
                            }
                        }
                    }

                } else {
                    if (profileMvpView != null) {
                        profileMvpView.ShowToast(hashValDefault.get(59).getValue(), "1");
                    }
                }
            }

        } else if (MethodName.equalsIgnoreCase("ChangeOrderStateFromCustomer")) {
            if (response != null) {

                ClsOutput result = response.body();
                if (result != null) {
                    if (result.getCode() == -1) {
                        if (profileMvpView != null) {
                            profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                        }
                    } else if (result.getCode() == 1) {
                        if (profileMvpView != null) {
                            // Success only asks the view to reload its on-the-way list; any other
                            // code falls to the message toast below.
                            profileMvpView.refreshListOrderOnTheWay();
                        }
                    } else {
                        if (profileMvpView != null) {
                            profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                        }
                    }
                } else {
                    if (profileMvpView != null) {
                        profileMvpView.ShowToast(hashValDefault.get(59).getValue(), "1");
                    }
                }
            }


        } else if (MethodName.equalsIgnoreCase("getReceivedShpped")) {
            if (response != null) {

                ClsOutput result = response.body();
                if (result != null) {
                    if (result.getCode() == -1) {
                        if (profileMvpView != null) {
                            profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                        }
                    } else {
                        // Any code other than -1 reaches here, but orders are shown only for code
                        // 1 with a non-empty list; otherwise the server message is shown, and a
                        // missing body shows nothing.
                        List<clsOrder> lssOrder = result.getLstOrdersOnTheWay();
                        Log.i("getReceivedShpped", "result != null");
                        if (result.getCode() == 1) {
                            if (lssOrder != null && lssOrder.size() > 0) {
                                Log.i("getReceivedShpped", "lssOrder.size()  " + lssOrder.size());
                                if (profileMvpView != null) {
                                    profileMvpView.ShowReceivedShopped(lssOrder);
                                }
                            } else {
                                if (profileMvpView != null) {
                                    profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                                }

                            }
                        } else {
                            if (profileMvpView != null) {
                                profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                            }
                        }
                    }

                }
            }

        } else if (MethodName.equalsIgnoreCase("getOrdersOnTheWay")) {
            if (response != null) {

                ClsOutput result = response.body();
                if (result != null) {
                    if (result.getCode() == -1) {
                        if (profileMvpView != null) {
                            profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                        }
                    } else {
                        // Unlike the received branch, any code other than -1 with orders is shown,
                        // and an empty list shows entry 8 of hashVal.
                        List<clsOrder> lssOrder = result.getLstOrdersOnTheWay();
                        if (lssOrder != null && lssOrder.size() > 0) {
                            Log.i("getOrdersOnTheWay", "lssOrder.size()   " + lssOrder.size());
                            if (profileMvpView != null) {
                                profileMvpView.ShowOrdersOnTheWay(lssOrder);
                            }
                        } else {
                            if (profileMvpView != null) {
                                profileMvpView.ShowToast(hashVal.get(8).getValue(), "1");
                            }

                        }
                    }
                }
                // After the on-the-way orders are handled, the club score is fetched next, from
                // server or database.
                getEmtiazJashnvareh();
            }
        } else if (MethodName.equalsIgnoreCase("getClubScores")) {

            if (response != null) {

                ClsOutput result = response.body();
                if (result != null) {
                    if (result.getCode() == -1) {
                        if (profileMvpView != null) {
                            profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                        }
                    } else {
                        // Only the first score in the list is used; it becomes the profile's sum
                        // score, is saved locally and shown.
                        List<clsScore> lssScore = result.getLstClsScore();
                        if (lssScore != null && lssScore.size() > 0) {
                            clsProfile Profile = new clsProfile();
                            Profile.setSumScore(lssScore.get(0).getScore());
                            myIntr.saveSumScoreRegDate(Profile);
                            if (profileMvpView != null) {
                                profileMvpView.setProfileInfo(Profile);
                            }
                        }
                    }
                }
            } else {
                // A null response falls back to the locally stored score.
                myIntr.getClubScore(fragUserProfilePresenterImpl.this);
            }
        } else if (MethodName.equalsIgnoreCase("GetUrlPishFacktor")) {
            if (response != null) {
                ClsOutput result = response.body();
                if (result != null) {
                    if (result.getCode() == -1) {
                        if (profileMvpView != null) {
                            profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                        }
                    } else {
                        List<clsOrder> lssOrder = result.getLstOrdersOnTheWay();
                        Log.i("getReceivedShpped", "result != null");
                        if (result.getCode() == 1) {
                            if (lssOrder != null && lssOrder.size() > 0) {
                                Log.i("getReceivedShpped", "lssOrder.size()  " + lssOrder.size());
                                if (profileMvpView != null) {
                                    // Code 1 with at least one order opens the PishFactor URL of
                                    // the first order; other codes or an empty list show the
                                    // server message.
                                    profileMvpView.ShowUrl(lssOrder.get(0).getPishFactor());
                                }
                            } else {
                                if (profileMvpView != null) {
                                    profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                                }

                            }
                        } else {
                            if (profileMvpView != null) {
                                profileMvpView.ShowToast(result.getMessage(), result.getIsActive());
                            }
                        }
                    }

                }
            }
        } else {
            if (profileMvpView != null) {
                // An unrecognised name shows entry 11 of the default table through the
                // four-argument toast.
                profileMvpView.showToast(hashValDefault.get(11).getValue(), -1, 1, "1");
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        Log.i("FragUserProfileeeee", " onFailure    MethodName " + MethodName);
        Log.i("FragUserProfileeeee", " onFailure    MethodName " + t.toString());
        String msgError = "";
        // Timeouts are tested first because SocketTimeoutException is itself an IOException and
        // would otherwise be caught by the IOException branch; an XmlPullParserException is not an
        // IOException, so its order against that branch does not matter.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            msgError = hashValDefault.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            msgError = hashValDefault.get(8).getValue();
        } else if (t instanceof IOException) {
            msgError = hashValDefault.get(7).getValue();
        } else if (t instanceof Exception) {
            // Anything that is not an Exception, such as an Error, leaves the message unset.
            msgError = hashValDefault.get(6).getValue();
        }
        if (profileMvpView != null) {
            profileMvpView.DissmissDialogPrg();
        }
        if (profileMvpView != null) {
            profileMvpView.showToast(msgError, -1, 1, "1");
        }

    }
}
