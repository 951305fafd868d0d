/*
 * Declares the local data operations behind the first menu screen. They cover news and photo
 * sliders, brands, new-offer products, payment conditions, access data, label values, unread
 * message counts and product image cleanup. None of the operations returns a value; each result
 * comes back later through a method of the nested onManageInfoFromDB callback. Some operations
 * report to a listener passed into the call, the rest to a callback the implementation holds. A
 * few completion methods, such as OnFinishedGetLastIDNewOfferProds, are declared here next to the
 * request of the same name as well as on the callback.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.Access;
import com.vallenix.customerRobat.model.classes.CunditionPay;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.presenter.fragMenuFirstPr;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

public interface fragMenuFirstIntr {
    void getIDValues(onManageInfoFromDB listener);

    void saveAccess(Access access, onManageInfoFromDB listener);

    void saveLstCunditionPay(List<CunditionPay> lst);

    void getLastIDNewOfferProds();

    /**
     * The loadMore flag is not used by the operation itself; it is handed back with the last id,
     * so the receiver can tell a load-more request from a first load.
     */
    void getLastIDNewOfferProds(boolean loadMore);

    void OnFinishedGetLastIDNewOfferProds(long lastId);

    void OnFinishedGetLastIDNewOfferProds(long lastId, boolean loadMore);

    void SaveNewOfferProducts(List<clsProduct> lstNewProducts, boolean loadMore);

    void ReadOfflineNewOfferProds();

    void onFinishedFetchAllNewOfferroducts(List<clsProduct> lstProducts, boolean loadMore);

    void DeleteNewsOfferInActive(List<clsProduct> lst);

    void deleteInActiveProducts(List<clsProduct> products);

    void getCntUnreadMessage();

    void onFinishedCntUnreadMessage(int res);

    void FetchAllBanners();

    void deleteNews();

    void deleteInactiveNews(List<clsNews> delNews);

    void getLastNewsBanner();

    /**
     * Declared to throw UnsupportedEncodingException, so callers through this interface must
     * handle it even where an implementation does not throw.
     */
    void saveNewsSlider(List<clsNews> ListUpdateNews, onManageInfoFromDB listener) throws UnsupportedEncodingException;

    void savePhotoSlider(List<clsPhotoSlider> ListUpdatePhoto, onManageInfoFromDB listener);

    void SelectNewsFromDB();

    void SelectsliderPhotoDB();

    void SelectsliderPhotoDBSecond();

    /**
     * The presenter argument is part of the signature, but the resulting brand list comes back
     * through onFinishedFetchLstBrands.
     */
    void saveBrand(List<clsBrand> lstBrands, fragMenuFirstPr pr);

    void deleteInactiveBrands(List<clsBrand> lstDelInactiveBrands);

    void ReadBrands();

    public void SelectNewsFromDBSecond();

    public void ReadProductToSend(clsBrand brand, clsProdGroup group);

    /**
     * Completion callbacks for the operations above; each one carries the rows read or written, an
     * id, or nothing, once the database work has finished.
     */
    interface onManageInfoFromDB {

        void onFinishedUpdateBanners(List<clsPhotoSlider> lstBannerNew);
        void onFinishedUpdateNewsBanners(List<clsNews> lstNews);
        void OnFinishedProductsToSend(clsBrand brand, clsProdGroup group, long lastId);
        void onFinishedSaveAccess();
        void onFinishedreadNews(List<clsNews> lst);
        void onFinishedreadNewsSecond(List<clsNews> lst);

        void onFinishedreadSlider(List<clsPhotoSlider> lstBanners);
        void onFinishedreadSliderServer(List<clsPhotoSlider> lstBanners);
        void onFinishedreadSliderSecond(List<clsPhotoSlider> lstBanners);

        void onFinishedFetchAllBanners(List<clsNews> lstNews, List<clsPhotoSlider> lstSlider);
        /**
         * Receives two id-to-label maps: the first for this screen's own form, the second for the
         * shared defaults.
         */
        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault );
        void onFinishedCntUnreadMessage(int res);
        void onFinishedFetchLastNewsID(int Id);

        /**
         * Sent after the profile summary and the highest stored product id have been read, so the
         * receiver can ask which product images to delete.
         */
        void onReadyToGetDeleteProdImage(clsProfile profile, long lastIDFetch);

        /**
         * Sent after the product image files have been removed; it carries the same profile read
         * before.
         */
        void onReadyToConfirmDeleteProdImage(clsProfile profile);
        void OnFinishedGetNewOfferProducts(List<clsProduct> lstNewProduct);

        void OnFinishedGetLastIDNewOfferProds(long lastId);

        void onFinishedFetchAllNewOfferroducts(List<clsProduct> lstProducts);

        void OnFinishedGetLastIDNewOfferProds(long lastId, boolean loadMore);

        void OnFinishecDeleteInActiveNewProds();

        void onFinishedFetchInActiveProducts();

        void OnFinishedOfflineReadSlider(List<clsPhotoSlider> lstSlidersDB);

        void onFinishedFetchLstBrands(List<clsBrand> lst);
        void onFinishedreadNewsToShowOnly(List<clsNews> lst);

        void onFinishedGetBrandsToSend(List<clsBrand> list, long lastId);
    }

    void getSummaryProfile();

    void DeleteProdImages(List<clsProduct> lstDelNewOffer);

    void ReadAllOfflinePhotoSlider();

    void ReadAllBrandsAndLastID();
}
