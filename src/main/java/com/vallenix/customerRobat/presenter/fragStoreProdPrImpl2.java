/*
 * Loads a store's products for a chosen brand or group, saves server rows locally through myIntr,
 * and passes lists, counts and messages to the view. Each request method sets MethodName, keeps
 * its Call in call and enqueues with this object as callback, and onResponse then routes the body
 * by MethodName. Local results come back through the onFinished methods.
 * onFinishedOfflineReadProduct shows stored items and asks for the last stored id.
 * onFinishedReadLastProdIDBrand or onFinishedReadLastProdIDGroup fetches the rows after it, and
 * onFinishedSaveProducts shows them once saved. currentBrand, currentGroup and LoadMore carry
 * state between these steps.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragStoreProdIntr2;
import com.vallenix.customerRobat.model.fragStoreProdIntrImpl2;
import com.vallenix.customerRobat.view.fragStoreProdMvpView2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the store product list. It is the Retrofit callback for every request it sends, so
 * all replies reach the one onResponse, which handles only the reply to the latest request and
 * tells it apart by MethodName.
 */
public class fragStoreProdPrImpl2 implements fragStoreProdPr2, Callback<ClsOutput> {
    fragStoreProdMvpView2 myView;
    private final fragStoreProdIntr2 myIntr;
    private final InternetConncted internetConncted;
    private final APIInterface apiInterface;
    /**
     * Set by each entry point and read later when results reach the view, so results show with the
     * flag of whichever entry point ran last.
     */
    boolean LoadMore = false;
    /**
     * Replaced by every new request, so older replies still in flight fail the identity check in
     * onResponse; onFailure does not check it.
     */
    Call<ClsOutput> call;
    // Name of the last request sent; onResponse dispatches on it
    String MethodName;
    /**
     * Text maps keyed by integer id, null until onFinishedReadIdVal runs; hashF supplies the
     * connection and failure messages (keys 5 to 9) and hash1 the empty-search and list messages
     * (keys 3 and 9).
     */
    private HashMap<Integer, clsIDValues> hashF, hash1;
    /**
     * Paging and the last-id lookups use these fields rather than method arguments;
     * onFinishedOfflineReadProduct tries currentGroup before currentBrand, while
     * readAllProductWithBrand tries currentBrand first.
     */
    clsProdGroup currentGroup;
    clsBrand currentBrand;


    public fragStoreProdPrImpl2(fragStoreProdMvpView2 myView) {
        this.myView = myView;
        internetConncted = new InternetConncted();
        // The data layer receives this presenter, whose onFinished methods handle its results.
        myIntr = new fragStoreProdIntrImpl2(this);
        // The requested maps are stored only when onFinishedReadIdVal runs, and the lookups in
        // hashF and hash1 below depend on that having happened.
        myIntr.readAllHash(10, 25);
        apiInterface = APIClient.getClient().create(APIInterface.class);

    }


    @Override
    public void ReadAllProducts() {

    }

    @Override
    public void ReadAllProdWithBrand(clsBrand brand) {

    }

