/*
 * Presenter for the visit-request screen. It loads brands from local storage through the
 * interactor and falls back to the server when none are stored, then sends the brands the user
 * selected, with a location, as a visit request and reports the outcome to the view. Interactor
 * callbacks fill the shared state: the current profile and two id-to-text maps from which message
 * texts are read. All three network requests use this object as their Retrofit callback, and
 * MethodName, set just before each enqueue, tells onResponse which kind of reply has arrived.
 */
package com.vallenix.customerRobat.presenter;

import android.content.ContentValues;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.ActVisitHIntr;
import com.vallenix.customerRobat.model.ActVisitHIntrImpl;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.clsRequestVisitH;
import com.vallenix.customerRobat.view.ActVisitHMvpView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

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

public class ActVisitHPrImpl implements ActVisitHPr,ActVisitHIntr.onEditListener, Callback<ClsOutput> {

    private final ActVisitHMvpView addressMvpView;
    /**
     * The interactor is built with this presenter as its listener, so its results come back
     * through the onEditListener methods below.
     */
    private ActVisitHIntr addressIntractor = new ActVisitHIntrImpl(this);
    private clsProfile CurrentProfile;
    /**
     * A single field serves every request, so a request started later overwrites the tag of one
     * still in flight before its reply is handled.
     */
    private String MethodName;
    private final InternetConncted internetConncted;
    APIInterface apiInterface;
    /**
     * Both maps are filled by FinishedReadIdValues; entries 5 to 9 of hashFix and entry 6 of
     * hashVal are read as message texts, so those lookups need the maps loaded first.
     */
    private HashMap<Integer, clsIDValues> hashFix;
    private HashMap<Integer, clsIDValues> hashVal;
    List<clsBrand> LstBrandFirst;
    /**
     * Only the visit request is kept here, so cancelCallBack cancels that request; brand fetches
     * are enqueued without keeping their call.
     */
    Call<ClsOutput> call1;

    @Override
    public void cancelCallBack() {
        if (call1 != null) {
            call1.cancel();
        }
        // Clearing the reference makes a repeated cancel a no-op.
        call1 = null;
    }

    @Override
    public void ReadAllHashValues(int a, int b) {

        // The maps come back through FinishedReadIdValues.
        addressIntractor.readAllHashVal(a, b);
    }

