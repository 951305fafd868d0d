/*
 * Connects the product screen's view, a local-database interactor and the server for products,
 * groups, brands, new offers and special products. Each public request either goes to intr, whose
 * answers return through the OnFinishedManageDB callbacks below, or sets MethodName and goes
 * through enqueue to Retrofit, whose replies all land in onResponse or onFailure. enqueue stores
 * the MethodName of each call, and onResponse looks it up again to choose a handling branch, so
 * overlapping requests keep their own names. Shared fields (LoadMore, switchGroup, switchBrand,
 * LoadListGrp, LoadListBrand, currentGroup, CurrentBrand, CurrentTypeSort) are set when a request
 * starts and read when its reply is shown. The message maps hashF and hash1 are filled only by
 * onFinishedReadIdVal, which answers the ReadAllHashes call started in the constructor, and the
 * offline toasts and failure texts read from them.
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
import com.vallenix.customerRobat.model.fragStoreProdIntr1;
import com.vallenix.customerRobat.model.fragStoreProdIntrImpl1;
import com.vallenix.customerRobat.view.fragStoreProdMvpView1;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the store product screen. It serves the view, receives the interactor's callbacks
 * and is the Retrofit callback for every request it sends. All server replies therefore arrive in
 * onResponse, where they are told apart by the MethodName each request was sent under.
 */
public class fragStoreProdPrImpl implements fragStoreProdPr, fragStoreProdIntr1.OnFinishedManageDB, Callback<ClsOutput> {
    /**
     * View this presenter reports to; most uses check it for null first, so results that arrive
     * with no view are dropped.
     */
    fragStoreProdMvpView1 myView;
    /**
     * Interactor created in the constructor with this presenter as its listener, so its database
     * results come back through the onFinished callbacks in this class.
     */
    fragStoreProdIntr1 intr;
    private final InternetConncted internetConncted;
    private final APIInterface apiInterface;
    /**
     * Name of the request being sent; callers set it just before enqueue, which copies it into
     * pendingMethods. On entry, onResponse overwrites it with the name stored for the arriving
     * call, so inside onResponse it names that reply and not the latest request sent.
     */
    private String MethodName;
    // Several requests can be in flight at once, so each keeps the MethodName it was sent under.
    private final Map<Call<ClsOutput>, String> pendingMethods = Collections.synchronizedMap(new HashMap<Call<ClsOutput>, String>());
    /**
     * Holds the most recent group request; only ReadAllGroups and onFinishedGetGroupsToSend assign
     * it.
     */
    private Call<ClsOutput> call;
    /**
     * Group the product list is filtered by. Group requests build their group ID from it, and
     * onFinishedOfflineReadProduct checks it before CurrentBrand to decide which last-ID lookup to
     * run.
     */
    private clsProdGroup currentGroup;
    /**
     * Set from outside through setSwitchGroup. In the getAllProductWithGroup branch it makes a
     * result replace the list (ShowProducts with false) and a code -1 or empty result empty the
     * list; a non-empty result clears it again.
     */
    private boolean switchGroup;
    /**
     * When true, the next successful group reply sets LoadMore to true and clears this flag, so
     * the flag covers only one reply.
     */
    private boolean LoadListGrp;
    /**
     * Brand counterpart of LoadListGrp: the next brand reply with products, or with code -1, sets
     * LoadMore to true and clears it.
     */
    private boolean LoadListBrand;
    /**
     * Brand the product list is filtered by; brand requests and onFinishedReadLastProdIDBrand read
     * its ID, so it must be non-null on those paths.
     */
    private clsBrand CurrentBrand;
    /**
     * Brand counterpart of switchGroup, set through setSwitchBrand and cleared after a non-empty
     * or empty brand reply.
     */
    private boolean switchBrand;
    /**
     * Message texts by integer key, received in onFinishedReadIdVal. It stays null until that
     * callback runs, so every offline toast and failure message here assumes the callback has
     * already arrived.
     */
    private HashMap<Integer, clsIDValues> hashF;
    /**
     * Second message map from onFinishedReadIdVal; key 3 supplies the toast shown when a search
     * returns no products.
     */
    private HashMap<Integer, clsIDValues> hash1;
    /**
     * Brand list from the interactor; a non-empty list is shown at once and no brand request is
     * sent.
     */
    private List<clsBrand> LstBrandFirst;
    /**
     * Last brand ID reported by the interactor, used as the start ID of brand requests from
     * getBrandsFromServer and onFinishedGetBrandsToSend; it is 0 until onFinishedGetBrandsToSend
     * sets it.
     */
    long idLastBrand;
    /**
     * Load-more flag passed to the view with product, search and new-offer lists. Request methods
     * set it before sending, and the reply branches read it, so a later request that changes it
     * also changes how an earlier reply still in flight is shown.
     */
    public boolean LoadMore;
    /**
     * Guard for searchResultTotallProduct: 0 when no total search is pending, 1 while one is.
     */
    int resSearchTotall = 0;
    /**
     * The pending total-search call; onResponse and onFailure compare the finished call to it by
     * identity to reset resSearchTotall.
     */
    private Call<ClsOutput> searchTotallCall;
    /**
     * Sort type sent as the last argument of every getAllProducts request. With 0, group and brand
     * listings are read from the local database first; any other value goes straight to the
     * server.
     */
    private int CurrentTypeSort = 0;