    @Override
    public void ReadAllProdWithGroup(clsProdGroup prodGrp) {
        // Fetches the group's first page straight from the server (last id "0", no search text),
        // with no count or local read first; offline it does nothing. The lower-case "with" in
        // MethodName still reaches the getAllProductWithGroup branch because onResponse compares
        // ignoring case.
        currentGroup = prodGrp;

        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllProductwithGroup";
            // getAllProducts takes brand, group, last id and search text in that order after the
            // company id, with "0" for an unused filter.
            call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0", "" + prodGrp.getGroupID(), "0", "0", MyApplication.getCellNo(), "0");
            call.enqueue(this);
        }
    }


    @Override
    public void ReadCountBrandsProduct(clsBrand brand, boolean LoadMore) {
        // The LoadMore argument is ignored and the flag forced to false, and currentGroup is
        // cleared so later brand-or-group choices fall to the brand. Offline, the count is skipped
        // and the stored brand products are read directly.
        this.LoadMore = false;
        currentBrand = brand;
        currentGroup = null;
        if (internetConncted.getInternetConnected()) {
            MethodName = "getCountAllProductWithBrand";
            call = apiInterface.getCountAllProductWithBrand(MyApplication.getInstance().getCompanyID(), "" + brand.getBrandID(), MyApplication.getCellNo());
            call.enqueue(this);
        } else {
            readAllProductWithBrand(currentBrand, false);
        }
    }

    @Override
    public void ReadCountAllProductWithGroup(clsProdGroup prodGrp, boolean LoadMore) {
        // Unlike the brand version, LoadMore comes from the argument and currentBrand is left set;
        // onFinishedOfflineReadProduct checks currentGroup first, so the group still wins. Offline
        // it skips the count and asks the data layer for the group's products.
        currentGroup = prodGrp;
        this.LoadMore = LoadMore;
        if (internetConncted.getInternetConnected()) {
            MethodName = "getCountAllProductWithGroup";
            call = apiInterface.getCountAllProductWithGroup(MyApplication.getInstance().getCompanyID(), "" + prodGrp.getGroupID(), MyApplication.getCellNo());
            call.enqueue(this);
        } else {
            myIntr.ReadAllProductWithGroup(currentGroup);
        }
    }

    /**
     * Only the reply to the most recent request is handled; replies to earlier requests are
     * ignored. It is read according to MethodName.
     */
    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // A reply to a replaced Call returns here, so switching brand or group while a request is
        // pending discards the older result.
        if (call != this.call)
            return;
        try {
            if (response != null) {
                ClsOutput output = response.body();
                if (output != null) {
                    // Code -1 shows the server's message with its IsActive flag and skips every
                    // branch below.
                    if (output.getCode() == -1) {
                        if (myView != null)
                            myView.ShowToast(output.getMessage(), output.getIsActive());
                    } else {

                        // Makes sure the dot-prefixed app folder and its Banners, Brands and
                        // PhotoDef subfolders exist; this runs on every reply without code -1,
                        // before the MethodName dispatch.
                        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Banners");
                        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Brands");
                        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/PhotoDef");
                        // Reply to a group page request: a non-empty list is handed to the data
                        // layer to save, and display waits for onFinishedSaveProducts; an empty or
                        // null list changes nothing on screen.
                        if (MethodName.equalsIgnoreCase("getAllProductWithGroup")) {
                            Log.i("getAllProductWithGroup", "13");

                            if (output != null) {
                                if (output.getCode() == -1) {
                                    if (myView != null)
                                        myView.showToast(output.getMessage(), output.getIsActive());
                                } else {

                                    Log.i("getAllProductWithGroup", "14");
                                    List<clsProduct> lss = output.getLstProds();
                                    if (lss != null && lss.size() > 0) {

                                        Log.i("getAllProductWithGroup", "lss.size() " + lss.size());
                                        Log.i("getAllProductWithGroup", "15");
                                        myIntr.SaveListProdWithBrand(lss);

                                    }
                                }
                            }

                        } else if (MethodName.equalsIgnoreCase("searchTotallBasedOnGrpOrBrand")) {
                            // Search limited to the current brand or group: results go to
                            // ShowProductsSearch with the current LoadMore, and an empty or
                            // missing list shows hash1 message 3 instead.
                            Log.i("ProductSSSS", "searchTotallProducts");

                            if (response != null) {
                                ClsOutput output1 = response.body();
                                if (output1 != null) {
                                    if (output1.getCode() == -1) {
                                        if (myView != null)
                                            myView.showToast(output1.getMessage(), output1.getIsActive());
                                    } else {
                                        List<clsProduct> lss = output1.getLstProds();
                                        if (lss != null && lss.size() > 0) {
                                            Log.i("searchResultTotallProduct", "lstProds !=null  " + lss.size());
                                            if (myView != null)
                                                myView.ShowProductsSearch(lss, LoadMore);
                                        } else {
                                            if (myView != null)
                                                myView.ShowToast(hash1.get(3).getValue(), "1");
                                            Log.i("searchResultTotallProduct", " lstProds ==null ");
                                        }
                                    }
                                }
                            }
                        } else if (MethodName.equalsIgnoreCase("searchTotallProducts")) {
                            // Search across all products: unlike the filtered search, an empty or
                            // null list is still passed to ShowProductsSearch and no message is
                            // shown.
                            Log.i("ProductSSSS", "searchTotallProducts");

                            if (response != null) {
                                ClsOutput output1 = response.body();
                                if (output1 != null) {
                                    if (output1.getCode() == -1) {
                                        if (myView != null)
                                            myView.showToast(output1.getMessage(), output1.getIsActive());
                                    } else {
                                        List<clsProduct> lss = output1.getLstProds();
                                        if (lss != null && lss.size() > 0) {
                                            Log.i("searchResultTotallProduct", "lstProds !=null  " + lss.size());
                                            if (myView != null)
                                                myView.ShowProductsSearch(lss, LoadMore);
                                        } else {
                                            myView.ShowProductsSearch(lss, LoadMore);
                                            Log.i("searchResultTotallProduct", " lstProds ==null ");
                                        }
                                    }
                                }
                            }
                        } else if (MethodName.equalsIgnoreCase("getCountAllProductWithBrand")) {
                            // Brand count reply: a positive code shows getNumber as the count,
                            // otherwise 0 is shown. Both paths continue with
                            // readAllProductWithBrand(currentBrand, false), the local read, but
                            // the positive path does so only while a view is attached.
                            if (output.getCode() > 0) {
                                if (myView != null) {
                                    myView.ShowCountProducts(output.getNumber());
                                    Log.i("ReadAllProducttttttt", "00");

                                    readAllProductWithBrand(currentBrand, false);

                                }
                            } else {
                                if (myView != null) {
                                    myView.ShowCountProducts(0);
                                    if (output.getCode() == -1) {
                                        myView.ShowToast(output.getMessage(), output.getIsActive());
                                    }
                                }
                                readAllProductWithBrand(currentBrand, false);
                            }
                        } else if (MethodName.equalsIgnoreCase("getAllProductWithBrand")) {

                            // Reply to the brand page requested by onFinishedReadLastProdIDBrand;
                            // a non-empty list is saved through the data layer and shown later by
                            // onFinishedSaveProducts.
                            Log.i("ReadAllProducttttttt", "13");
                            if (output != null) {
                                if (output.getCode() == -1) {
                                    if (myView != null)
                                        myView.showToast(output.getMessage(), output.getIsActive());
                                } else {
                                    Log.i("ReadAllProducttttttt", "14");
                                    List<clsProduct> lss = output.getLstProds();
                                    if (lss != null && lss.size() > 0) {

                                        Log.i("ReadAllProducttttttt", "lss.size() " + lss.size());
                                        Log.i("ReadAllProducttttttt", "15");
                                        myIntr.SaveListProdWithBrand(lss);

                                    }
                                }
                            }
                        } else if (MethodName.equalsIgnoreCase("getCountAllProductWithGroup")) {
                            // Group count reply: the count, or 0, goes to the view, and the data
                            // layer is then asked for the group's products; as with brands, the
                            // positive path does this only while a view is attached.
                            if (output.getCode() > 0) {
                                if (myView != null) {
                                    myView.ShowCountProducts(output.getNumber());
                                    myIntr.ReadAllProductWithGroup(currentGroup);
                                }
                            } else {

                                if (output.getCode() == -1) {
                                    if (myView != null)
                                        myView.ShowToast(output.getMessage(), output.getIsActive());
                                }
                                if (myView != null)
                                    myView.ShowCountProducts(0);
                                myIntr.ReadAllProductWithGroup(currentGroup);

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while handling a reply is only logged, so the view gets no message for
            // it.
            Log.i("Exccceerrrrrr", "error   " + e.toString());
        }
    }

    @Override
    public void readAllProductWithBrand(clsBrand brand, boolean LoadMore) {
        // With LoadMore, offline only hashF message 5 is shown; online the data layer is asked for
        // the last stored id of the brand argument when currentBrand is set, else of currentGroup.
        // Without LoadMore the stored brand products are read regardless of connectivity.
        this.LoadMore = LoadMore;
        if (LoadMore) {
            if (!internetConncted.getInternetConnected()) {
                if (myView != null) {
                    myView.ShowToast(hashF.get(5).getValue(), "1");
                }
            }
            if (internetConncted.getInternetConnected() && currentBrand != null)
                myIntr.ReadLastIndexDBProdWithBrand(brand);
            else {
                if (internetConncted.getInternetConnected() && currentGroup != null)
                    myIntr.ReadLastIndexDBProdWithGroup(currentGroup);
            }
        } else {
            myIntr.ReadOfflineProdWithBrand(brand);
        }

    }


    @Override
    public void searchResultTotallProduct(String lastSearchItem, boolean loadMore, String lastpageId) {
        Log.i("searchResultTotallProduct", "searchResultTotallProduct  lastID  " + lastpageId);
        this.LoadMore = loadMore;
        if (internetConncted.getInternetConnected()) {
            Log.i("searchResultTotallProduct", "searchResultTotallProduct  LoadMore" + LoadMore);
            MethodName = "searchTotallProducts";
            // Plain search: brand and group go as "0", lastpageId pages through the results, and
            // the reply reaches the searchTotallProducts branch.
            call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0", "0", "" + lastpageId, lastSearchItem, MyApplication.getCellNo(), "0");
            call.enqueue(this);
        } else {
            // Offline, a search sends nothing and shows hashF message 5.
            if (myView != null)
                myView.showToast(hashF.get(5).getValue(), "1");
        }
    }

    @Override
    public void searchResultTotallProductResulting(String lastSearchItem, boolean loadMore, String lastpageId) {
        Log.i("searchResultTotallProduct", "searchResultTotallProduct  lastID  " + lastpageId);
        this.LoadMore = loadMore;
        if (internetConncted.getInternetConnected()) {
            Log.i("searchResultTotallProduct", "searchResultTotallProduct  LoadMore" + LoadMore);
            MethodName = "searchTotallBasedOnGrpOrBrand";
            // Sends -1 for a brand or group that is not selected, so with only a group chosen the
            // request carries brand -1 and that group's id.
            long brandID = currentBrand == null ? -1 : currentBrand.getBrandID();
            long groupID = currentGroup == null ? -1 : currentGroup.getGroupID();
            call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "" + brandID, "" + groupID, "" + lastpageId, lastSearchItem, MyApplication.getCellNo(), "0");
            call.enqueue(this);
        } else {
            if (myView != null)
                myView.showToast(hashF.get(5).getValue(), "1");
        }
    }

    @Override
    public void InsertOrder(clsProduct prod, double Qty) {
        myIntr.SaveOrder(prod, Qty);
    }

    @Override
    public void getCntUnreadMessage() {
        myIntr.getCntUnreadMessage();

    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        // Picks a message from hashF by failure type, in this order: connect or socket timeout
        // gives 9, XmlPullParserException 8, any other IOException 7, any other Exception 6. Both
        // timeout types are IOExceptions, so the timeout test must come first. A Throwable that is
        // not an Exception leaves the text empty.
        fragStoreProdMvpView2 myView = this.myView;
        String error = "";
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            error = hashF.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            error = hashF.get(8).getValue();
        } else if (t instanceof IOException) {
            error = hashF.get(7).getValue();

        } else if (t instanceof Exception) {
            error = hashF.get(6).getValue();

        }
        if (myView != null) {
            myView.ShowToast("" + error, "1");
        }
    }

    @Override
    public void onFinishedReadLastProdIDBrand(long id) {
        // Requests the brand's products after the given last stored id, using currentBrand rather
        // than any argument; offline nothing is sent. The reply is handled by the
        // getAllProductWithBrand branch.
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllProductWithBrand";
            Log.i("onFinishedOfflineReadProduct", "Last Prod id :" + id);
            Log.i("ReadAllProducttttttt", "onFinishedReadLastProdIDBrand " + id);
            Log.i("ReadAllProducttttttt", "currentBrand.getBrandID() " + currentBrand.getBrandID());
            call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "" + currentBrand.getBrandID(), "0", "" + id, "0", MyApplication.getCellNo(), "0");
            call.enqueue(this);
        }
    }

    @Override
    public void onFinishedReadLastProdIDGroup(long id) {
        // Group counterpart: fetches currentGroup's products after id and routes the reply to the
        // getAllProductWithGroup branch.
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllProductWithGroup";
            Log.i("ReadAllProducttttttt", "onFinishedReadLastProdIDBrand " + id);
            Log.i("ReadAllProducttttttt", "currentBrand.getBrandID() " + currentGroup.getGroupID());
            call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0", "" + currentGroup.getGroupID(), "" + id, "0", MyApplication.getCellNo(), "0");
            call.enqueue(this);
        }
    }

    @Override
    public void getCountOrderDetails() {
        myIntr.selectCountOfOrder();
    }

    @Override
    public void OnFinishedListProducts(List<clsProduct> lst) {

        if (myView != null) {
            // The passed list is not used; only hash1 message 9 is shown.
            myView.ShowToast(hash1.get(9).getValue(), "1");
        }

    }

    @Override
    public void onFinishedOfflineReadProduct(List<clsProduct> lss) {
        // Shows the stored items first, with LoadMore false. When online, it then asks for the
        // last stored id so the rows after it can be fetched, preferring currentGroup over
        // currentBrand. An empty stored list skips the display but still triggers the lookup.
        Log.i("onFinishedOfflineReadProduct", "lssProducts.size  " + lss.size());
        if (lss != null && lss.size() > 0) {
            if (myView != null)
                myView.ShowProducts(lss, false);
        }
        if (internetConncted.getInternetConnected() && currentGroup != null)
            myIntr.ReadLastIndexDBProdWithGroup(currentGroup);
        else {
            if (internetConncted.getInternetConnected() && currentBrand != null)
                myIntr.ReadLastIndexDBProdWithBrand(currentBrand);
        }
    }

    @Override
    public void onFinishedSaveProducts(List<clsProduct> lst) {
        if (myView != null) {
            Log.i("ReadAllProducttttttt", "16");
            // LoadMore is whatever the latest entry point set, for example false after
            // ReadCountBrandsProduct and true after readAllProductWithBrand(brand, true).
            myView.ShowProducts(lst, LoadMore);

        }
    }


    @Override
    public void SaveLstProducts(List<clsProduct> lstProds) {
        // SaveLstProducts and SaveLstProductsSearch only forward the list to two different save
        // routines in the data layer.
        myIntr.SaveProductsLoadMoreSearch(lstProds);

    }

    @Override
    public void SaveLstProductsSearch(List<clsProduct> lstProds) {
        myIntr.SaveProductsWithoutBrandGroup(lstProds);
    }

    @Override
    public void onFinishedFetchCountOfOrder(int count_Order) {
        if (myView != null) {
            myView.setCountOfOrder(count_Order);
        }
    }

    @Override
    public void onFinishedCntUnreadMessage(int cnt) {
        if (myView != null) {
            myView.ShowCntUnreadMessage(cnt);
        }
    }


    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashFarsi, HashMap<Integer, clsIDValues> hashEnglish) {
        // Both maps are stored before the view is told, so later lookups have them even when
        // myView is null.
        this.hash1 = hashEnglish;
        this.hashF = hashFarsi;
        if (myView != null)
            myView.setAllHash(hash1, hashF);
    }
}
