/*
 * Drives the store screen's news, banner, brand and offer-product loading, checking connectivity
 * at each step to choose between a server request and the local database. Work goes to the
 * interactor myIntr, whose results return through the onFinished callbacks here; those callbacks
 * either push data to the view or start a Retrofit request. News and menu requests are kept in
 * call so cancelCallBack can stop them, and a progress dialog shown before a request is dismissed
 * in onResponse or onFailure. Error texts come from the ID-value maps that arrive in
 * onFinishedGetIDValues after construction.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;
import android.view.View;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.NewsMenu;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragStoreIntr;
import com.vallenix.customerRobat.model.fragStoreIntrImpl;
import com.vallenix.customerRobat.view.fragStoreMvpView;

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
 * Presenter for the store screen. It is its own Retrofit callback, so every request it enqueues,
 * except the photo slider request, comes back to the one onResponse/onFailure pair. The field MethodName, set just before
 * enqueueing, decides how a reply is read. With two requests in flight, both replies are read as
 * whichever name was set last.
 */
public class fragStorePrImpl implements fragStorePr, fragStoreIntr.onManageInfoFromDB, Callback<ClsOutput> {

    fragStoreMvpView myView;
    fragStoreIntr myIntr;
    /**
     * readAllNews loads news only while this is 0; any other value is just incremented.
     */
    int count = 0;
    private final APIInterface apiInterface;
    private List<clsNews> lstNews;
    /**
     * Set before a first news load; while true, getNewsForFirst and onFinishedFetchLastNewsID show
     * the progress dialog, so later pages load without one.
     */
    private boolean isFirst;
    /**
     * Kept so that products arriving later in callbacks are passed to ShowAllProducts with the
     * flag of the request that asked for them.
     */
    private boolean LoadMoreProducts;
    private List<clsBrand> LstBrandFirst;
    /**
     * Read by onResponse to pick the reply branch. It is assigned before each enqueue and is never
     * cleared.
     */
    String MethodName;
    /**
     * hashValDefault supplies the onFailure error texts under keys 6 to 9.
     */
    HashMap<Integer, clsIDValues> hashVal;
    HashMap<Integer, clsIDValues> hashValDefault;
    /**
     * Only the news and menu requests are stored here; the photo-slider, new-offer and product
     * requests are enqueued without it, so cancelCallBack does not reach them.
     */
    Call<ClsOutput> call;
    InternetConncted internetConncted;

