/*
 * Declares the data operations for a store screen: saving, reading and deleting new-offer
 * products, brands, news, banner photos and ID values, plus counting unread messages. Results come
 * back through the nested onManageInfoFromDB callbacks, whose names mostly mirror the methods that
 * produce them. A few methods take their callback object as a parameter. saveBrand instead takes
 * the concrete fragStorePrImpl presenter.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.presenter.fragStorePrImpl;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

public interface fragStoreIntr {
    /**
     * isLoadMore tells the implementation whether the list adds to products already shown or
     * starts a fresh load.
     */
    void SaveNewOfferProducts(List<clsProduct> lstMProd, boolean isLoadMore);
    void getLastIDNewOfferProds();
    /**
     * The isLoadMore overload pairs with the two-argument OnFinishedGetLastIDNewOfferProds.
     */
    void getLastIDNewOfferProds(boolean isLoadMore);
    /**
     * These result callbacks are declared on this interface as well as in onManageInfoFromDB, so
     * an implementation must supply both overloads.
     */
    void OnFinishedGetLastIDNewOfferProds(long lID);
    void OnFinishedGetLastIDNewOfferProds(long ID, boolean isLoadMore);


    void DeleteProdImages(List<clsProduct> lstProds);
    void DeleteNewsOfferInActive(List<clsProduct> LstDelNews);

    void SelectsliderPhotoDB();
    void getLastNewsBanner();
    void FetchAllBanners();


    void SelectNewsFromDB();
    void deleteNews();
    void deleteInActiveProducts(List<clsProduct> deleteProdsID);

    /**
     * Declared to throw UnsupportedEncodingException, so callers must handle it or pass it on.
     */
    void saveNewsSlider(List<clsNews> news, onManageInfoFromDB objectP) throws UnsupportedEncodingException;
    void savePhotoSlider(List<clsPhotoSlider> photos , onManageInfoFromDB objectP);

    void ReadBrands();
    void ReadProductToSend(clsBrand brand, clsProdGroup objPG);
    void ReadOfflineNewOfferProds();

    /**
     * The ID-value maps are returned through objectP.onFinishedGetIDValues rather than a stored
     * manager.
     */
    void getIDValues(onManageInfoFromDB objectP);
    void ReadAllBrandsAndLastID();
    void getSummaryProfile();
    void SelectNewsFromDBSecond();
    void SelectsliderPhotoDBSecond();
    void getCntUnreadMessage();
    /**
     * The unread count is reported through a method on this interface and also on the nested
     * callback.
     */
    void onFinishedCntUnreadMessage(int cntUnRead);
    void onFinishedFetchAllNewOfferroducts(List<clsProduct> lstMProd, boolean isLoadMore);
    void ReadAllOfflinePhotoSlider();
    void deleteInactiveBrands(List<clsBrand> deletedId);
    void deleteInactiveNews(List<clsNews> lstInActiveNews);
    /**
     * Both parameters are final, so anonymous classes inside an implementation can use them.
     */
    void saveBrand(final List<clsBrand> lstBrands, final fragStorePrImpl presenter);

    interface onManageInfoFromDB {
        void onFinishedReadProfile(clsProfile objProfile);
        void onFinishedreadSlider(List<clsPhotoSlider> sliders);
        /**
         * hashF and hash1 are two maps keyed by integer ID, in that order.
         */
        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1);
        void onFinishedreadSliderServer(List<clsPhotoSlider> photo);
        void onFinishedreadNews(List<clsNews> lstNews);
        void OnFinishedGetNewOfferProducts(List<clsProduct> LstMProd);
        void OnFinishecDeleteInActiveNewProds();
        void OnFinishedGetLastIDNewOfferProds(long lID);
        void OnFinishedGetLastIDNewOfferProds(long ID, boolean isLoadMore);
        void onFinishedFetchLastNewsID(int LastIDNews);
        void onFinishedFetchAllBanners(List<clsNews> news, List<clsPhotoSlider> sliders);
        void onFinishedFetchAllNewOfferroducts(List<clsProduct> lstMProd);
        void onFinishedUpdateNewsBanners(List<clsNews> news);
        void onFinishedUpdateBanners(List<clsPhotoSlider> photos);
        void OnFinishedOfflineReadSlider(List<clsPhotoSlider> photo);
        void onFinishedreadNewsSecond(List<clsNews> newsList);
        void onFinishedreadSliderSecond(List<clsPhotoSlider> sliderList);
        void onFinishedFetchInActiveProducts();
        void onFinishedCntUnreadMessage(int cntUnRead);
        /**
         * The brand list comes with the last stored BrandID.
         */
        void onFinishedGetBrandsToSend(List<clsBrand> lstBrands, long lastBrandID);
        void onFinishedreadNewsToShowOnly(List<clsNews> news);
        void onFinishedFetchLstBrands(List<clsBrand> lstBrands);

        /**
         * lastProdIDMap comes with the brand and product group that were asked for, so the
         * receiver knows which request it answers.
         */
        void OnFinishedProductsToSend(clsBrand brand, clsProdGroup objPG,long lastProdIDMap);
        /**
         * newOfferID comes with the profile so the receiver knows which offer's image to delete.
         */
        void onReadyToGetDeleteProdImage(clsProfile objProfile, long newOfferID);
        void onReadyToConfirmDeleteProdImage(clsProfile objProfile);

    }

}