    @Override
    public void ReadAllBrands() {
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllBrand";

            // Passes "0" as the last-ID argument, whereas onFinishedGetBrandsToSend passes the
            // highest ID held locally.
            apiInterface.getAllBrand(MyApplication.getInstance().getCompanyID(), "0", MyApplication.getCellNo()).enqueue(this);
        } else {
            if (addressMvpView != null) {

                addressMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.noInternet), "1");
            }
        }
    }


    @Override
    public void SendRequestVisitH(List<clsBrand> listBrand, double lat, double lng) {
        // Only brands marked selected go into the request; if none are, nothing is sent and entry
        // 6 of hashVal is shown instead.
        clsRequestVisitH itm = MakeRequestVisitH(listBrand, lat, lng);
        int countBrand = itm.getLstBrand().size();
        if (countBrand > 0) {
            if (internetConncted.getInternetConnected()) {
                if (addressMvpView != null) {

                    addressMvpView.showDialogProgress();
                }
                // Any tag other than "getAllBrand" makes onResponse take the visit-request branch.
                MethodName = "-";
                call1 = apiInterface.SetRequestVisit(itm);
                call1.enqueue(this);

            } else {
                if (addressMvpView != null) {
                    addressMvpView.showToast(hashFix.get(5).getValue(), "1");
                }
            }

        } else {
            addressMvpView.showToast(hashVal.get(6).getValue(), "1");
        }

    }

    /**
     * Requires CurrentProfile to have been set by OnFinishReadProfile. Long.parseLong throws
     * NumberFormatException for a cell number with non-digits and drops leading zeros, so
     * "09121234567" is sent as 9121234567.
     */
    private clsRequestVisitH MakeRequestVisitH(List<clsBrand> listBrand, double lat, double lng) {
        clsRequestVisitH itmRet = new clsRequestVisitH();
        List<clsBrand> LstBrand = new ArrayList<>();
        for (clsBrand itm : listBrand) {
            if (itm.isSelected()) {
                LstBrand.add(itm);
            }
        }

        itmRet.setAID(0);
        itmRet.setLat(lat);
        itmRet.setLng(lng);
        itmRet.setMobileNo(Long.parseLong(CurrentProfile.getCellNo()));
        itmRet.setReqStatus(0);

        itmRet.setLstBrand(LstBrand);

        return itmRet;

    }

    /**
     * The field initializer has already created the interactor, so the profile read starts before
     * the view and API client are assigned; its result arrives in OnFinishReadProfile.
     */
    public ActVisitHPrImpl(ActVisitHMvpView addressMvpView) {

        addressIntractor.ReadProfileSummary();

        this.addressMvpView = addressMvpView;
        apiInterface = APIClient.getClient().create(APIInterface.class);
        internetConncted = new InternetConncted();

    }

    @Override
    public void checkGooglePlayService() {

        // Only ConnectionResult.SUCCESS counts as available; every other status, such as a
        // required update, gives false.
        boolean result = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MyApplication.getAppContext()) == ConnectionResult.SUCCESS);

        if (addressMvpView != null) {

            addressMvpView.setResultGoogleApiAvailability(result);
        }

    }

    @Override
    public void EditProfile(double lat, double lng, String adr, String StateName, String CityName, String TheNeighbourhood) {
        ContentValues values = new ContentValues();
        values.put("Lat", lat);
        values.put("Lng", lng);
        values.put("CustAddress", adr);
        values.put("StateName", StateName);
        values.put("CityName", CityName);
        values.put("TheNeighbourhood", TheNeighbourhood);


    }

    @Override
    public void EditProfile(String adr) {
        ContentValues values = new ContentValues();
        values.put("CustAddress", adr);


    }

    @Override
    public void ReadAllBrandFromDB() {

        // The stored list comes back through FinishedReadAllBrands.
        addressIntractor.ReadAllBrands();
    }

    @Override
    public void OnFinishReadProfile(clsProfile cls) {

        CurrentProfile = cls;

    }

    @Override
    public void onFinishedGetBrandsToSend(List<clsBrand> lstBrand, long lastID) {
        LstBrandFirst = lstBrand;
        if (internetConncted.getInternetConnected()) {
            if (addressMvpView != null) {
                addressMvpView.showDialogProgress();

            }

            MethodName = "getAllBrand";

            // The numeric ID is sent as text, so 42 becomes "42".
            apiInterface.getAllBrand(MyApplication.getInstance().getCompanyID(), lastID + "", MyApplication.getCellNo()).enqueue(this);

        }
    }

    @Override
    public void FinishedReadAllBrands(List<clsBrand> lstAllBrand) {
        // A non-empty local list is shown directly. An empty one triggers the interactor's
        // list-and-last-ID read only when online, continuing in onFinishedGetBrandsToSend. When
        // offline with an empty list, nothing is shown.
        if (lstAllBrand.size() > 0) {
            if (addressMvpView != null) {
                addressMvpView.showAllBrands(lstAllBrand);
            }
        } else {
            if (internetConncted.getInternetConnected()) {
                addressIntractor.ReadAllBrandsAndLastID();
            }
        }

    }

    @Override
    public void onFinishedFetchLstBrands(List<clsBrand> lstBrand) {

        if (addressMvpView != null) {
            addressMvpView.showAllBrands(lstBrand);
        }
    }


    @Override
    public void FinishedReadIdValues(HashMap<Integer, clsIDValues> hash1, HashMap<Integer, clsIDValues> hash2) {
        hashFix = hash1;
        hashVal = hash2;
        if (addressMvpView != null) {
            addressMvpView.setHash(hashFix, hashVal);
        }
    }


    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {

        if (addressMvpView != null) {
            // Dismissed for every reply, including fetches started by ReadAllBrands, which show no
            // progress dialog.
            addressMvpView.DissmissDialogPrg();
        }

        if (MethodName.equalsIgnoreCase("getAllBrand")) {
            if (response != null) {
                ClsOutput clsOutput = response.body();
                if (clsOutput != null) {
                    int code = clsOutput.getCode();
                    // A code of -1 shows the server's message together with its IsActive value;
                    // any other code shows the returned brand list.
                    if (code == -1) {
                        if (addressMvpView != null) {
                            addressMvpView.showToast(clsOutput.getMessage(), clsOutput.getIsActive());
                        }
                    } else {

                        List<clsBrand> lst = clsOutput.getListBrand();
                        if (addressMvpView != null) {
                            if (lst != null) {
                                // A null or empty list leaves the current display unchanged.
                                if (lst.size() > 0) {
                                    addressMvpView.showAllBrands(lst);

                                }

                            }
                        }
                    }
                } else if (addressMvpView != null) {
                    // Retrofit gives a null body for non-2xx replies, so these fall back to entry
                    // 6 of hashFix.
                    addressMvpView.showToast(hashFix.get(6).getValue(), "1");
                }
            }
        } else {

            if (response != null) {
                ClsOutput clsOutput = response.body();
                if (clsOutput != null) {
                    int code = clsOutput.getCode();
                    if (code == -1) {

                        if (addressMvpView != null) {
                            addressMvpView.showToast(clsOutput.getMessage(), clsOutput.getIsActive());
                        }

                    } else {
                        if (addressMvpView != null) {
                            // A successful visit request shows the server's message in a dialog
                            // rather than a toast.
                            addressMvpView.showDialog(clsOutput.getMessage());
                        }

                    }


                } else if (addressMvpView != null) {
                    addressMvpView.showToast(hashFix.get(6).getValue(), "1");
                }


            }
        }

    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {

        if (addressMvpView != null) {
            addressMvpView.DissmissDialogPrg();
        }

        String ErrorMsg = "";

        // Order matters. Both timeout types are subclasses of IOException, so they must be tested
        // before the IOException branch to get entry 9 rather than entry 7. Throwables that are
        // not Exceptions leave the message empty.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            ErrorMsg = hashFix.get(9).getValue();

        } else if (t instanceof XmlPullParserException) {
            ErrorMsg = hashFix.get(8).getValue();
        } else if (t instanceof IOException) {

            ErrorMsg = hashFix.get(7).getValue();
        } else if (t instanceof Exception) {

            ErrorMsg = hashFix.get(6).getValue();

        }


        if (addressMvpView != null) {
            addressMvpView.showToast(ErrorMsg, "1");
        }
    }
}