    public fragStorePrImpl(fragStoreMvpView myView) {

        // The folder names start with a dot, making them hidden directories under the application
        // folder.
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Banners");
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/news");
        internetConncted = new InternetConncted();
        this.myView = myView;
        // The interactor must exist before getIDValues runs, since that call goes through myIntr.
        myIntr = new fragStoreIntrImpl(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The maps come back later through onFinishedGetIDValues; onFailure reads hashValDefault,
        // so error toasts need that callback to have run.
        getIDValues();
    }

    private void getIDValues() {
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
        // Nulling the field afterwards makes a repeated cancel a no-op and keeps a cancelled call
        // from being cancelled again.
        if (call != null)
            call.cancel();
        call = null;
    }

    public void ReadAllProductsNew(clsBrand objBrand, clsProdGroup objGroup) {
        myIntr.ReadProductToSend(objBrand, objGroup);
    }

    public void readAllNews() {
        // Online, it starts a fresh list and requests the first page from ID 0. Offline, it reads
        // stored news through the second-read path, which ends in onFinishedreadNewsSecond.
        if (count == 0) {
            if (internetConncted.getInternetConnected()) {
                isFirst = true;
                lstNews = new ArrayList<>();
                getNewsForFirst(0);
            } else {
                myIntr.SelectNewsFromDBSecond();
            }
        } else {
            count++;
        }
    }


    public void ManageSlidersFromDB() {
        if (internetConncted.getInternetConnected()) {
            // This is the same interactor call ReadSliderPhotoFromDB makes; only the offline path
            // differs, loading every stored banner at once.
            ReadSliderPhotoFromDBServer();
        } else {
            myIntr.FetchAllBanners();
        }
    }
    public void NavigateToShowProds(List<clsBrand> lstBrand, int Position) {

        // Only the position reaches the view; lstBrand is not used.
        if (myView != null)
            myView.NavigateToFragShowProds(Position);
    }

    public void ReadAllBrands() {
        if (internetConncted.getInternetConnected()) {
            myIntr.ReadAllBrandsAndLastID();
        } else {
            myIntr.ReadBrands();
        }
    }

    private void ReadSliderPhotoFromDBServer() {
        myIntr.SelectsliderPhotoDB();

    }


    @Override
    public void onFinishedreadNews(List<clsNews> lstNews) {
        if (internetConncted.getInternetConnected()) {
            // Online, the list read from the database is not shown; the view gets the server list
            // through onResponse instead.
            MethodName = "getNewsSliders";
            if (myView != null) {
                myView.showDialogProgress(MethodName);
            }
            call = apiInterface.getNewsSliders(MyApplication.getInstance().getCompanyID(), (""), (MyApplication.getCellNo()), (0 + ""));
            call.enqueue(this);
        } else {
            if (myView != null) {

                // Offline, the database list is shown as is.
                myView.ShowSliderNews(lstNews);
            }
        }


    }

    @Override
    public void onFinishedreadSlider(List<clsPhotoSlider> lstPhotoSlider) {

        if (internetConncted.getInternetConnected()) {

            if (myView != null) {
                    myView.showDialogProgress("getPhotoSliders");

            }


            // The anonymous callback keeps this reply out of the shared onResponse and MethodName.
            // On success it only dismisses the dialog and does not read the body; failures go to
            // the shared onFailure for the error toast.
            apiInterface.getPhotoSliders(MyApplication.getInstance().getCompanyID()).enqueue(new Callback<ClsOutput>() {
                @Override
                public void onResponse(Call<ClsOutput> c, Response<ClsOutput> r) {
                    if (myView != null)
                        myView.DissmissDialogPrg();
                }

                @Override
                public void onFailure(Call<ClsOutput> c, Throwable t) {
                    fragStorePrImpl.this.onFailure(c, t);
                }
            });
        }
        // The locally read sliders are shown whether or not the request above was sent.
        if (myView != null) {

            myView.ShowSliderPhotos(lstPhotoSlider);
        }




    }

    @Override
    public void onFinishedreadNewsSecond(List<clsNews> lstNews) {

        // Stored so that a later onFinishedUpdateNewsBanners merges into this list instead of
        // replacing it.
        this.lstNews = lstNews;
        if (myView != null) {


            myView.ShowSliderNews(lstNews);
        }

    }

    /**
     * Dismisses the dialog first, then skips everything when the body is null. The handled names
     * are getNewsMenu, getNewsInActiveIDS and getNewsSliders; any other MethodName gets only the
     * dismissal. Any exception inside is logged and swallowed, so the view gets no toast from that
     * path.
     */
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {


        Log.i("onResponse", "******MethodName**************" + MethodName);
        try {
            if (myView != null)
                myView.DissmissDialogPrg();
            if (response != null) {
                Log.i("ssds", "response != null");
                ClsOutput result = response.body();

                if (result != null) {
                    Log.i("ssds", "result != null");
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Banners");
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Brands");
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/PhotoDef");

                // A code of -1 marks a server-side error in every branch, and its message is shown
                // as a toast.
                if (MethodName.equalsIgnoreCase("getNewsMenu")) {

                    if ((result.getCode() == -1)) {

                        if (myView != null) {
                            myView.ShowToast(result.getMessage(), -1, 1, result.getIsActive());
                            myView.setVisibleUpdating(View.GONE);
                        }

                    } else {
                        List<NewsMenu> lstMenuNews = result.getLstMenuNews();
                        if (lstMenuNews != null) {
                            myView.ShowTabsNewsMenu(lstMenuNews);
                        }
                    }

                } else if (MethodName.equalsIgnoreCase("getNewsInActiveIDS")) {
                    if ((result.getCode() == -1)) {

                        Log.i("ssds", "getNewsInActiveIDS  -1");

                        if (myView != null) {
                            myView.ShowToast(result.getMessage(), -1, 1, result.getIsActive());
                        }
                        // An error from the inactive-ID check still goes on to reload news, from
                        // the server at ID 0 when online or from the database otherwise.
                        if (internetConncted.getInternetConnected()) {
                            Log.i("ssds", "getNewsInActiveIDS -1  isFirst = true");
                            isFirst = true;
                            lstNews = new ArrayList<>();
                            getNewsForFirst(0);
                        } else {
                            Log.i("ssds", "getNewsInActiveIDS -1 isFirst != true");
                            myIntr.SelectNewsFromDBSecond();
                        }
                    } else {
                        List<clsNews> lstNewsIDInActive = result.getLstNewsIDInActive();
                        if (lstNewsIDInActive != null) {
                            // Inactive news is deleted locally before the reload, so removed items
                            // do not come back from the database path.
                            if (lstNewsIDInActive.size() > 0) {
                                Log.i("ssds", "getNewsInActiveIDS  deleteInactiveNews");
                                myIntr.deleteInactiveNews(lstNewsIDInActive);
                            }
                        }
                        if (internetConncted.getInternetConnected()) {
                            Log.i("ssds", "getNewsInActiveIDS  getNewsForFirst");
                            isFirst = true;
                            lstNews = new ArrayList<>();
                            getNewsForFirst(0);
                        } else {
                            Log.i("ssds", "getNewsInActiveIDS  not net");
                            myIntr.SelectNewsFromDBSecond();
                        }
                    }
                } else if (MethodName.equalsIgnoreCase("getNewsSliders")) {
                    if ((result.getCode() == -1)) {

                        Log.i("ssds", "  getNewsSliders -1");
                        if (myView != null) {
                            myView.ShowToast(result.getMessage(), -1, 1, result.getIsActive());
                            myView.setVisibleUpdating(View.GONE);
                        }
                    } else {
                        // A null slider list hides the updating indicator instead of showing an
                        // empty slider.
                        List<clsNews> lstNewsSlider = result.getLstNewsSlider();
                        if (lstNewsSlider != null) {

                            if (myView != null) {
                                myView.ShowSliderNews(lstNewsSlider);
                            }

                        } else {
                            Log.i("ssds", "  else lstNewsSlider != null");
                            myView.setVisibleUpdating(View.GONE);
                        }
                    }
                }
            }

        }
        } catch (Exception e) {
            Log.i("ytftrftft", "Exception   " + e.toString());

        }

    }


    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {


        if (myView != null) {
            myView.DissmissDialogPrg();
        }
        // A cancelled call still has its dialog dismissed, but it shows no toast.
        if (call != null && call.isCanceled())
            return;
        String message = "";

        // Pick the localized error text for the failure type
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            message = hashValDefault.get(9).getValue();
        } else if (t instanceof IOException) {
            message = hashValDefault.get(7).getValue();
        } else if (t instanceof XmlPullParserException) {
            message = hashValDefault.get(8).getValue();
        } else if (t instanceof Exception) {
            message = hashValDefault.get(6).getValue();
        }
        if (myView != null)
            myView.ShowToast(message, -1, 1, "1");
    }

