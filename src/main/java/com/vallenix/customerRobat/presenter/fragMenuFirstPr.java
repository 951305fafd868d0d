/*
 * Declares the calls a first-menu screen makes on its presenter: reading news, photo sliders,
 * brands and products from the database or server, checking offers and inactive products, payment
 * settings, access and the unread-message count, and cancelling the pending request. Every method
 * returns void, so results reach the screen by other means.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProdGroup;

import java.util.List;

public interface fragMenuFirstPr {
    void CheckDeleteProdImage();
    void readAllNews();
    void ReadNewsFromDB();
    void ReadSliderPhotoFromDB();
    void ManageSlidersFromDB();
    void readOfllineOfferLastIndex(boolean isLoadMore);
    void checkNewsBannerFromServer(boolean isFirst,List<clsNews> lstnewsForUpdate);
    void checkOfferProdFromServer();
    void RecieveAllBrandsFromServer();
    void GetLastIDNewOfferProdsMore(long LastIDNewOffer,boolean loadMore);
    void readPhotoSlidersFromDB();
    void readPhotoSliderFromServer(List<clsPhotoSlider> lstsliders);
    void ReadAllProductsNew(clsBrand brand,clsProdGroup prodGroup);
    void ReadAllBrands();
    void NavigateToShowProds(List<clsBrand> lstNewAllBrands,int index);
    void getAccess();
    void getUrlPay();
    void getCunditionPay();
    void ReadAllPhotoSlider();
    void getInactiveProds();
    void getAllInActiveProdsNew();
    void cancelCallBack();
    void getCntUnreadMessage();
}
