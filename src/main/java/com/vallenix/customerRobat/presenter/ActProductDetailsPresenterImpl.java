/*
 * Acts as the presenter for a product details screen, connecting the view, a local-storage
 * interactor and Retrofit server calls. Images load as a chain: the server lists inactive image
 * IDs, the interactor deletes them and reports the last stored photo ID, then newer images are
 * requested, saved, and the photos reach the view as a slider. Similar products load page by page
 * and are appended to a shared list. Every request reuses the single call and MethodName fields,
 * and onResponse picks its branch from the MethodName of the latest request. The text maps used by
 * toasts arrive only after the interactor answers readAllHash through onFinishedReadIdVal.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.ActProductDetailsIntractor;
import com.vallenix.customerRobat.model.ActProductDetailsIntractorImpl;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.ProdProperties;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProdMessage;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.view.ActProductDetailsMvpView;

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

public class ActProductDetailsPresenterImpl implements ActProductDetailsPresenter
        , Callback<ClsOutput>,
        ActProductDetailsIntractor.onManageInfoFromDB {
    ActProductDetailsMvpView productDetailsMvpView;
    ActProductDetailsIntractor productDetailsIntractor;
    List<clsProdImage> lstProductPhotos;
    /**
     * Tag set just before each enqueue and compared in onResponse and its null-body path; a new
     * tag must match one of the strings tested there or its reply is ignored.
     */
    private String MethodName;
    private final APIInterface apiInterface;
    private InternetConncted internetConncted = new InternetConncted();
    /**
     * Holds only the most recent request, so cancelCallBack can cancel that one but not an earlier
     * request still running.
     */
    Call<ClsOutput> call;
    /**
     * Last stored photo ID reported by the interactor, passed as a string to getProdImages.
     */
    private long lastImageID;
    private clsProduct currentProduct;
    /**
     * ID-to-text maps, null until onFinishedReadIdVal runs; toasts that read hashF or hash1 before
     * then would fail on the null map.
     */
    private HashMap<Integer, clsIDValues> hashF, hash1;
    /**
     * Similar products collected across pages; stays null until a first non-empty page arrives,
     * and each later page reads its last item as the cursor.
     */
    List<clsProduct> lstSimilarProduct;




    /**
     * The interactor gets this presenter as its listener, so readAllHash(10, 25) answers through
     * onFinishedReadIdVal.
     */
    public ActProductDetailsPresenterImpl(ActProductDetailsMvpView productDetailsMvpView, clsProduct prd) {
        this.productDetailsMvpView = productDetailsMvpView;
        this.productDetailsIntractor = new ActProductDetailsIntractorImpl(this, prd);
        productDetailsIntractor.readAllHash(10, 25);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        currentProduct = prd;
    }

    @Override
    public void cancelCallBack() {
        // Clearing the field after cancelling makes a second cancelCallBack do nothing.
        if (call != null) call.cancel();
        call = null;
    }
    @Override
    public void getAccess() {
        productDetailsIntractor.getAccess(this);
    }
    @Override
    public void getProdImages() {
        // Offline, the chain still asks for the last photo ID; onFinishedFetchingLastPhotoID then
        // sees no connection and loads the stored images instead.
        if (internetConncted.getInternetConnected()) {
            if (productDetailsMvpView != null)
                productDetailsMvpView.showDialogProgress();
            MethodName = "getProdImageInActiveIDS";
            call = apiInterface.getProdImageInActiveIDS(MyApplication.getInstance().getCompanyID());
            call.enqueue(this);
        } else {
            if (productDetailsMvpView != null)
                productDetailsMvpView.ShowToast(hashF.get(5).getValue(), 0,0);
            productDetailsIntractor.getLastProductPhotosID(currentProduct);
        }
    }

    @Override
    public void getSimilarProducts() {
        if (internetConncted.getInternetConnected()) {
            MethodName = "getSimilarProducts";
            // The first page passes "0" as the start ID; later pages pass the ProdIDMap of the
            // last loaded item.
            call = apiInterface.getSimilarProducts(MyApplication.getInstance().getCompanyID(), "" + 0, "" + currentProduct.getProdID(), MyApplication.getCellNo());
            call.enqueue(this);
        }
    }

    @Override
    public void onLoad5MoreProd() {
        if (internetConncted.getInternetConnected()) {
            if (null != productDetailsMvpView)
                productDetailsMvpView.showProgressBar();
            // Needs lstSimilarProduct to hold at least one product, since its last item's
            // ProdIDMap is the start ID for the next page.
            MethodName = "getSimilarProducts";
            call = apiInterface.getSimilarProducts(MyApplication.getInstance().getCompanyID(),
                    "" + lstSimilarProduct.get(lstSimilarProduct.size() - 1).getProdIDMap(),
                    "" + currentProduct.getProdID(),
                    MyApplication.getCellNo());
            call.enqueue(this);
        } else {
            if (null != productDetailsMvpView)
                productDetailsMvpView.showToast(hashF.get(5).getValue(), "1");
        }
    }

    @Override
    public void createPath(String title) {

        // The parent folder is created before the subfolder named by title.
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/" + title);
    }

    @Override
    public void InsertOrder(clsProduct prod, double Cnt) {
        productDetailsIntractor.SaveOrder(prod, Cnt);
    }

    @Override
    public void ReadCommentsFromServer(long ProductID, String CellNO, String ProdComments) {
        if (internetConncted.getInternetConnected()) {
            if (productDetailsMvpView != null)
                productDetailsMvpView.showDialogProgress();
            MethodName = "Set_ProdMessage";
            clsProdMessage prodMessage = new clsProdMessage(CellNO, ProductID, ProdComments, "");
            call = apiInterface.Set_ProdMessage(prodMessage);
            call.enqueue(this);
        }

    }

    @Override
    public void get_ProdProperties(clsProduct prod) {

        ProdProperties prodProp = new ProdProperties();
        // The cell number string is parsed to a long here, before the connectivity check runs.
        prodProp.setCellNo(Long.valueOf(MyApplication.getCellNo()));
        prodProp.setProdID(prod.getProdID());
        if (internetConncted.getInternetConnected()) {
            if (productDetailsMvpView != null)
                productDetailsMvpView.showDialogProgress();
            MethodName = "get_ProdProperties";
            call = apiInterface.get_ProdProperties(MyApplication.getInstance().getCompanyID(),prodProp.getCellNo(), prodProp.getProdID(), prodProp.getProductsProperties_ID());
            call.enqueue(this);
        } else {
            if (productDetailsMvpView != null)
                productDetailsMvpView.showToast(MyApplication.getInstance().getResources().getString(R.string.noInternet), "1");
        }

    }

    @Override
    public void getcountOrder(clsProduct prod) {
        productDetailsIntractor.getCountOrderAmountProd(prod);
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // Closes the dialog first, so it closes even when the body is null.
        if (productDetailsMvpView != null)
            productDetailsMvpView.DissmissDialogPrg();
        if (response != null) {
            ClsOutput clsOutput = response.body();
            // A reply with no body shows a message, and the image chain falls back to local photos.
            if (clsOutput != null) {
                // These folders are created for every reply with a body, whatever method it
                // answers.
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Prod");
                if (MethodName.equalsIgnoreCase("get_ProdProperties")) {
                    // A code of -1 shows the server's own message together with its isActive flag.
                    if (clsOutput.getCode() == -1) {
                        if (null != productDetailsMvpView)
                            productDetailsMvpView.showToast(clsOutput.getMessage(), clsOutput.getIsActive());
                    } else if (null != productDetailsMvpView) {
                        if (clsOutput.getLstProdProperties() != null && clsOutput.getLstProdProperties().size() > 0)
                            productDetailsMvpView.showLstPropertis(clsOutput.getLstProdProperties());
                        else
                            productDetailsMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.no_data_from_Server), "1");


                    }
                } else if (MethodName.equalsIgnoreCase("Set_ProdMessage")) {
                    if (clsOutput.getCode() == -1) {
                        if (null != productDetailsMvpView)
                            productDetailsMvpView.showToast(clsOutput.getMessage(), clsOutput.getIsActive());
                    } else if (clsOutput.getCode() == 1) {
                        Log.i("fghgfjgfj", "dgfg");
                        if (null != productDetailsMvpView) {
                            if (clsOutput.getLstProdMessage() != null && clsOutput.getLstProdMessage().size() > 0)
                                productDetailsMvpView.showComments(clsOutput.getLstProdMessage());
                            else
                                productDetailsMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.SabtSuccessComment), "1");

                        }
                    }
                } else if (MethodName.equalsIgnoreCase("getProdImageInActiveIDS")) {
                    // Both branches go on to getLastProductPhotosID, so a server error skips only
                    // the deletion of inactive images, not the image download.
                    if (clsOutput.getCode() == -1) {
                        if (null != productDetailsMvpView)
                            productDetailsMvpView.showToast(clsOutput.getMessage(), clsOutput.getIsActive());
                        productDetailsIntractor.getLastProductPhotosID(currentProduct);
                    } else {
                        List<clsProdImage> ProdImageIDInActive = clsOutput.getLstProdImageIDInActive();
                        if (null != ProdImageIDInActive && ProdImageIDInActive.size() > 0) {
                            productDetailsIntractor.deleteInactiveProdImage(ProdImageIDInActive);
                        }
                        // Read from service after deleting inactive images
                        productDetailsIntractor.getLastProductPhotosID(currentProduct);
                    }
                } else if (MethodName.equalsIgnoreCase("getProdImages")) {
                    //Check Response Status
                    if (clsOutput.getCode() == -1) {
                        if (null != productDetailsMvpView)
                            productDetailsMvpView.showToast(clsOutput.getMessage(), clsOutput.getIsActive());
                        productDetailsIntractor.selectProdImages(currentProduct);
                    } else {
                        List<clsProdImage> ProdImages = clsOutput.getLstProdImages();
                        if (null != ProdImages && ProdImages.size() > 0) {
                            productDetailsIntractor.saveProdImages(ProdImages, currentProduct);
                        } else
                            productDetailsIntractor.selectProdImages(currentProduct);
                    }
                } else if (MethodName.equalsIgnoreCase("getSimilarProducts")) {
                    // Removes the progress bar that onLoad5MoreProd shows, before any result
                    // handling.
                    if (null != productDetailsMvpView) {
                        productDetailsMvpView.removeProgressBar();
                    }
                    if (clsOutput.getCode() == -1) {
                        if (null != productDetailsMvpView)
                            productDetailsMvpView.showToast(clsOutput.getMessage(), clsOutput.getIsActive());
                    } else {
                        List<clsProduct> ProdSimillar = clsOutput.getLstProds();

                        if (null != ProdSimillar && ProdSimillar.size() > 0) {
                            // Later pages are appended and only the new items go to the adapter;
                            // the first page creates the list and sets the adapter. Example: a
                            // first page of 5 makes a 5-item list, and a second page of 5 brings
                            // it to 10 while the adapter receives those 5.
                            if (lstSimilarProduct != null && lstSimilarProduct.size() > 0) {
                                lstSimilarProduct.addAll(ProdSimillar);
                                if (null != productDetailsMvpView) productDetailsMvpView.refreshSimilarProdAdapter(ProdSimillar);
                            } else {
                                lstSimilarProduct = new ArrayList<>();
                                lstSimilarProduct.addAll(ProdSimillar);
                                if (null != productDetailsMvpView) productDetailsMvpView.setAdapterSimilarProduct(lstSimilarProduct);
                            }
                        } else {
                            if (null != productDetailsMvpView) {
                                // An empty page means no more similar products, shown with hash1
                                // entry 3.
                                productDetailsMvpView.showToast(hash1.get(3).getValue(), "1");
                                productDetailsMvpView.removeProgressBar();
                            }

                        }
                    }

                }
            } else {
                if (null != productDetailsMvpView)
                    productDetailsMvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.no_data_from_Server), "1");
                // A reply without a body still advances the image chain, so the slider is filled
                // from storage.
                if (MethodName.equalsIgnoreCase("getProdImageInActiveIDS"))
                    productDetailsIntractor.getLastProductPhotosID(currentProduct);
                else if (MethodName.equalsIgnoreCase("getProdImages"))
                    productDetailsIntractor.selectProdImages(currentProduct);
            }
        }
    }

    /**
     * Unlike a missing body, a failure ends here and does not continue the image chain to stored
     * photos.
     */
    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {

        String str = "";
        // Timeouts are tested first because both timeout exceptions are IOExceptions and would
        // otherwise get the general I/O text; a Throwable that is not an Exception leaves str
        // empty.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            str = hashF.get(9).getValue();
        } else if (t instanceof IOException)
            str = hashF.get(7).getValue();
        else if (t instanceof XmlPullParserException)
            str = hashF.get(8).getValue();

        else if (t instanceof Exception)
            str = hashF.get(6).getValue();
        else
            str = "";
        if (productDetailsMvpView != null)
            productDetailsMvpView.DissmissDialogPrg();
        if (null != productDetailsMvpView)
            productDetailsMvpView.ShowToast(str, -1, 1);
    }


    /**
     * Similar products reach the view through onResponse, so nothing is needed here.
     */
    @Override
    public void onFinishedFetchSimilarProducts(List<clsProduct> lstSimilarProduct) {
    }

    @Override
    public void onFinishedFetchingProductPhotos(List<clsProdImage> lstProductPhotos) {
        // The photos are kept so the presenter holds the list the slider shows.
        this.lstProductPhotos = lstProductPhotos;
        if (null != productDetailsMvpView)
            productDetailsMvpView.ShowPhotoSlider(lstProductPhotos);

    }

    @Override
    public void onFinishedFetchingLastPhotoID(long lastID) {
        // The connection is checked again here, because the connection may change between
        // getProdImages and the interactor's answer.
        if (internetConncted.getInternetConnected()) {
            this.lastImageID = lastID;
            MethodName = "getProdImages";
            call = apiInterface.getProdImages(MyApplication.getInstance().getCompanyID(), "" + lastImageID, "" + currentProduct.getProdID());
            call.enqueue(this);
        } else {
            productDetailsIntractor.selectProdImages(currentProduct);
        }
    }

    @Override
    public void onFinishedLastSimilarProductID(long lastProductID) {
        // Sends the same request as getSimilarProducts, but starting from the ID the interactor
        // reports; when offline nothing happens.
        if (internetConncted.getInternetConnected()) {
            MethodName = "getSimilarProducts";
            call = apiInterface.getSimilarProducts(MyApplication.getInstance().getCompanyID(), "" + lastProductID, "" + currentProduct.getProdID(), MyApplication.getCellNo());
            call.enqueue(this);
        }
    }

    @Override
    public void onFinishedSaveOrder() {

    }

    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1) {
        // The maps are stored before the view receives them, so the view's copies and the toast
        // lookups here come from the same maps.
        this.hash1 = hash1;
        this.hashF = hashF;
        if (null != productDetailsMvpView)
            productDetailsMvpView.setAllHash(this.hash1, this.hashF);
    }

    @Override
    public void onFinishedReadCntProdOrder(double countOrder) {
        if (null != productDetailsMvpView)
            productDetailsMvpView.setOrderCount(countOrder);
    }

    @Override
    public void checkSabadKharid() {
        // The count comes back through onFinishedGetCntOrderList.
        productDetailsIntractor.getCountShoppingList();
    }

    @Override
    public void onFinishedGetCntOrderList(long intCnt) {
        if (null != productDetailsMvpView)
            productDetailsMvpView.FinishedCheckSabadKharid(intCnt);
    }

    @Override
    public void SetAccessPrice(int MakePermit) {
        if (null != productDetailsMvpView)
             productDetailsMvpView.setAccessPrice(MakePermit);
    }

    @Override
    public void onFinishedReadAccess(int MakePermit) {
        if (null != productDetailsMvpView)
            productDetailsMvpView.SendAccess(MakePermit);
    }
}