    @Override
    public void checkNewsBannerFromServer(boolean isFirst, List<clsNews> lstNews) {
        // The list and flag are stored before the interactor fetches the last banner, so the merge
        // in onFinishedUpdateNewsBanners sees them.
        this.lstNews = lstNews;
        this.isFirst = isFirst;
        myIntr.getLastNewsBanner();

    }

    @Override
    public void readOfllineOfferLastIndex(boolean LoadMoreProducts) {
        this.LoadMoreProducts = LoadMoreProducts;
        Log.i("ProductSSSS", " pr  readOfllineOfferLastIndex" + LoadMoreProducts);
        // The flag is also stored here, because OnFinishedGetNewOfferProducts passes
        // LoadMoreProducts to the view rather than a value from the callback.
        myIntr.getLastIDNewOfferProds(LoadMoreProducts);
    }

    @Override
    public void readPhotoSlidersFromDB() {

        if (myView != null) {
        }
    }

    @Override
    public void OnFinishecDeleteInActiveNewProds() {
        Log.i("OnFinishecDeleteI", "OnFinishecDeleteInActiveNewProds1");
        // Once inactive products are deleted, the remaining offers are read from the database.
        myIntr.ReadOfflineNewOfferProds();
    }

    @Override
    public void onFinishedFetchInActiveProducts() {
        if (myView != null) {
            myView.readPhotoSlider();
        }
    }

    @Override
    public void OnFinishedGetLastIDNewOfferProds(long LastIndex) {
        // MethodName is set even offline. onResponse has no branch for this name, so a reply only
        // dismisses the progress dialog.
        MethodName = "getAllNewOfferProducts";
        if (internetConncted.getInternetConnected()) {
            if (myView != null) {
                myView.showDialogProgress(MethodName);
            }
            apiInterface.getAllNewOfferProducts(MyApplication.getInstance().getCompanyID(), (LastIndex + ""), (MyApplication.getCellNo())).enqueue(this);
        } else {
            // Offline, the chain moves on to loading news.
            readAllNews();
        }
    }

