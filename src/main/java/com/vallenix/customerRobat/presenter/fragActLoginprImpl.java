/*
 * Drives the login and activation screens: it passes view requests either to a local data
 * interactor or to Retrofit server calls, and reports each result back through the view interface.
 * One Retrofit callback serves three requests (customer registration, language download and terms
 * URL). The MethodName field is set by each request before sending, and it tells onResponse which
 * reply it is handling. User-facing message texts are read from hashValPublic, so getIDValues must
 * have completed through onFinishedGetIDValues before any path that looks entries up there. A
 * successful registration reply is saved through the interactor, and only that save's completion
 * callback moves the view on to the activation-code screen.
 */
package com.vallenix.customerRobat.presenter;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.fragments.fragEnterCellNo;
import com.vallenix.customerRobat.fragments.fragReceiveActivationCode;
import com.vallenix.customerRobat.model.AsyncManagerIntractor;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.ItemContentValues;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.fragCustomerActivationIntractor;
import com.vallenix.customerRobat.model.fragCustomerActivationIntractorImpl;
import com.vallenix.customerRobat.view.fragActLoginMvpV;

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

/**
 * Serves both as the presenter the view calls and as the listener for every interactor and network
 * callback, so all asynchronous results come back into this single object.
 */
public class fragActLoginprImpl
        implements fragActLoginPr,
        fragCustomerActivationIntractor.onRegisterCustomerListener,
        fragCustomerActivationIntractor.onCheckIfIsActivatedListener,
        Callback<ClsOutput>,
        fragCustomerActivationIntractor.onFinishedGetIDValuesListener,
        fragCustomerActivationIntractor.onFinishedGetLockedEnabledListener {

    /**
     * View that receives every result; most paths check it for null before calling it.
     */
    private fragActLoginMvpV myView;
    fragCustomerActivationIntractor intractor;
    private clsProfile newUser;
    /**
     * Holds the PackageManager result of the phone-state check, like the other permission fields
     * below.
     */
    private int permissionPhone;
    int permissionCamera = 0;
    int permissionSdCardRead = 0;
    int permissionSdCardWrite = 0;
    int permissionLocationFine = 0;
    int permissionLocationCoarse = 0;
    /**
     * Name of the request last sent; onResponse compares it case-insensitively, and any value
     * other than the language and terms names is parsed as a registration reply.
     */
    String MethodName = "";
    /**
     * Most recent Retrofit call, kept so cancelCallBack can cancel it; each new request overwrites
     * it.
     */
    Call<ClsOutput> call1;
    /**
     * Lookup tables filled by onFinishedGetIDValues; hashValPublic supplies the texts read here by
     * keys 4 to 9, so it is null until that callback has run.
     */
    HashMap<Integer, clsIDValues> hashVal, hashValPublic;
    int count = 0;
    private AsyncManagerIntractor asyncManagerIntractor;

    public fragActLoginprImpl(fragActLoginMvpV myView) {
        this.myView = myView;
        this.intractor = new fragCustomerActivationIntractorImpl();

        int version = Build.VERSION.SDK_INT;
    }

    @Override
    public void cancelCallBack() {
        // Cancels the pending request if there is one and clears the reference, so a repeated call
        // does nothing.
        if (call1 != null) {
            call1.cancel();
        }
        call1 = null;
    }

    private void GetAllNonActivePermissions() {

        // Reads the current grant state of each permission into the fields, then
        // CheckAllPermissions builds the list of those still missing.
        permissionCamera = ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.CAMERA);
        permissionPhone = ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.READ_PHONE_STATE);
        permissionSdCardRead = ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionSdCardWrite = ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionLocationCoarse = ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionLocationFine = ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        CheckAllPermissions();
    }

    private void CheckAllPermissions() {
        List<String> permissionList = new ArrayList<String>();
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permissionSdCardRead != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionSdCardWrite != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionLocationFine != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissionLocationCoarse != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (permissionPhone != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }

        // Asks only for the permissions not yet granted, in one batch; when all six are granted
        // the view is not called. The prompt text is entry 4 of hashValPublic.
        if (permissionList.size() > 0) {
            if (myView != null)
                myView.requestPermission(hashValPublic.get(4).getValue(), 3, permissionList);
        }
    }

    @Override
    public void requestEnterCellNo(String cellNo, String deviceID) {

        try {
            // Contacts the server only when connected; when offline, the progress dialog is closed
            // and the entry-5 message is shown instead.
            if (new InternetConncted().getInternetConnected()) {

                if (myView != null)
                    myView.showDialogProgress("");

                APIInterface apiService = APIClient.getClient().create(APIInterface.class);

                clsProfile myProfile = new clsProfile();
                myProfile.setCellNo(cellNo);
                myProfile.setDeviceID(deviceID);
                // The request body is a ClsOutput envelope carrying a profile with only the cell
                // number and device ID set.
                ClsOutput ItemOutputSet = new ClsOutput();
                ItemOutputSet.setProfile(myProfile);

                // Set before enqueue so that the shared onResponse parses the reply as a
                // registration result.
                MethodName = "registerCustomer";
                call1 = apiService.registerCustomer(ItemOutputSet);
                call1.enqueue(this);
            } else {
                if (myView != null) {
                    myView.DissmissDialogPrg();
                    myView.ShowToast(hashValPublic.get(5).getValue(), 0, 1, "1");
                }

            }
        } catch (Exception e) {

            // Any exception while building or sending the request is shown to the user as a long
            // toast containing the exception text.
            Toast.makeText(MyApplication.getAppContext(), " ee    " + e, Toast.LENGTH_LONG).show();
        }
    }

    private void registerCustomerToDB(clsProfile myProfile) {

        // Saves the profile returned by the server locally; the interactor calls
        // onFinishedRegisterCustomer when it is done.
        intractor.onRegisterCustomer(myProfile, this);
    }

    @Override
    public void onFinishedRegisterCustomer() {

        if (myView != null) {
            // Passes newUser, the profile stored in onResponse just before the save, to the
            // activation-code screen.
            fragReceiveActivationCode myReceiveActivationCode = new fragReceiveActivationCode(newUser);
            myView.navigateNextFragment(myReceiveActivationCode);
        }

    }

    @Override
    public void getUniqueDeviceID() {

        // Uses the platform's ANDROID_ID setting as the device identifier and hands it to the
        // view.
        String androidId = Settings.Secure.getString(MyApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (myView != null) {
            myView.setDeviceNo(androidId);
        }

    }

    @Override
    public void checkActivationCode() {

        // The interactor answers through IfIsActivated with a key and an ID.
        intractor.checkIfIsActivated(this);
    }

    @Override
    public void ShowDialogPrg(String message) {
        if (myView != null) {
            myView.showDialogProgress("");
        }
    }

    @Override
    public void DismissDialogPrg() {

        if (myView != null) {
            myView.DissmissDialogPrg();
        }
    }

    @Override
    public void setResponseError(String errorCode) {

        // Integer.parseInt throws NumberFormatException for a non-numeric code, so callers must
        // pass an integer string.
        int intErrorCode = Integer.parseInt(errorCode);
        // unknown codes are shown as they came
        String strMessage = errorCode;
        // Codes -3 to 0 map to hashValPublic entries 9 down to 6, the same texts onFailure uses;
        // for example "-2" shows entry 8, while "5" is shown as "5" itself.
        switch (intErrorCode) {
            case -3:
                strMessage = hashValPublic.get(9).getValue();
                break;
            case -2:
                strMessage = hashValPublic.get(8).getValue();
                break;
            case -1:
                strMessage = hashValPublic.get(7).getValue();
                break;
            case 0:
                strMessage = hashValPublic.get(6).getValue();
                break;

        }

        myView.ShowToast(strMessage, -1, 0, "1");

    }

    @Override
    public void IfIsActivated(int isActKey, String originalRobatID) {

        Fragment nextFragment = null;
        // Only keys 1 and 2 pick a screen (cell-number entry or activation code); 0, 3 and any
        // other key pass a null fragment, leaving the view only isActKey and the ID to act on.
        switch (isActKey) {
            case 0:
                break;
            case 1:
                nextFragment = new fragEnterCellNo();
                break;
            case 2:
                nextFragment = new fragReceiveActivationCode();
                break;
            case 3:
                break;
        }

        if (myView != null) {
            myView.gotToNextPage(nextFragment, isActKey, originalRobatID);
        }
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {

        // Closes the progress dialog first, whatever the reply contains.
        if (myView != null) {
            myView.DissmissDialogPrg();
        }
        if (response != null) {
            try {
                Log.i("Languageaaa", "recieveLanguage3_____");

                // Replies are routed by MethodName, not by the call argument, so the branch always
                // follows the most recently sent request.
                if (MethodName.equalsIgnoreCase("getUrlContactUs")) {
                    ClsOutput myOut = response.body();
                    if (myOut != null) {

                        // Code -1 marks a server-side error in every branch; its message is shown
                        // and the body is not processed further.
                        if (myOut.getCode() == -1) {

                            if (myView != null) {
                                myView.showToast(myOut.getMessage(), myOut.getIsActive());
                            }

                        } else {

                            // A missing or empty terms URL is passed to the view as null.
                            if (myOut.getUrlTermsConditions() != null && myOut.getUrlTermsConditions().length() > 0) {
                                Log.i("dgfg", "url " + myOut.getUrlTermsConditions());
                                myView.showUrl(myOut.getUrlTermsConditions());
                            } else {
                                myView.showUrl(null);
                            }


                        }
                    }
                } else if (MethodName.equalsIgnoreCase("GetDeviceLanguage")) {
                    Log.i("Languageaaa", "recieveLanguage31");
                    ClsOutput myOut = response.body();
                    if (myOut != null) {
                        Log.i("Languageaaa", "recieveLanguage32");
                        if (myOut.getCode() == -1) {
                            if (myView != null) {
                                myView.ShowToast(myOut.getMessage(), -1, 0, myOut.getIsActive());
                            }
                        } else {
                            String strResult = myOut.getMessage();
                            Log.i("Languageaaa", "recieveLanguage5_____");
                            // The message holds the whole language table in packed form, which
                            // SplitAndSaveResultValue parses and writes to the local database.
                            SplitAndSaveResultValue(strResult);


                        }
                    }
                } else {
                    ClsOutput myOut = response.body();

                    if (myOut != null) {

                        if (myOut.getCode() == -1) {

                            if (myView != null) {
                                myView.ShowToast(myOut.getMessage(), -1, 0, myOut.getIsActive());
                            }

                        } else {

                            // Kept in a field because the save is asynchronous and
                            // onFinishedRegisterCustomer needs the same profile afterwards.
                            newUser = myOut.getProfile();

                            // A non-error code without a profile shows the server message instead
                            // of saving anything.
                            if (newUser == null) {

                                if (myView != null) {
                                    myView.ShowToast(myOut.getMessage(), 0, 1, myOut.getIsActive());
                                }

                            } else {

                                registerCustomerToDB(newUser);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {

        if (myView != null) {
            myView.DissmissDialogPrg();
        }
        String messageError = "";
        // The order of these checks matters: SocketTimeoutException and ConnectTimeoutException
        // are IOException subclasses, so testing IOException first would catch them. Entries 9, 8,
        // 7 and 6 are the texts setResponseError uses for codes -3, -2, -1 and 0. A Throwable that
        // is not an Exception leaves messageError empty.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            messageError = hashValPublic.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            messageError = hashValPublic.get(8).getValue();
        } else if (t instanceof IOException) {
            messageError = hashValPublic.get(7).getValue();
        } else if (t instanceof Exception) {
            messageError = hashValPublic.get(6).getValue();
        }


        if (myView != null) {
            myView.ShowToast(messageError, -1, 0, "1");
        }
    }

    @Override
    public void getIDValues() {
        // Loads the lookup tables asynchronously; the result arrives in onFinishedGetIDValues.
        intractor.getIDValues(this);
    }

    @Override
    public void recieveLanguage() {

        // MethodName is set before the connectivity check, so it changes even when the device is
        // offline and no request is sent.
        MethodName = "GetDeviceLanguage";
        Log.i("Languageaaa", "recieveLanguage1");
        try {
            if (new InternetConncted().getInternetConnected()) {
                Log.i("Languageaaa", "recieveLanguage2");
                if (myView != null)
                    myView.showDialogProgress("Loading.......");
                Log.i("Languageaaa", "recieveLanguage3");
                APIInterface apiService = APIClient.getClient().create(APIInterface.class);
                // Fetches the language table for the configured company ID; the reply is handled
                // in the GetDeviceLanguage branch of onResponse.
                call1 = apiService.GetDeviceLanguage(MyApplication.getInstance().getCompanyID());
                Log.i("Languageaaa", "recieveLanguage4");
                call1.enqueue(this);

            } else {
                if (myView != null)
                    myView.ShowToast(hashValPublic.get(5).getValue(), 0, 1, "1");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void readLanguageRecived() {
        // The interactor reports back through OnFinishedReadLangRecieved.
        intractor.ReadLanguageRecived(this);
    }

    @Override
    public void checkForDeleteDbOrNot() {
        // The interactor reports back through DesideDeleteDbOrNot, whose value goes to the view
        // unchanged.
        intractor.checkNewChangesInDB(this);
    }

    @Override
    public void getTermsCondition() {
        try {
            MethodName = "getUrlContactUs";
            if (new InternetConncted().getInternetConnected()) {
                if (myView != null)
                    myView.showDialogProgress(MyApplication.getAppContext().getString(R.string.getAgreement));

                APIInterface apiService = APIClient.getClient().create(APIInterface.class);
                // Requests the terms URL for the company; the reply is handled in the
                // getUrlContactUs branch of onResponse.
                call1 = apiService.getUrlContactUs(MyApplication.getInstance().getCompanyID(), "0");
                call1.enqueue(this);
            } else {
                // When offline, the message comes from string resources rather than hashValPublic,
                // and the view's two-argument showToast is used.
                myView.showToast("" + MyApplication.getAppContext().getResources().getString(R.string.noInternet), "1");
            }
        } catch (Exception e) {

            Toast.makeText(MyApplication.getAppContext(), " ee    " + e, Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void getLockedEnabled() {
        // The result arrives in onFinishedGetLockedEnabled and is passed straight to the view.
        intractor.getLockedEnabled(this);
    }

    // rows are separated by ';', columns by '&' as FormID&ItemID&Value
    private void SplitAndSaveResultValue(String strResult) {

        Log.i("Languageaaa", "recieveLanguage5_____result  " + strResult);
        List<ItemContentValues> lss = new ArrayList<ItemContentValues>();
        try {

            // Example: "1&2&Hello;1&3&Bye" becomes two updates, setting Value to Hello where
            // FormID=1 and ItemID=2, and to Bye where FormID=1 and ItemID=3. A value containing
            // ';' or '&' would be split, so the format cannot carry those characters.
            String[] strRow = strResult.split("\\;");
            Log.i("Languageaaa", "recieveLanguage5_____strRow[0]  " + strRow[0]);
            for (int i = 0; i < strRow.length; i++) {

                String[] strColumn = strRow[i].split("\\&");

                Log.i("Languageaaa", "recieveLanguage5_____strColumn[0]  " + strColumn[0]);

                ContentValues myValues = new ContentValues();
                myValues.put("Value", strColumn[2]);
                Log.i("aassa", "FormID" + strColumn[0] + " ItemID" + strColumn[1] + " value" + strColumn[2]);
                // Integer.valueOf throws on a non-numeric ID. That, or a row with fewer than three
                // columns, ends the method before any update is sent, because UpdateIDVal runs
                // only after the loop.
                ItemContentValues myItem = new ItemContentValues(myValues, "FormID=" + Integer.valueOf(strColumn[0]) + "  and  ItemID=" + Integer.valueOf(strColumn[1]));
                lss.add(myItem);

            }

            Log.i("Languageaaa", "lss.size  " + lss.size());
            // All rows go to tblIDValues in one call; the interactor reports completion through
            // OnFinishedUpdateVal.
            intractor.UpdateIDVal(lss, "tblIDValues", this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValPublic) {

        // Both maps are stored before the view sees them, so the presenter's own message lookups
        // work once this has run.
        this.hashVal = hashVal;
        this.hashValPublic = hashValPublic;

        if (myView != null) {
            myView.setHashVal(this.hashVal, this.hashValPublic);
        }

    }

    @Override
    public void OnFinishedReadLangRecieved(int LanguageRecived) {
        Log.i("LanguageRecived", "*********2222");
        if (myView != null) {
            myView.setRecievedLang(LanguageRecived);
        }

    }

    @Override
    public void OnFinishedUpdateVal() {

        // Tells the view that the downloaded language texts have been saved.
        if (myView != null)
            myView.FinishedUpdateLanguge();
    }

    @Override
    public void DesideDeleteDbOrNot(long deleteOrNot) {
        if (myView != null) {
            myView.DecideShow(deleteOrNot);
        }

    }

    @Override
    public void cancelAsync() {

    }

    @Override
    public void RequestExit() {

    }

    @Override
    public void RequestNavigateFragment(Fragment nextFragment) {

    }

    @Override
    public void SetResponse(String strResult, String methodName) {

    }

    @Override
    public void onFinishedGetLockedEnabled(int part) {
        if (myView != null) {
            myView.setLockedEnabled(part);
        }
    }
}