    /**
     * The interactor must exist before ReadAllHashes runs, since its answer is delivered to this
     * presenter; onFinishedReadIdVal only touches the maps and myView, so it does not need the
     * network fields set after it.
     */
    public fragStoreProdPrImpl(fragStoreProdMvpView1 myView) {
        this.myView = myView;
        intr = new fragStoreProdIntrImpl1(this);
        intr.ReadAllHashes(10,25);
        internetConncted = new InternetConncted();
        // Retrofit proxy used to build every server call in this class.
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void ReadAllNewOfferProdsFromDB() {
        intr.ReadAllNewOfferProds();
        LoadMore=false;
    }

    @Override
    public void setSwitchGroup(boolean switchGroup) {
        this.switchGroup = switchGroup;
    }

    @Override
    public void getCountOrderToGoDetails(clsProduct prod) {
        intr.readCountOrderThisProduct(prod);
    }

    @Override
    public void readOfllineOfferLastIndex(boolean loadMore) {
        intr.getLastIDNewOfferProds(loadMore);
    }

    @Override
    public void ReadAllBrands(int ResultCode) {
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllBrand";
            enqueue(apiInterface.getAllBrand(MyApplication.getInstance().getCompanyID(), "0", MyApplication.getCellNo()));
        }

    }

    @Override
    public void ReadAllGroups(int ResultCode) {
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllGroup";
            call = apiInterface.getAllGroup(MyApplication.getInstance().getCompanyID(), "0", MyApplication.getCellNo());
            enqueue(call);
        }

    }

    @Override
    public void ReadAllProducts() {
        LoadMore=false;
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllProductsTotall";
            // getAllProducts takes company ID, brand ID, group ID, last product ID, search text,
            // cell number and sort type, in that order, as the callers in this class fill them;
            // here every slot from brand to text is "0".
            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0", "0", "0",
                    "0", MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server
        } else {
            if (myView != null) {
                // Offline, the text under key 5 of hashF is shown instead of sending a request.
                myView.ShowToast(hashF.get(5).getValue(), "1");
            }

        }

    }

    @Override
    public void searchResultTotallProduct(String text, boolean loadMore,String lastID) {
        // only one total search request at a time; reset when its call ends (reply or failure)
        if (resSearchTotall == 0) {

            Log.i("WWEEERRRAAADDDDDD","__call____searchTotallProducts___________RESPONSE_______________________-");
            Log.i("searchResultTotallProduct", "searchResultTotallProduct  lastID  " + lastID);
            LoadMore=loadMore;
            // A first page always starts at product ID "0" whatever the caller passed; for example
            // loadMore false with lastID "57" sends "0", while loadMore true with "57" sends "57".
            if (!LoadMore){
                lastID="0";
            }
            if (internetConncted.getInternetConnected()) {

                Log.i("searchResultTotallProduct", "searchResultTotallProduct  LoadMore" + LoadMore);

                MethodName = "searchTotallProducts";

                // Set before enqueue so that calls made while this request is in flight are
                // ignored; onResponse and onFailure clear it when the finished call is
                // searchTotallCall.
                resSearchTotall = 1;
                Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0", "0",
                        "" + lastID, text, MyApplication.getCellNo(),""+CurrentTypeSort);
                searchTotallCall = call;
                enqueue(call);//create queue and send request to server
            } else {
                if (myView != null) {
                    myView.ShowToast(hashF.get(5).getValue(), "1");
                }

            }
        }

    }

    @Override
    public void ReadLastIndexProductToSend(clsProduct prod) {
        if (internetConncted.getInternetConnected()) {
            LoadMore = true;
            MethodName = "getAllProductsTotall";
            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0",
                    "0", "" + prod.getProdIDMap(), "0",
                    MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server
        } else {
            if (myView != null) {
                myView.ShowToast(hashF.get(5).getValue(), "1");
            }

        }
    }

    @Override
    public void SaveOrder(clsProduct p, double count) {
        intr.saveOrder(p, count);
    }


    @Override
    public void getCntUnreadMessage() {
        intr.getCntUnreadMessage();
    }


    @Override
    public void SaveLstProducts(List<clsProduct> lstProds) {
        intr.SaveLoadMoreProducts(lstProds, getCurrentTypeSort());
    }

    @Override
    public void SaveLstProductsSearch(List<clsProduct> lstProds) {
        // Saves search results with no group or brand attached, again tagged with the current sort
        // type.
        intr.SaveProductsWithoutGroupBrand(lstProds,getCurrentTypeSort());
    }

    @Override
    public void getInactiveProds(boolean loadMore) {
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllInActiveProducts";

            Call<ClsOutput> call = apiInterface.getAllInActiveProducts(MyApplication.getInstance().getCompanyID(),
                    MyApplication.getCellNo());
            enqueue(call);//create queue and send request to server
        }

    }

    @Override
    public void getGroupFromSever() {
        intr.getGroupFromSever();
    }

    @Override
    public void getBrandsFromServer() {
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllBrand";
            Call<ClsOutput> call = apiInterface.getAllBrand(MyApplication.getInstance().getCompanyID(),
                    "" + idLastBrand, MyApplication.getCellNo());
            enqueue(call);
        }
    }

    @Override
    public void ReadAllProductWithGroup(clsProdGroup grp, boolean loadMore) {

        LoadMore = false;
        currentGroup = grp;

        if (CurrentTypeSort == 0) {
            intr.ReadAllProductWithGroup(currentGroup);
        } else {
            if (internetConncted.getInternetConnected()) {
                MethodName = "getAllProductWithGroup";

                // currentGroup was just set from grp, so grp must be non-null on this path.
                Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0",
                        "" + currentGroup.getGroupID(), "0", "0",
                        MyApplication.getCellNo(),""+CurrentTypeSort);
                enqueue(call);//create queue and send request to server
            } else {
                if (myView != null) {
                    myView.ShowToast(hashF.get(5).getValue(), "1");
                }

            }
        }


    }

    @Override
    public void ReadAllProductwithBrand(clsBrand brand, boolean loadMore) {


        CurrentBrand = brand;
        currentGroup = null;
        LoadMore = loadMore;



        if (CurrentTypeSort == 0){
            if (brand!=null) {
                intr.ReadOfflineProdWithBrand(brand);
            }else if (currentGroup!=null){
                intr.ReadOfflineProductWithGroup(currentGroup);
            }
        }else {
            // A server listing under a non-zero sort type always starts as a first page,
            // overriding the loadMore argument.
            LoadMore = false;

            if (internetConncted.getInternetConnected()) {

                MethodName = "getAllProductWithBrand";

                // CurrentBrand was set from brand, which must be non-null when the sort type is
                // not 0.
                Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(),
                        "" + CurrentBrand.getBrandID(),
                        "0", "0", "0",
                        MyApplication.getCellNo(),""+CurrentTypeSort);
                enqueue(call);//create queue and send request to server

            } else {
                if (myView != null) {
                    myView.ShowToast(hashF.get(5).getValue(), "1");
                }

            }
        }

    }

    @Override
    public void ReadOfflineAllProductwithBrand(clsBrand brand, boolean LstBrand) {

        currentGroup = null;
        CurrentBrand = brand;
        LoadListBrand = LstBrand;
        LoadMore = LstBrand;

        if (internetConncted.getInternetConnected()) {

            MethodName = "getAllProductWithBrand";

            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(),
                    "" + CurrentBrand.getBrandID(), "0", "0",
                    "0", MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server

        } else {
            if (myView != null) {
                myView.ShowToast(hashF.get(5).getValue(), "1");
                myView.setProdustListInvisible();
            }

        }

    }

    @Override
    public void ReadOfflineAllProductWithGroup(clsProdGroup grp, boolean loadMore) {


        currentGroup = grp;
        LoadMore = loadMore;
        LoadListGrp = loadMore;

        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllProductWithGroup";


            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0",
                    "" + currentGroup.getGroupID(), "0", "0",
                    MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server
        } else {
            if (myView != null) {
                myView.ShowToast(hashF.get(5).getValue(), "1");
                myView.setProdustListInvisible();
            }

        }

    }

    @Override
    public void ReadLastIndexProductToSendwithGroup(clsProdGroup currentGroup, clsProduct prod) {
        LoadListGrp = true;
        LoadListBrand = false;

        if (internetConncted.getInternetConnected()) {

            MethodName = "getAllProductWithGroup";
            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0",
                    "" + this.currentGroup.getGroupID(), "" + prod.getProdIDMap(), "0",
                    MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server
        } else {
            if (myView != null) {
                myView.ShowToast(hashF.get(5).getValue(), "1");
            }

        }
    }

    @Override
    public void ReadLastIndexProductToSendwithBrand(clsBrand currentBrand, clsProduct prod) {
        if (internetConncted.getInternetConnected() && (currentBrand != null)) {
            LoadListGrp = false;
            LoadListBrand = true;
            MethodName = "getAllProductWithBrand";


            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(),
                    "" + currentBrand.getBrandID(), "0", "" + prod.getProdIDMap(),
                    "0",
                    MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server
        } else if (!internetConncted.getInternetConnected()) {
            if (myView != null) {
                myView.ShowToast(hashF.get(5).getValue(), "1");
            }

        }
    }

    @Override
    public void searchResultTotallProductwithGroup(String textSearch, boolean loadMore, String lastID, clsProdGroup curentGroup) {
        Log.i("fdfdf", lastID);
        // A last ID of "-1" is sent as "0". For example, "-1" becomes "0", while "12" is sent as
        // is. lastID and curentGroup must not be null.
        if (lastID.equalsIgnoreCase("-1")) {
            lastID = "0";
        }
        LoadMore = loadMore;

        if (internetConncted.getInternetConnected()) {
            Log.i("searchResultTotallProduct", "searchResultTotallProduct  LoadMore" + LoadMore);

            MethodName = "searchTotallBasedOnGrpOrBrand";

            long groupID =curentGroup.getGroupID();
            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(),
                    0 + "", groupID+ "", lastID + "", textSearch,
                    MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server
        } else {
            if (myView != null) {
                myView.ShowToast(hashF.get(5).getValue(), "1");
            }

        }

    }

    @Override
    public void searchResultTotallProductwithBrand(String textSearch, boolean loadMore, String lastID, clsBrand brand) {

        LoadMore = loadMore;
        // A last ID of "-1" is sent as "0". lastID and brand must not be null.
        if (lastID.equalsIgnoreCase("-1")) {
            lastID = "0";
        }
        if (internetConncted.getInternetConnected()) {
            MethodName = "searchTotallBasedOnGrpOrBrand";

            long brandID =brand.getBrandID();

            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), brandID + "", 0 + "", lastID + "",
                    textSearch, MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server
        } else {
            if (myView != null) {
                myView.ShowToast(hashF.get(5).getValue(), "1");
            }

        }

    }

    @Override
    public void searchResultTotallProductOffline(String name, boolean b, String lastID) {
        intr.searchResultTotallProductOffline(name);
    }

    @Override
    public void searchResultTotallProductwithGroupOffline(String textSearch, boolean loadMore, String lastID, clsProdGroup curentGroup) {
        // Local search within a group; the interactor reports the matches through its callback.
        intr.searchTotallProductwithGroupOffline(textSearch, curentGroup);

    }

    @Override
    public void searchResultTotallProductwithBrandOffline(String textSearch, boolean loadMore, String lastID, clsBrand brand) {
        intr.searchTotallProductwithBrandOffline(textSearch, brand);
    }

    @Override
    public void getSpecialProducts(String companyID, String cellNo) {
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllSpecialProduct";
            enqueue(apiInterface.getAllSpecialProduct(companyID, cellNo));//create queue and send request to server
        } else {
            if (myView != null) {
                myView.ShowToast(hashF.get(5).getValue(), "1");
            }

        }
    }


    // get result from interactor method

    @Override
    public void onFinishedGetBrandsToSend(List<clsBrand> lstBrand, long idLastBrand) {

        LstBrandFirst = lstBrand;
        this.idLastBrand = idLastBrand;

        if (LstBrandFirst != null && LstBrandFirst.size() > 0) {
            if (myView != null) {
                myView.ShowAllBrandsBeforeServer(lstBrand);
            }
        } else {

            if (internetConncted.getInternetConnected()) {
                MethodName = "getAllBrand";
                Call<ClsOutput> call = apiInterface.getAllBrand(MyApplication.getInstance().getCompanyID(), "" + idLastBrand,
                        MyApplication.getCellNo());
                enqueue(call);
            }

        }

    }

    @Override
    public void onFinishedReadNewOfferProds(List<clsProduct> lstProds) {


        if (myView != null) {
            myView.ShowNewOfferProds(lstProds,LoadMore);
        }

    }

    @Override
    public void OnFinishedGetLastIDNewOfferProds(long ID, boolean loadMore) {
        LoadMore=loadMore;
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllNewOfferProducts";
            Call<ClsOutput> call;

            Log.i("ProductSSSS","id  "+ID+"  loadMore "+loadMore);
            call = apiInterface.getAllNewOfferProducts(MyApplication.getInstance().getCompanyID(), "" + ID,
                   MyApplication.getCellNo());
            enqueue(call);//create queue and send request to server


        }
    }

    @Override
    public void onFinishedFetchLstBrands(List<clsBrand> LstBrandWtthoutSyn) {

        if (myView != null) {
            myView.ShowAllBrands(LstBrandWtthoutSyn);
        }
    }

    @Override
    public void onFinishedGetGroupsToSend(List<clsProdGroup> GroupWtthoutSyn, long lastID) {
        MethodName = "getAllGroup";
        call = apiInterface.getAllGroup(MyApplication.getInstance().getCompanyID(), "" + lastID, MyApplication.getCellNo());
        enqueue(call);//create queue and send request to server


    }

    @Override
    public void onFinishedDeleteInActiveProducts(String message) {
        if (myView != null) {
            myView.getProductbaseOnTabSelected();
        }

    }

    @Override
    public void OnFinishedReadAllProductFromDB(List<clsProduct> lstProds) {
        if (lstProds != null && lstProds.size() > 0) {
            if (myView != null) {
                myView.ShowProducts(lstProds, false);
            }


        } else {
            LoadMore = false;
            if (internetConncted.getInternetConnected()) {

                MethodName = "getAllProductsTotall";
                Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0", "0", "0",
                        "0", MyApplication.getCellNo(),""+CurrentTypeSort);
                enqueue(call);//create queue and send request to server
            } else {
                if (myView != null) {
                    myView.ShowToast(hashF.get(5).getValue(), "1");
                }

            }


        }
    }

    @Override
    public void onFinishedSaveLstProducts(List<clsProduct> lstProductActive, boolean loadMore) {


        if (myView != null) {
            myView.ShowProducts(lstProductActive, loadMore);
        }

    }

    @Override
    public void onFinishedReadLastIndexBrand(long lastBrandID) {
        if (internetConncted.getInternetConnected()) {
            intr.ReadAllBrandsAndLastID();

        } else {
            intr.ReadBrands();

        }

    }

    @Override
    public void OnFinishedGetLastIndexProductTotall(long lastIndex) {


        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllProductsTotall";
            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(),
                    "0", "0", ""
                            + lastIndex,
                    "0",
                    MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server
        }
    }

    @Override
    public void getCountOrderDetails() {
        // The count comes back through onFinishedFetchCountOfOrder as a total and a map from
        // product ID to ordered amount.
        intr.selectCountOfOrder();
    }


    @Override
    public void onFinishedFetchCountOfOrder(int cnt, HashMap<Long, Double> hashOrder) {
        if (myView != null) {
            myView.setCountOfOrder(cnt, hashOrder);
        }
    }

    @Override
    public void onFinishedCntUnreadMessage(int cnt) {
        if (myView != null) {
            myView.ShowCntUnreadMessage(cnt);
        }
    }

    @Override
    public void OnFinishedListProducts(List<clsProduct> lst) {
    }

    @Override
    public void OnfinishedReadOfflineGroups(List<clsProdGroup> lstGrp) {

        if (lstGrp != null && lstGrp.size() > 0) {
            if (myView != null) {
                myView.ShowAllGroups(lstGrp);
            }
        } else {
            if (internetConncted.getInternetConnected()) {


                intr.ReadAllGroupToSend();

            }


        }
    }

    @Override
    public void OnfinishedSaveAllGroup(List<clsProdGroup> lstGrp) {

        if (myView != null) {
            myView.ShowAllGroups(lstGrp);
        }

    }

    @Override
    public void OnfinishedReadOfflineGroupsBeforSend(List<clsProdGroup> lstGrp) {
        if (myView != null) {
            myView.ShowAllGroupsBeforeRequestToServer(lstGrp);
        }
    }

    @Override
    public void onFinishedOfflineReadProduct(List<clsProduct> lstProduct) {
        if (lstProduct != null && lstProduct.size() > 0) {
            if (myView != null) {
                myView.ShowProducts(lstProduct, false);
            }
        } else {
            if ((internetConncted.getInternetConnected()) && (currentGroup != null)) {
                intr.ReadLastIndexDBProdWithGroup(currentGroup);
            } else if ((internetConncted.getInternetConnected()) && (CurrentBrand != null)) {
                intr.ReadLastIndexDBProdWithBrand(CurrentBrand);
            }
        }
    }

    @Override
    public void onFinishedReadLastProdIDGroup(long lastIDProdGrp) {

        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllProductWithGroup";
            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "0",
                    "" + currentGroup.getGroupID(),
                    "" + lastIDProdGrp,
                    "0",
                    MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server
        } else {
            if (myView != null) {
                myView.ShowToast(hashF.get(5).getValue(), "1");
                myView.setProdustListInvisible();
            }


        }

    }

    @Override
    public void onFinishedSaveProducts(List<clsProduct> lstProduct) {
        if (myView != null) {
            Log.i("ReadAllProducttttttt", "16");
            myView.ShowProducts(lstProduct, LoadMore);
        }
    }

    @Override
    public void onFinishedReadLastProdIDBrand(long lastIDProdBrnd) {

        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllProductWithBrand";
            Call<ClsOutput> call = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(),
                    "" + CurrentBrand.getBrandID(),
                    "0", "" + lastIDProdBrnd,

                    "0",
                    MyApplication.getCellNo(),""+CurrentTypeSort);
            enqueue(call);//create queue and send request to server

        } else {
            if (myView != null) {
                myView.ShowToast(hashF.get(5).getValue(), "1");
                myView.setProdustListInvisible();
            }

        }

    }

    @Override
    public void emptyListProducts() {
        if (myView != null) {
            myView.EmptyListProducts();
        }

    }

    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF1, HashMap<Integer, clsIDValues> hashErr) {
        hash1 = hashErr;
        hashF = hashF1;
        if (myView != null) {
            myView.setAllHash(hashF, hashErr);
        }
    }


    @Override
    public void onFinishedReadCountOrderProd(double cntOrder, clsProduct prod) {
        if (myView != null) {
            myView.GoToDetailsWithCountOrder(prod, cntOrder);
        }
    }

    @Override
    public void onFinishedGetCntOrderList(long cnt) {
        if (myView != null) {
            myView.FinishedCheckSabadKharid(cnt);
        }
    }

    @Override
    public void setAccessPrice(int priceCode) {
        if (myView != null) {
            myView.setAccessPrice(priceCode);
        }
    }




    /**
     * Every server call in this class goes through here. It records the current MethodName under
     * the call object before sending, so onResponse can recover the name even if other requests
     * have changed the field since. For example, if a brand request and then a group request are
     * sent and the group reply arrives first, the map still yields getAllGroup for it. The
     * synchronized wrapper covers the put here and the remove in the callbacks.
     */
    private void enqueue(Call<ClsOutput> request) {
        pendingMethods.put(request, MethodName);
        request.enqueue(this);
    }

    // MethodName tells which request this response belongs to
    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // Takes the name stored for this call and also removes the entry, so the map keeps only
        // calls that are still pending.
        MethodName = pendingMethods.remove(call);
        Log.i("hgjhk", MethodName);
        // Clears the total-search guard only for the call saved by searchResultTotallProduct.
        if (call == searchTotallCall) {
            resSearchTotall = 0;
        }

        if (myView != null) {
            myView.DissmissDialogPrg();
        }
        Log.i("ReadLastIndexProductToSendwithBrand", "method   " + MethodName);

        if (response != null) {
            ClsOutput result = response.body();

            if (result != null) {

                // The app's folders are created on every reply with a body, before the branch is
                // chosen.
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Banners");
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Brands");
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/PhotoDef");


                // Special products: code -1 shows the server message and empties the list. A
                // non-empty list is shown as special products, and an empty list empties the
                // product list.
                if (MethodName.equalsIgnoreCase("getAllSpecialProduct")) {
                    //on result

                    if (result != null) {


                        if (result.getCode() == -1) {
                            if (myView != null) {
                                myView.ShowToast(result.getMessage(), result.getIsActive());
                                myView.EmptyListProducts();
                                if (LoadListBrand) {
                                    LoadMore = true;
                                    LoadListBrand = false;
                                }

                            }

                        } else {

                            Log.i("SizePRO", "1");

                            List<clsProduct> lss = result.getLstProds();
                            if ((lss != null) && (lss.size() > 0)) {

                                Log.i("SizePRO", "lss.size() " + lss.size());
                                Log.i("ReadAllProducttttttt", "15");

                                if (myView != null) {
                                    myView.ShowLstProductSpecial(lss);

                                }
                            } else {//lstProd not fill
                              myView.EmptyListProducts();
                            }
                        }


                    }
                }
                else if (MethodName.equalsIgnoreCase("getAllGroup")) {
                    //on result

                    if (response != null) {
                        // Groups: code -1 shows the server message. A non-empty list is shown, and
                        // an empty list leaves the view as it is.
                        ClsOutput result1 = response.body();

                        if (result1.getCode() == -1) {
                            if (myView != null) {
                                myView.ShowToast(result1.getMessage(), result1.getIsActive());
                            }
                        } else {
                            List<clsProdGroup> lstGroup = result1.getLstProdGroup();
                            if ((lstGroup != null) && (lstGroup.size() > 0)) {
                                if (myView != null) {
                                    myView.ShowAllGroups(lstGroup);
                                }

                            }


                        }
                    }
                } else if (MethodName.equalsIgnoreCase("searchTotallBasedOnGrpOrBrand")) {


                    //on result
                    Log.i("ProductSSSS", "searchTotallProducts");

                    if (response != null) {
                        result = response.body();


                        if (result != null) {
                            if (result.getCode() == -1) {//on result

                                if (myView != null) {
                                    myView.ShowToast(result.getMessage(), result.getIsActive());
                                }
                                myView.EmptyListProductsSerach();


                            } else { //get data

                                List<clsProduct> lstProds = result.getLstProds();

                                if ((lstProds != null) && (lstProds.size() > 0)) {
                                    Log.i("searchResultTotallProduct", "lstProds !=null  " + lstProds.size());
                                    if (myView != null) {
                                        myView.ShowProductsSearch(lstProds, LoadMore);
                                    }
                                } else {
                                    if (myView != null) {
                                        myView.ShowToast(hash1.get(3).getValue(), "1");
                                        myView.EmptyListProductsSerach();
                                    }
                                    Log.i("searchResultTotallProduct", " lstProds ==null ");
                                }
                            }
                        }
                    }


                }
                else if (MethodName.equalsIgnoreCase("getAllProductWithBrand")) {
                    Log.i("ReadAllProducttttttt", "13");
                    //on result

                    if (result != null) {


                        if (result.getCode() == -1) {
                            Log.i("SizePRO", "-1");
                            if (myView != null) {
                                myView.ShowToast(result.getMessage(), result.getIsActive());
                                if(switchBrand){
                                    myView.EmptyListProducts();
                                }
                                if (LoadListBrand) {
                                    LoadMore = true;
                                    LoadListBrand = false;
                                }
                            }

                        } else {
                            Log.i("SizePRO", "1");

                            List<clsProduct> lss = result.getLstProds();
                            if ((lss != null) && (lss.size() > 0)) {
                                Log.i("SizePRO", "lss.size() " + lss.size());
                                Log.i(   "ReadAllProducttttttt", "15");
                            if (LoadListBrand) {
                                LoadMore = true;
                                LoadListBrand = false;
                            }


                                if (myView != null) {
                                    Log.i("ReadAllProducttttttt", "16");
                                    if(switchBrand) {
                                        myView.ShowProducts(lss, false);
                                        setSwitchBrand(false);
                                    }else {
                                        myView.ShowProducts(lss, LoadMore);
                                    }
                                    setSwitchBrand(false);
                                }
                            } else {//lstProd not fill
                                if (switchBrand) {
                                    myView.EmptyListProducts();
                                    setSwitchBrand(false);
                                }
                            }
                        }


                    }


                }
                else if (MethodName.equalsIgnoreCase("getAllProductWithGroup")) {
                    Log.i("getAllProductWithGroup", "13");
                    //on result

                    if (result != null) {


                        if (result.getCode() == -1) {

                            myView.ShowToast(result.getMessage(), result.getIsActive());
                            if(switchGroup){
                                myView.EmptyListProducts();
                                LoadMore = true;
                                LoadListGrp = false;
                            }
                        } else {
                            Log.i("getAllProductWithGroup", "14");

                            List<clsProduct> lss = result.getLstProds();


                            // Unlike the brand branch, LoadListGrp is consumed before the
                            // emptiness check, so for example an empty page with LoadListGrp true
                            // still leaves LoadMore true and LoadListGrp false.
                            if (LoadListGrp) {
                                LoadMore = true;
                                LoadListGrp = false;
                            }



                            if ((lss != null) && (lss.size() > 0)) {
                                Log.i("getAllProductWithGroup", "lss.size() " + lss.size());


                                Log.i("getAllProductWithGroup", "15");


                                if (myView != null) {
                                    Log.i("ReadAllProducttttttt", "16");
                                    if(switchGroup) {
                                        myView.ShowProducts(lss, false);
                                        setSwitchGroup(false);
                                    }else {
                                        myView.ShowProducts(lss, LoadMore);
                                        setSwitchGroup(false);
                                    }
                                }
                            } else {//lstProd not fill

                                if (myView != null) {
                                    if(switchGroup) {
                                        myView.EmptyListProducts();
                                    }
                                }
                            }
                        }


                    }


                }
                //get inactive products for delete device database local
                else if (MethodName.equalsIgnoreCase("getAllInActiveProducts")) {

                    //on result
                    Log.i("getInactiveProds", "getAllInActiveProducts");
                    if (response != null) {
                        result = response.body();

                        if (result != null) {
                            if (result.getCode() == -1) {//on result
                                Log.i("getInactiveProds", "result.getCode() == -1");

                                if (myView != null) {
                                    myView.ShowToast(result.getMessage(), result.getIsActive());
                                    myView.getProductbaseOnTabSelected();
                                }


                            } else { //get data
                                Log.i("getInactiveProds", "result.getCode() != -1");

                                List<clsProduct> lst = result.getLstProds();
                                if ((lst != null) && (lst.size() > 0)) {
                                    intr.deleteInActiveProducts(lst);
                                } else {
                                    myView.getProductbaseOnTabSelected();

                                }
                            }
                        }
                    }
                } else if (MethodName.equalsIgnoreCase("searchTotallProducts")) {
                    Log.i("WWEEERRRAAADDDDDD","______searchTotallProducts___________RESPONSE_______________________-");

                    if (response != null) {
                        result = response.body();

                        if (result != null) {
                            if (result.getCode() == -1) {//on result
                                if (myView != null) {
                                    myView.ShowToast(result.getMessage(), result.getIsActive());
                                    myView.EmptyListProductsSerach();
                                }

                            } else { //get data
                                List<clsProduct> Products;

                                Products = result.getLstProds();

                                if ((Products != null) && (Products.size() > 0)) {

                                    if (myView != null) {

                                        myView.ShowProductsSearch(Products, LoadMore);
                                    }
                                } else {
                                    if (myView != null) {
                                        if (!LoadMore) // a first page found nothing; a later empty page ends the paging
                                            myView.ShowToast(hash1.get(3).getValue(), "1");
                                        myView.ShowProductsSearch(Products, LoadMore);
                                    }


                                }
                            }
                        }
                    }
                } else if (MethodName.equalsIgnoreCase("getAllProductsTotall")) {
                    Log.i("ProductSSSS", "getAllProductsTotall");
                    //on result


                    if (response != null) {
                        result = response.body();


                        if (result != null) {
                            if (result.getCode() == -1) {//on result
                                if (myView != null) {
                                    myView.ShowToast(result.getMessage(), result.getIsActive());
                                }

                            } else { //get data
                                List<clsProduct> Products;

                                Products = result.getLstProds();

                                if ((Products != null) && (Products.size() > 0)) {

                                    if (myView != null) {

                                        myView.ShowProducts(Products, LoadMore);
                                    }
                                }
                            }
                        }
                    } else {
                        if (myView != null) {
                            if (!LoadMore) {
                                intr.ReadAllNewOfferProds();
                            }
                        }
                    }





                }
                else if (MethodName.equalsIgnoreCase("getAllNewOfferProducts")) {
//on result
                    Log.i("ProductSSSS", "getAllNewOfferProducts");


                    if (response != null) {
                        result = response.body();

                        if (result != null) {
                            if (result.getCode() == -1) {//on result

                                if (myView != null) {
                                    myView.ShowToast(result.getMessage(), result.getIsActive());
                                }


                                intr.ReadAllNewOfferProds();
                            } else { //get data
                                List<clsProduct> lstProds;

                                lstProds = result.getLstProds();
                                Log.i("ProductSSSS", "getAllNewOfferProducts!!!!");
                                if ((lstProds != null) && (lstProds.size() > 0)) {
                                    Log.i("ProductSSSS", "lstProds.size()   " + lstProds.size());

                                    intr.SaveNewOfferProducts(lstProds, LoadMore);

                                    if (LoadMore) {
                                        if (myView != null) {
                                            myView.ShowNewOfferProds(lstProds, LoadMore);
                                        }
                                    }


                                } else {//lstProds==null
                                    if (LoadMore) {
                                        myView.ShowNewOfferProds(lstProds, LoadMore);
                                    } else {
                                        Log.i("ProductSSSS", " pr on response ReadOfflineNewOfferProds!!!!");
                                        intr.ReadAllNewOfferProds();


                                    }

                                }
                            }
                        }
                    } else {
                        if (myView != null) {
                            if (!LoadMore) {
                                intr.ReadAllNewOfferProds();
                            }
                        }
                    }


                } else if (MethodName.equalsIgnoreCase("getAllBrand")) {
                    if (result != null) {
                        //on result


                        if (result.getCode() == -1) {
                            if (myView != null) {
                                myView.ShowToast(result.getMessage(), result.getIsActive());
                            }
                        } else {
                            List<clsBrand> lst = result.getListBrand();
                            if ((myView != null) && (lst != null) && (lst.size() > 0)) {
                                myView.ShowAllBrands(lst);
                            }
                        }
                    }

                }

            }


        }


    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        pendingMethods.remove(call);

        if (myView != null) {
            myView.DissmissDialogPrg();
        }
        if (call == searchTotallCall) {
            resSearchTotall = 0;
        }


        String msg = "";
        // Failure types map to hashF keys. A timeout uses key 9, any other IOException key 7,
        // XmlPullParserException key 8, and any other Exception key 6.
        if ((t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)) {
            msg = hashF.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            msg = hashF.get(8).getValue();
        } else if (t instanceof IOException) {
            msg = hashF.get(7).getValue();
        } else if (t instanceof Exception) {
            msg = hashF.get(6).getValue();
        }

        if (myView != null) {
            myView.ShowToast(msg, "1");
        }

    }

    @Override
    public void setCurrentTypeSort(int CurrentTypeSort) {
        this.CurrentTypeSort = CurrentTypeSort;
    }

    @Override
    public int getCurrentTypeSort() {
        return CurrentTypeSort;
    }


    @Override
    public void setSwitchBrand(boolean b) {
        this.switchBrand = b;
    }

    @Override
    public void checkSabadKharid() {
        intr.getCountShoppingList();
    }

    @Override
    public void onFinishedGetBrandsToSend(Object o, long l) {
    }
}