    @Override
    public void OnFinishedGetLastIDNewOfferProds(long LastIndex, boolean LoadMore) {

    }

    @Override
    public void OnFinishedGetNewOfferProducts(List<clsProduct> lstProds) {
        if (myView != null) {
            myView.ShowAllProducts(lstProds, LoadMoreProducts);

        }
    }

    @Override
    public void CheckDeleteProdImage() {
        if (internetConncted.getInternetConnected()) {
            // Online, the profile is read; onFinishedReadProfile then requests the news menu.
            myIntr.getSummaryProfile();
        } else {
            readPhotoSlidersFromDB();
        }
    }

    @Override
    public void checkOfferProdFromServer() {
        // Reset so that products shown after this check are passed with LoadMore false.
        LoadMoreProducts = false;
        myIntr.getLastIDNewOfferProds();
    }

    @Override
    public void getNewsForFirst(int LastID) {
        Log.i("ssds", " getNewsForFirst  getNewsSliders");
        MethodName = "getNewsSliders";
        if (internetConncted.getInternetConnected()) {
            Log.i("ssds", " getNewsForFirst  getNewsSliders internetConncted");

            if (myView != null) {
                myView.setlastNewsAID(LastID);
                if (isFirst)
                    myView.showDialogProgress(MethodName);
            }
            call = apiInterface.getNewsSliders(MyApplication.getInstance().getCompanyID(), (LastID + ""), (MyApplication.getCellNo()), (0 + ""));
            call.enqueue(this);
        } else {
            // Offline, nothing happens here; offline news is handled by the callers.
            if (isFirst) {
                if (myView != null) {
                }
            }
        }
    }

    @Override
    public void readAllMenuNews() {
        myIntr.getSummaryProfile();
    }

    @Override
    public void getLstNewsWithMenuID(NewsMenu objMenuNews) {
        Log.i("ssds", "onFinishedFetchLastNewsIDgetNewsSliders");
        MethodName = "getNewsSliders";
        if (internetConncted.getInternetConnected()) {
                if (myView != null) {
                    myView.showDialogProgress(MethodName);
                }
            call = apiInterface.getNewsSliders(MyApplication.getInstance().getCompanyID(), (0 + ""), (MyApplication.getCellNo()), (objMenuNews.getID() + ""));
            call.enqueue(this);
        } else {
            if (isFirst) {
                if (myView != null) {
                }
            }
        }
    }

    @Override
    public void onFinishedFetchLastNewsID(int LastID) {
        Log.i("ssds", "onFinishedFetchLastNewsIDgetNewsSliders");
        MethodName = "getNewsSliders";
        if (internetConncted.getInternetConnected()) {
            if (myView != null) {
                myView.setlastNewsAID(LastID);
                if (isFirst)
                    myView.showDialogProgress(MethodName);
            }
            call = apiInterface.getNewsSliders(MyApplication.getInstance().getCompanyID(), (LastID + ""), (MyApplication.getCellNo()), (0 + ""));
            call.enqueue(this);
        } else {
            if (isFirst) {
                if (myView != null) {
                }
            }
        }
    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        // Both maps are stored and passed on to the view. Until this runs, hashValDefault is unset
        // and onFailure cannot build its message.
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
        if (myView != null) {
            myView.setHashVal(hashVal, hashValDefault);
        }
    }

    @Override
    public void onFinishedreadNewsToShowOnly(List<clsNews> lstNews) {

        Log.i("ssds", "onFinishedreadNewsToShowOnly");
    }

    @Override
    public void onFinishedReadProfile(clsProfile objProfile) {
        // A null profile, or no connection, sends no menu request.
        if (objProfile != null) {
            MethodName = "getNewsMenu";
            if (internetConncted.getInternetConnected()) {
                if (myView != null) {
                    myView.showDialogProgress(MethodName);
                }
                call = apiInterface.getNewsMenu(("" + MyApplication.getInstance().getCompanyID()), ("" + MyApplication.getCellNo()));
                call.enqueue(this);
            }
        }
    }

    @Override
    public void readPhotoSliderFromServer(List<clsPhotoSlider> lstPhotoSlider) {

    }

    public void onFinishedUpdateBanners(List<clsPhotoSlider> listSlide) {

        if (myView != null) {
            myView.ShowSliderPhotos(listSlide);
        }
        // The updated banners are shown before the inactive-products step runs.
        getAllInActiveProdsNew();
    }
    @Override
    public void getInactiveProds() {

    }

