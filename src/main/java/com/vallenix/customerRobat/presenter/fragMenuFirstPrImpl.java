/*
 * Presenter for the first menu screen that sits between a view (which may be null), a local-data
 * interactor that reports back through the onManageInfoFromDB callbacks, and a Retrofit API whose
 * replies all return to this object's onResponse and onFailure. Before each request it sets
 * MethodName, and onResponse picks its branch from that field, so a reply is handled according to
 * the most recent request name rather than the call object that produced it. Work is chained: a
 * server reply or an interactor callback usually starts the next step, moving through inactive
 * news, news sliders, photo sliders, new-offer products and product-image deletion. Each step
 * checks connectivity and falls back to local data or a toast when offline. Error and fallback
 * texts are read by key from hashValDefault, which is filled through onFinishedGetIDValues after
 * the constructor asks for it.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.Access;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.CunditionPay;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragMenuFirstIntr;
import com.vallenix.customerRobat.model.fragMenuFirstIntrImpl;
import com.vallenix.customerRobat.view.fragMenuFirstMvpView;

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
 * Plays three roles at once: the presenter the view calls, the interactor's listener, and the
 * Retrofit callback for every request it enqueues with this.
 */
public class fragMenuFirstPrImpl implements  fragMenuFirstPr,  fragMenuFirstIntr.onManageInfoFromDB,Callback<ClsOutput> {
    /**
     * The view may be null, so most calls on it check for null first.
     */
    fragMenuFirstMvpView myView;
    fragMenuFirstIntr myIntr;
    private List<clsBrand> LstBrandFirst;
    private List<clsNews> lstNews;
    private final APIInterface apiInterface;
    /**
     * Name of the last request sent; onResponse compares it case-insensitively against each branch
     * name, so it has to be set before the matching enqueue and stay unchanged until that reply
     * arrives.
     */
    String MethodName;
    /**
     * Holds only the requests assigned to it (news, access, payment conditions, payment URL and
     * image deletion), which are the only ones cancelCallBack can stop.
     */
    Call<ClsOutput> call;
    int count=0;
    clsProfile currentProfile;
    /**
     * LoadMoreProducts goes to the view with every product list so it can tell an appended page
     * from a first page; isFirst only decides whether the news-slider requests show a progress
     * dialog.
     */
    private boolean LoadMoreProducts,isFirst;
    /**
     * hashValDefault is read by keys 5 to 10 for toast texts and stays null until
     * onFinishedGetIDValues runs.
     */
    HashMap<Integer,clsIDValues> hashVal , hashValDefault;
    InternetConncted internetConncted;
    public fragMenuFirstPrImpl(fragMenuFirstMvpView myView) {
        // Creates the folder path built from "." plus getMyFolder(), with Banners and news inside
        // it, before any data is loaded.
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Banners");
        externalStorageManager.createDirectory( "." + MyApplication.getInstance().getMyFolder() + "/news");
        internetConncted =new InternetConncted();
        this.myView = myView;
        // The interactor gets this presenter as its listener, so its results come back through the
        // onFinished callbacks below.
        myIntr = new fragMenuFirstIntrImpl(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Starts loading the ID-to-value maps at once, because onFailure and several toasts read
        // hashValDefault.
        getIDValues();
    }

    private void getIDValues(){
        myIntr.getIDValues(this);
    }

    @Override
    public void ReadNewsFromDB() {
        myIntr.SelectNewsFromDB();
    }

    @Override
    public void ReadSliderPhotoFromDB() {
        myIntr.SelectsliderPhotoDB();
    }

    @Override
    public void cancelCallBack() {
        // Requests enqueued without being stored in call (photo sliders, new-offer products,
        // inactive products, all products) are not affected here. A cancelled call still reaches
        // onFailure, which then only closes the progress dialog.
        if(call!=null){
            call.cancel();
        }
        // Clearing the field makes a second cancel do nothing.
        call=null;
    }
    @Override
    public void ReadAllProductsNew(clsBrand brand, clsProdGroup prodGroup) {
        myIntr.ReadProductToSend(brand,prodGroup);
    }

    @Override
    public void readAllNews() {
        Log.i("ssds", "readAllNews");

        if(count==0) {
            Log.i("ssds", "getNewsInActiveIDS");
            MethodName = "getNewsInActiveIDS";
            // Online, the server is first asked for the IDs of news that are no longer active; the
            // getNewsInActiveIDS branch of onResponse deletes those locally and then requests the
            // news sliders.
            if (internetConncted.getInternetConnected()) {
                Log.i("ssds", "getNewsInActiveIDS1");
                if(myView!=null)myView.showDialogProgress(MethodName);
                call =  apiInterface.getNewsInActiveIDS(MyApplication.getInstance().getCompanyID(),MyApplication.getCellNo());
                call.enqueue(this);
            } else{
                if (internetConncted.getInternetConnected()) {
                    Log.i("ssds", "getNewsInActiveIDS 2");
                    isFirst = true;
                    lstNews =new ArrayList<>();
                    getNewsForFirst();
                } else {
                    Log.i("ssds", "getNewsInActiveIDS 3");
                    // Reads the news from the local database; the list comes back in
                    // onFinishedreadNewsSecond, which keeps it in lstNews and shows it.
                    myIntr.SelectNewsFromDBSecond();
                }
            }

        }else count+=1;
    }

    @Override
    public void getAccess() {
        // Set before the connectivity check, so even when offline the next reply is routed as
        // GetAllAccess.
        MethodName="GetAllAccess";
        if(internetConncted.getInternetConnected()){
            if(myView!=null)myView.showDialogProgress(MethodName);
            // On any non-empty reply the GetAllAccess branch ends by reading the photo sliders
            // from the database, either directly or after the access data has been saved
            // (onFinishedSaveAccess).
            call =  apiInterface.GetAllAccess( MyApplication.getInstance().getCompanyID());
            call.enqueue(this);
        }else{
            if(myView!=null)myView.ShowToastError(MyApplication.getAppContext().getResources().getString(R.string.NoInternet));
        }
    }

    /**
     * Requests the news sliders from the start: the view's last news ID is reset to 0 and "0" is
     * sent in both ID positions, whereas onFinishedFetchLastNewsID sends the stored last ID.
     */
    private void getNewsForFirst() {
        Log.i("ssds", " getNewsForFirst  getNewsSliders");
        MethodName = "getNewsSliders";
        if (internetConncted.getInternetConnected()) {
            Log.i("ssds", " getNewsForFirst  getNewsSliders internetConncted");
            if(myView!=null) {
                myView.setlastNewsAID(0);
                // The dialog appears only on the first load, so later refreshes run without
                // blocking the screen.
                if (isFirst) myView.showDialogProgress(MethodName);
            }
            call = apiInterface.getNewsSliders(
                    MyApplication.getInstance().getCompanyID(),"0"
                    ,MyApplication.getCellNo(),"0");
            call.enqueue(this);
        } else {
            if (isFirst) {
            }
        }
    }

    @Override
    public void ReadAllPhotoSlider() {
        Log.i("hghgh","ReadAllPhotoSlider");
        myIntr.SelectsliderPhotoDB();
    }

    @Override
    public void ManageSlidersFromDB() {
        // Online, the stored slider photos are read; offline, FetchAllBanners is used, and
        // onFinishedFetchAllBanners shows both news and photos.
        if(internetConncted.getInternetConnected()){
            ReadSliderPhotoFromDBServer();
        }else
            myIntr.FetchAllBanners();
    }

    @Override
    public void NavigateToShowProds(List<clsBrand> lstBrands, int position) {
        // Only the position reaches the view; lstBrands is not used here.
        if(myView!=null)myView.NavigateToFragShowProds(position);
    }

    @Override
    public void ReadAllBrands() {
       // Online, brands are read together with the last brand ID; offline, only the brands are
       // read.
       if (internetConncted.getInternetConnected()){
               myIntr.ReadAllBrandsAndLastID();
       }else
           myIntr.ReadBrands();
    }

    /**
     * Performs the same database read as ReadAllPhotoSlider.
     */
    private void ReadSliderPhotoFromDBServer() {
        myIntr.SelectsliderPhotoDB();
    }

    @Override
    public void onFinishedreadNews(List<clsNews> lstNews) {
        // Online, the local list passed in is not shown here; news sliders are requested with an
        // empty string as the ID, where the other news requests send "0" or the last stored ID.
        if(internetConncted.getInternetConnected()) {
            MethodName = "getNewsSliders";
            if(myView!=null) {
                myView.showDialogProgress(MethodName);
            }
            call = apiInterface.getNewsSliders(
                    MyApplication.getInstance().getCompanyID(), "",MyApplication.getCellNo(),"0");
            call.enqueue(this);
        }else{
            if(myView!=null)myView.ShowSliderNews(lstNews);
        }
    }
    @Override
    public void onFinishedreadSlider(List<clsPhotoSlider> lstSliderPhoto) {
        // Online, a getPhotoSliders request is sent without being stored in call; its reply either
        // saves new sliders or moves on to the new-offer products.
        if(internetConncted.getInternetConnected()) {
            MethodName="getPhotoSliders";
            if(myView!=null) {
                myView.showDialogProgress(MethodName);
            }
            apiInterface.getPhotoSliders(MyApplication.getInstance().getCompanyID()).enqueue(this);
        }
        // The local photos are shown right away whether or not a server request was sent.
        if(myView!=null)myView.ShowSliderPhotos(lstSliderPhoto);
    }

    @Override
    public void onFinishedreadNewsToShowOnly(List<clsNews> lstNews) {
        Log.i("ssds", "onFinishedreadNewsToShowOnly");
        if(myView!=null)myView.ShowSliderNews(lstNews);
    }

    @Override
    public void onFinishedreadNewsSecond(List<clsNews> lstNews) {
        // Keeping this list makes it the base that onFinishedUpdateNewsBanners later merges server
        // news into.
        this.lstNews=lstNews;
        if(myView!=null)myView.ShowSliderNews(lstNews);
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        Log.i("onResponseDDSSSDD", "MethodName   "+ MethodName);
        try {
        if(myView!=null)myView.DissmissDialogPrg();
        // Retrofit passes a non-null response, but its body is null for non-2xx replies; in that
        // case nothing beyond closing the dialog happens.
        if (response != null) {
            ClsOutput objRet = response.body();
                if(objRet != null) {
                    // The app folder and its Banners, Brands and PhotoDef subfolders are created
                    // again on every non-empty reply, so they exist even if removed after the
                    // constructor ran.
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Banners");
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Brands");
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/PhotoDef");
                    // Handles the payment-URL reply requested by getUrlPay.
                    if (MethodName.equalsIgnoreCase("getUrlContactUsForRahnama")) {
                        if (objRet != null) {
                            // A code of -1 marks a failed request; its message is toasted.
                            if (objRet.getCode() == -1) {
                                if (myView != null)
                                    myView.ShowToast(objRet.getMessage(), 1, 1,objRet.getIsActive());
                            } else {
                                // A non-empty URL starts online payment; a null or empty one shows
                                // the default text under key 10.
                                if (objRet.getUrlPayOnline() != null && objRet.getUrlPayOnline().length() > 0) {
                                    myView.PayOnlineWithUrl(objRet.getUrlPayOnline());
                                }else{
                                    myView.ShowToast("" + hashValDefault.get(10).getValue(), 1, 1,objRet.getIsActive());
                                }
                            }
                        }
                    } else  if(MethodName.equalsIgnoreCase("GetAllAccess")){
                         if (objRet != null) {
                             if (objRet.getCode() == -1) {
                                 ReadAllPhotoSlider();
                             }else{
                                 Access objAccess=objRet.getAccess();
                                 if(objAccess!=null){
                                     myIntr.saveAccess(objAccess,this);
                                 }else{
                                     ReadAllPhotoSlider();
                                 }
                             }
                         }
                    } else if (MethodName.equalsIgnoreCase("getCunditionPay")) {
                        if (objRet != null) {
                            if (objRet.getCode() == -1) {
                                if (myView != null) {

                                }else{
                                }
                            } else {
                                List<CunditionPay> lstCunditionPay=objRet.getLstCunditionPay();
                               if(lstCunditionPay!=null&&lstCunditionPay.size()>0){
                                   myIntr.saveLstCunditionPay(lstCunditionPay);
                               }
                            }
                        }
                    }else if(MethodName.equalsIgnoreCase("_ConfirmDeleteProdImagePicDef")){
                        if (objRet != null) {
                            if (objRet.getCode() == -1) {
                                if (myView != null) myView.ShowToast(objRet.getMessage(), -1, 1,objRet.getIsActive());
                            }
                            // The photo sliders are reloaded whether or not the confirmation
                            // succeeded.
                            readPhotoSlidersFromDB();
                        }
                    } else  if(MethodName.equalsIgnoreCase("_DeleteProdImagePicDef")){
                        // A -1 reply reloads the sliders only when the view exists; a non-empty
                        // product list has its images deleted locally, otherwise the sliders are
                        // reloaded directly.
                        if (objRet != null) {
                            if (objRet.getCode() == -1) {
                                if (myView != null) {
                                    myView.ShowToast(objRet.getMessage(), -1, 1,objRet.getIsActive());
                                    readPhotoSlidersFromDB();
                                }
                            } else {
                                List<clsProduct> lstProds = objRet.getLstProds();
                                if(lstProds!=null&&lstProds.size()>0){
                                    myIntr.DeleteProdImages(lstProds);
                                }else{
                                    readPhotoSlidersFromDB();
                                }
                            }
                        }
                    }else if (MethodName.equalsIgnoreCase("getAllInActiveProducts")) {
                        Log.i("ProductSfdfdfSSS", "getAllInActiveProducts");
                        if (response != null) {
                            objRet = response.body();
                            if(objRet != null) {
                                if (objRet.getCode() == -1) {
                                    if (myView != null) {
                                        myView.ShowToast(objRet.getMessage(), -1, 1, objRet.getIsActive());
                                        myView.readPhotoSlider();
                                    }
                                } else {
                                    List<clsProduct> lstProds = objRet.getLstProds();
                                    myIntr.deleteInActiveProducts(lstProds);
                                }
                            }
                        }
                    }else if (MethodName.equalsIgnoreCase("getNewsInActiveIDS")) {
                            if (objRet.getCode() == -1) {
                                Log.i("ssds", "getNewsInActiveIDS  -1");
                                if (myView != null)
                                    myView.ShowToast(objRet.getMessage(), -1, 1,objRet.getIsActive());
                                if (internetConncted.getInternetConnected()) {
                                    Log.i("ssds", "getNewsInActiveIDS -1  isFirst = true");
                                    isFirst=true;
                                    // An empty lstNews makes onFinishedUpdateNewsBanners replace
                                    // rather than merge the next batch.
                                    lstNews = new ArrayList<>();
                                    getNewsForFirst();
                                } else {
                                    Log.i("ssds", "getNewsInActiveIDS -1 isFirst != true");
                                    myIntr.SelectNewsFromDBSecond();
                                }
                            } else {
                                List<clsNews> lst = objRet.getLstNewsIDInActive();
                                if (lst != null && lst.size() > 0) {
                                    Log.i("ssds", "getNewsInActiveIDS  deleteInactiveNews");
                                    myIntr.deleteInactiveNews(lst);
                                }
                                if (internetConncted.getInternetConnected()) {
                                    Log.i("ssds", "getNewsInActiveIDS  getNewsForFirst");
                                    isFirst = true;
                                    lstNews = new ArrayList<>();
                                    getNewsForFirst();
                                }else {
                                    Log.i("ssds", "getNewsInActiveIDS  not net");
                                    myIntr.SelectNewsFromDBSecond();
                                }
                            }
                    }else if (MethodName.equalsIgnoreCase("getPhotoSliders")) {
                        if (objRet != null) {
                            if (objRet.getCode() == -1) {
                                if (myView != null) {
                                    myView.ShowToast(objRet.getMessage(), -1, 1,objRet.getIsActive());
                                }
                                getAllInActiveProdsNew();
                            } else {
                                List<clsPhotoSlider> lstPhotoSlider =objRet.getLstPhotoSlider();
                                          if(lstPhotoSlider!=null&&lstPhotoSlider.size()>0){
                                              myIntr.savePhotoSlider(lstPhotoSlider,this);
                                          }else{
                                              getAllInActiveProdsNew();
                                          }
                            }
                        }
                    }else if (MethodName.equalsIgnoreCase("getAllInActiveProdsNew")) {
                        if (response != null) {
                            objRet = response.body();
                            if(objRet != null) {
                                if (objRet.getCode() == -1) {
                                    Log.i("ssds", "1");
                                    if (myView != null) {
                                        myView.ShowToast(objRet.getMessage(), -1, 1, objRet.getIsActive());
                                    }
                                    LoadMoreProducts = false;
                                    myIntr.ReadOfflineNewOfferProds();
                                } else {
                                    List<clsProduct> lstProds = objRet.getLstProds();
                                    if (lstProds != null) {
                                        Log.i("ssds", "2");
                                        LoadMoreProducts = false;
                                        myIntr.DeleteNewsOfferInActive(lstProds);
                                    } else {
                                        Log.i("ssds", "3");
                                        LoadMoreProducts = false;
                                        myIntr.ReadOfflineNewOfferProds();
                                    }
                                }
                            }
                        }else{
                           if(myView!=null)  myIntr.ReadOfflineNewOfferProds();
                        }
                    }else if (MethodName.equalsIgnoreCase("getAllNewOfferProducts")) {
                        Log.i("ProductSSSS", "getAllNewOfferProducts");
                        if (response != null) {
                            objRet = response.body();
                            if(objRet != null) {
                                if (objRet.getCode() == -1) {
                                    if (myView != null) {
                                        myView.ShowToast(objRet.getMessage(), -1, 1, objRet.getIsActive());
                                        myView.hideWellcome();
                                        myView.ShowAllProducts(null, LoadMoreProducts);
                                    }
                                } else {
                                    List<clsProduct> lstProds = objRet.getLstProds();
                                    Log.i("ProductSSSS", "getAllNewOfferProducts!!!!");
                                    if (lstProds != null && lstProds.size() > 0) {
                                        Log.i("ProductSSSS", "lstProds.size()   " + lstProds.size());
                                        if (myView != null) {
                                            myView.ShowAllProducts(lstProds, LoadMoreProducts);
                                        }
                                    } else {
                                        if (LoadMoreProducts && myView != null) {
                                            myView.ShowAllProducts(null, LoadMoreProducts);
                                        }
                                    }

                                }
                            }
                        } else {
                        }
                    }
                }
             }
        }catch (Exception error){
            Log.i("ytftrftft","Exception   "+error.toString());
        }
    }

    /**
     * Sends the last stored news ID as text, for example 57 becomes "57", and gives the same ID to
     * the view; the progress dialog appears only when isFirst is set.
     */
    @Override
    public void onFinishedFetchLastNewsID(int lastNewsID) {
        Log.i("ssds", "onFinishedFetchLastNewsIDgetNewsSliders");
        MethodName="getNewsSliders";
        if(internetConncted.getInternetConnected()){
            if(myView!=null){
                myView.setlastNewsAID(lastNewsID);
                if(isFirst)myView.showDialogProgress(MethodName);
            }
            call = apiInterface.getNewsSliders(
                    MyApplication.getInstance().getCompanyID(),""+lastNewsID,MyApplication.getCellNo(),"0");
            call.enqueue(this);
        }else{
            if(isFirst){
            }
        }
    }

    @Override
    public void OnFinishedGetLastIDNewOfferProds(long Lastid, boolean loadMore) {
    }

    /**
     * Sends the given last offer ID as text; the reply is shown by the getAllNewOfferProducts
     * branch with LoadMoreProducts as it stands. Offline nothing is sent.
     */
    @Override
    public void OnFinishedGetLastIDNewOfferProds(long Lastid) {
        MethodName = "getAllNewOfferProducts";
        if (internetConncted.getInternetConnected()) {
            if (myView != null) myView.showDialogProgress(MethodName);
            apiInterface.getAllNewOfferProducts(
                    MyApplication.getInstance().getCompanyID(),
                    "" + Lastid, MyApplication.getCellNo()).enqueue(this);
        }
    }

    /**
     * A non-empty local list is shown at once; an empty one asks the interactor for the last offer
     * ID instead.
     */
    @Override
    public void onFinishedFetchAllNewOfferroducts(List<clsProduct> lstProds) {
        Log.i("ssds", "onFinishedFetchAllNewOfferroducts " +LoadMoreProducts);

        if (lstProds != null && lstProds.size() > 0) {
            Log.i("ssds", "4");
                if (myView != null) {
                    myView.ShowAllProducts(lstProds, LoadMoreProducts);
                }
        } else {
        Log.i("ssds", "5");
        myIntr.getLastIDNewOfferProds();
        }
    }

    @Override
    public void onFinishedUpdateBanners(List<clsPhotoSlider> lstPhoto) {
    if(myView!=null)myView.ShowSliderPhotos(lstPhoto);
    }

    /**
     * Merges server news into the current list by AID. With stored AIDs {3, 5} and incoming {5,
     * 7}, only 7 is appended and the view refreshes {3, 5, 7}; with no stored news the incoming
     * list replaces lstNews and is shown as a first result.
     */
    @Override
    public void onFinishedUpdateNewsBanners(List<clsNews> lstNews) {
        if (this.lstNews != null&&this.lstNews.size()>0) {
            for(clsNews objNews:lstNews){
                if(checkifNotRepeated(objNews)){
                    this.lstNews.add(objNews);
                }
            }
            if(myView!=null) myView.refreshSliderNews(this.lstNews);
        }else{
            this.lstNews =lstNews;
            if(myView!=null) myView.ShowSliderNewsAfterChekingServer(this.lstNews);

        }
        if(isFirst){

        }
    }

    /**
     * Linear scan of this.lstNews by AID. Because the list grows during the merge, duplicates
     * inside one incoming batch are dropped too. The caller has already checked that lstNews is
     * non-null.
     */
    private boolean checkifNotRepeated(clsNews objectNews) {
        for (clsNews clsNews : lstNews) {
            if (clsNews.getAID() == objectNews.getAID()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onFinishedreadSliderServer(List<clsPhotoSlider> lstSliderPhoto) {
        Log.i("hghgh","onFinishedreadSliderServer");
        if(myView!=null)myView.ShowSliderPhotosBeforeRequest(lstSliderPhoto);
    }

    /**
     * Shows both stored lists together in the offline path.
     */
    @Override
    public void onFinishedFetchAllBanners(List<clsNews> lstNews, List<clsPhotoSlider> lstSliderPhoto) {
        if(myView!=null) {
            myView.ShowSliderPhotos(lstSliderPhoto);
            if (myView != null)myView.ShowSliderNews(lstNews);
        }
    }

    @Override
    public void onFinishedFetchLstBrands(List<clsBrand> lstBrands) {
        if(myView!=null)myView.ShowAllBrands(lstBrands);
    }

    @Override
    public void onFinishedGetBrandsToSend(List<clsBrand> lstBrands, long lastBrands) {
    }

    /**
     * Requests the products of one brand and group, sending their IDs as text and "0" for the
     * other numeric arguments; no progress dialog is shown, maximunProduct is not used, and both
     * objects must be non-null.
     */
    @Override
    public void OnFinishedProductsToSend(clsBrand objBrand, clsProdGroup objProdGrp, long maximunProduct) {
        if(internetConncted.getInternetConnected()) {
            MethodName = "getAllProducts";
            apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(),
                    "" + objBrand.getBrandID(), "" + objProdGrp.getGroupID(), "0", "0"
                    ,MyApplication.getCellNo(), "0").enqueue(this);
        }
    }

    @Override
    public void OnFinishedOfflineReadSlider(List<clsPhotoSlider> lstSlidePhoto) {
        if (myView != null)myView.ShowSliderPhotos(lstSlidePhoto);
    }

    @Override
    public void onFinishedCntUnreadMessage(int cntUnreadMessage) {
        if (myView != null)myView.ShowCntUnreadMessage(cntUnreadMessage);
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        // The dialog is closed before the cancel check, so a cancelled call still clears it but
        // shows no toast.
        if(myView!=null)myView.DissmissDialogPrg();
        if (call.isCanceled()) return;
        String error="";
        // Timeouts are tested before IOException because both timeout types are IOException
        // subclasses and would otherwise get the generic network text under key 7.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            error = hashValDefault.get(9).getValue();
        } else if (t instanceof IOException) {
            error = hashValDefault.get(7).getValue();
        } else if (t instanceof XmlPullParserException) {
            error =hashValDefault.get(8).getValue();
        } else if (t instanceof Exception) {
            // A Throwable that is not an Exception, such as an Error, leaves the text empty, and
            // the toast is still shown.
            error = hashValDefault.get(6).getValue();
        }
        if (myView != null) myView.ShowToast(error, -1, 1,"1");
    }

    @Override
    public void getCntUnreadMessage() {
        myIntr.getCntUnreadMessage();
    }

    @Override
    public void checkNewsBannerFromServer(boolean isFirst, List<clsNews> lstNews) {
        // Stores the current news list and isFirst before asking for the last news ID, since the
        // merge in onFinishedUpdateNewsBanners and the dialog choice in onFinishedFetchLastNewsID
        // read these fields.
        this.lstNews=lstNews;
        this.isFirst=isFirst;
        myIntr.getLastNewsBanner();
    }

    @Override
    public void readOfllineOfferLastIndex(boolean loadMore) {
        // Stored so that every later ShowAllProducts call passes the same paging mode.
        this.LoadMoreProducts = loadMore;
        Log.i("ProductSSSS"," pr  readOfllineOfferLastIndex"+loadMore);

        myIntr.getLastIDNewOfferProds(LoadMoreProducts);
    }

    @Override
    public void getAllInActiveProdsNew() {
        // Routes the reply to the getAllNewOfferProducts branch and sends ID "0", so the full
        // offer list is requested; offline nothing is sent, though MethodName still changes.
        MethodName = "getAllNewOfferProducts";
        if (internetConncted.getInternetConnected()) {
        if(myView!=null) myView.showDialogProgress(MethodName);
            apiInterface.getAllNewOfferProducts(
                    MyApplication.getInstance().getCompanyID(),
                    "0",MyApplication.getCellNo()).enqueue(this);
        }
    }

    @Override
    public void getInactiveProds() {
    // Online, inactive products are requested; offline the view reloads its photo sliders, which
    // is the same step a -1 reply takes.
    if (internetConncted.getInternetConnected()) {
        MethodName = "getAllInActiveProducts";
        if (myView != null)
            myView.showDialogProgress(MethodName);
        apiInterface.getAllInActiveProducts(MyApplication.getInstance().getCompanyID(),MyApplication.getCellNo()).enqueue(this);
    } else {
        Log.i("hghgh","getInactiveProds");
        if (myView != null) myView.readPhotoSlider();
    }
}

    @Override
    public void readPhotoSliderFromServer(List<clsPhotoSlider> lstPhotoSlider) {
        // The passed list is not used; online the photo sliders are requested from the server,
        // offline the chain moves on to getAllInActiveProdsNew.
        if (internetConncted.getInternetConnected()) {
            MethodName = "getPhotoSliders";
            if (myView != null)myView.showDialogProgress(MethodName);
            apiInterface.getPhotoSliders(MyApplication.getInstance().getCompanyID()).enqueue(this);
        }else{

            Log.i("hghgh","readPhotoSliderFromServer");

            getAllInActiveProdsNew();
        }
    }

    @Override
    public void readPhotoSlidersFromDB() {
    if (myView != null)myView.readPhotoSlider();
    }

    @Override
    public void OnFinishecDeleteInActiveNewProds() {
        Log.i("OnFinishecDeleteI","OnFinishecDeleteInActiveNewProds1");

        // After inactive offer products are removed, the remaining offers are read from the
        // database.
        myIntr.ReadOfflineNewOfferProds();
    }

    @Override
    public void onFinishedFetchInActiveProducts() {
        if (myView != null)myView.readPhotoSlider();
    }

    @Override
    public void OnFinishedGetNewOfferProducts(List<clsProduct> lstNewOfferProds) {
        // Shows the offer list using the paging mode stored in LoadMoreProducts.
        if (myView != null) myView.ShowAllProducts(lstNewOfferProds,LoadMoreProducts);
    }

    @Override
    public void CheckDeleteProdImage() {
        // Online, the profile summary is loaded first; offline, the image-deletion check is
        // skipped and the photo sliders are read.
        if(internetConncted.getInternetConnected()){
            myIntr.getSummaryProfile();
        }else{
            readPhotoSlidersFromDB();
        }
    }

    @Override
    public void checkOfferProdFromServer() {
        // Resets to first-page mode before asking for the last offer ID.
        LoadMoreProducts = false;
        myIntr.getLastIDNewOfferProds();
    }

    @Override
    public void getCunditionPay() {
        MethodName="getCunditionPay";
        // Offline nothing is shown or sent, but MethodName has already changed.
        if(internetConncted.getInternetConnected()) {
            if(myView!=null)myView.showDialogProgress(MethodName);
            Log.i("getCunditionPay","apiInterface  "+apiInterface);
            Log.i("getCunditionPay","companyID  "+MyApplication.getInstance().getCompanyID());
            Log.i("getCunditionPay","CellNo  "+MyApplication.getCellNo());


            call = apiInterface.getCunditionPay(MyApplication.getInstance().getCompanyID(),MyApplication.getCellNo());
            call.enqueue(this);
        }
    }
    @Override
    public void getUrlPay() {
        MethodName="getUrlContactUsForRahnama";
        // The reply is handled in the getUrlContactUsForRahnama branch; offline the default text
        // under key 5 is toasted.
        if(internetConncted.getInternetConnected()) {
            if(myView!=null)myView.showDialogProgress(MethodName);
            call = apiInterface.getUrlContactUs(MyApplication.getInstance().getCompanyID(),MyApplication.getCellNo());
            call.enqueue(this);
        }
        else{
            myView.ShowToast(""+hashValDefault.get(5).getValue(), 1, 1,"1");
        }
    }

    @Override
    public void GetLastIDNewOfferProdsMore(long Lastid, boolean loadMore) {
        Log.i("OnFinishecDeleteI","OnFinishecDeleteInActiveNewProds11");

        // Stored before the request so the reply's ShowAllProducts call uses this page mode.
        this.LoadMoreProducts=loadMore;
        MethodName = "getAllNewOfferProducts";
        if (internetConncted.getInternetConnected()) {
            // The blocking dialog appears only for a first page, not when appending more products.
            if (myView != null && !LoadMoreProducts) myView.showDialogProgress(MethodName);
                Log.i("newoffer", "id  " + Lastid + "  loadMore " + loadMore);
             apiInterface.getAllNewOfferProducts(
                MyApplication.getInstance().getCompanyID(), "" + Lastid,MyApplication.getCellNo()).enqueue(this);
        }else{
            // Offline, only a load-more attempt reports the problem, using the default text under
            // key 5; a first page stays silent.
            if(LoadMoreProducts) {
                if(myView!=null)myView.ShowToastLoadMore(hashValDefault.get(5).getValue(), -1, 1);
            }
            }
        }

    @Override
    public void onReadyToGetDeleteProdImage(clsProfile cunetProfile, long productImageID) {
        // Kept as currentProfile; the request uses this profile's cell number and device ID rather
        // than MyApplication.getCellNo().
        this.currentProfile=cunetProfile;
        Log.i("hgfghyt","onReadyToGetDeleteProdImage");
        MethodName = "_DeleteProdImagePicDef";
        if (internetConncted.getInternetConnected()) {
           // Only a positive image ID is sent, as text; zero or a negative ID goes straight to
           // reading the photo sliders.
           if(productImageID>0) {
               if (myView != null)myView.showDialogProgress(MethodName);
               call =  apiInterface.DeleteProdImagePicDef(
                        MyApplication.getInstance().getCompanyID(),
                        cunetProfile.getCellNo(),
                        cunetProfile.getDeviceID(),
                        ""+productImageID);
               call.enqueue(this);
           }else{
               readPhotoSlidersFromDB();
           }
            }else{
            readPhotoSlidersFromDB();
            }
        }

    @Override
    public void onReadyToConfirmDeleteProdImage(clsProfile cunetProfile) {
        // Uses the profile's cell number and device ID; the reply reloads the photo sliders
        // whether or not it succeeds.
        MethodName = "_ConfirmDeleteProdImagePicDef";
        if (internetConncted.getInternetConnected()) {
                if (myView != null)
                    myView.showDialogProgress(MethodName);
                call =  apiInterface.ConfirmDeleteProdImagePicDef(
                      MyApplication.getInstance().getCompanyID(),
                      cunetProfile.getCellNo(),cunetProfile.getDeviceID());
                call.enqueue(this);
        }else{
            readPhotoSlidersFromDB();
        }
    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal,HashMap<Integer, clsIDValues> hashValDefault) {
        // Both maps are kept here and handed to the view; until this runs, onFailure and the
        // offline toasts have no texts to read.
        this.hashVal = hashVal;
       this.hashValDefault=hashValDefault;
        if(myView!=null) myView.setHashVal(hashVal,hashValDefault);
    }

    @Override
    public void onFinishedSaveAccess() {
        // Saving the access data finishes the same way as a failed access reply: the slider photos
        // are read from the database.
        ReadAllPhotoSlider();
    }

    @Override
    public void RecieveAllBrandsFromServer() {
    }

    @Override
    public void onFinishedreadSliderSecond(List<clsPhotoSlider> lstSliderPhoto) {
    }
}