    @Override
    public void onFinishedUpdateNewsBanners(List<clsNews> lstNews) {

        // A non-empty current list is extended and refreshed in place. A null or empty one is
        // replaced and shown as a first result. For example, current AIDs {3,5} and incoming {5,7}
        // become {3,5,7}.
        if (this.lstNews != null) {
            if (this.lstNews.size() > 0) {

                for (clsNews objNews : lstNews) {
                    if (checkifNotRepeated(objNews))
                        this.lstNews.add(objNews);
                }
                if (myView != null)
                    myView.refreshSliderNews(this.lstNews);
            } else {
                this.lstNews = lstNews;
                if (myView != null)
                    myView.ShowSliderNewsAfterChekingServer(this.lstNews);
            }

        } else {
            this.lstNews = lstNews;
            if (myView != null)
                myView.ShowSliderNewsAfterChekingServer(this.lstNews);
        }
        if (isFirst) {
            if (myView != null) {
            }
        }
    }

    /**
     * This is a linear scan by AID over the current list. Items added earlier in the same merge
     * are included, so duplicates within the incoming list are also dropped.
     */
    private boolean checkifNotRepeated(clsNews objNewsCheck) {
        for (clsNews objNews : lstNews)
            if (objNews.getAID() == objNewsCheck.getAID()) {
                return false;
            }
        return true;
    }

    @Override
    public void onFinishedreadSliderServer(List<clsPhotoSlider> lstPhotoSlider) {
        Log.i("hghgh", "onFinishedreadSliderServer");
        if (myView != null) {
            myView.ShowSliderPhotosBeforeRequest(lstPhotoSlider);
        }
    }

    @Override
    public void onFinishedreadSliderSecond(List<clsPhotoSlider> lstPhotoSlider) {

    }

    @Override
    public void onFinishedFetchAllBanners(List<clsNews> lstNews, List<clsPhotoSlider> lstPhotoSlider) {
        if (myView != null) {
            myView.ShowSliderPhotos(lstPhotoSlider);
            myView.ShowSliderNews(lstNews);
        }
    }

    @Override
    public void onFinishedFetchLstBrands(List<clsBrand> lstBrand) {
        if (myView != null) {
            myView.ShowAllBrands(lstBrand);
        }
    }

    @Override
    public void getCntUnreadMessage() {

    }

    @Override
    public void onFinishedCntUnreadMessage(int Cnt) {

    }

    @Override
    public void onFinishedFetchAllNewOfferroducts(List<clsProduct> lstProds) {
        Log.i("ssds", "onFinishedFetchAllNewOfferroducts " + LoadMoreProducts);
        // A null or empty result is not shown; the interactor is asked for the last offer ID again
        // instead.
        if (lstProds != null) {
            if (lstProds.size() > 0) {
                Log.i("ssds", "4");
                if (myView != null) {
                    myView.ShowAllProducts(lstProds, LoadMoreProducts);
                }
            } else {
                Log.i("ssds", "5");
                myIntr.getLastIDNewOfferProds();
            }
        } else {
            Log.i("ssds", "5");
            myIntr.getLastIDNewOfferProds();
        }
    }

    @Override
    public void onReadyToGetDeleteProdImage(clsProfile objProfile, long LastDeleteProdImageAID) {

    }

    @Override
    public void onReadyToConfirmDeleteProdImage(clsProfile objConfirmProfile) {

    }

    @Override
    public void onFinishedGetBrandsToSend(List<clsBrand> lstBrand, long LastBrandID) {

    }

    @Override
    public void ReadAllPhotoSlider() {

    }

    public void OnFinishedProductsToSend(clsBrand objBrand, clsProdGroup objGroup, long LastIndex) {
        // Offline, nothing is requested. objBrand and objGroup must be non-null, because their IDs
        // are read directly.
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllProducts";

            // No progress dialog is shown for this request, and onResponse has no branch for
            // getAllProducts, so the reply is not read there.
            apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), (objBrand.getBrandID() + ""), (objGroup.getGroupID() + ""), (0 + ""), (0 + ""), (MyApplication.getCellNo()), (0 + "")).enqueue(this);
        }

    }

    @Override
    public void getAllInActiveProdsNew() {

    }


    public void RecieveAllBrandsFromServer() {

    }

    public void OnFinishedOfflineReadSlider(List<clsPhotoSlider> arraylistSlide) {
        if (myView != null) {
            myView.ShowSliderPhotos(arraylistSlide);
        }

    }

}
