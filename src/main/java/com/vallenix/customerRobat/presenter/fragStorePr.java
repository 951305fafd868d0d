/*
 * Declares the presenter operations a store screen calls: fetching brands, offer products, news
 * and photo sliders from the server, reading them from the local database, paging news and offers,
 * counting unread messages and cancelling a pending callback. Only signatures are declared, so
 * call order and threading rest with implementations.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.NewsMenu;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProdGroup;

import java.util.List;

public interface fragStorePr {
    void RecieveAllBrandsFromServer();

    void cancelCallBack();

    void ManageSlidersFromDB();

    void getAllInActiveProdsNew();

    void ReadNewsFromDB();

    void getLstNewsWithMenuID(NewsMenu newsMenu);

    void getNewsForFirst(int lastID);

    void readAllMenuNews();

    void ReadAllPhotoSlider();

    void ReadAllBrands();

    void readAllNews();

    /**
     * Takes the whole brand list together with a position rather than a single brand.
     */
    void NavigateToShowProds(List<clsBrand> lstBrand, int position);

    void checkOfferProdFromServer();

    void ReadSliderPhotoFromDB();

    void getInactiveProds();

    void readPhotoSliderFromServer(List<clsPhotoSlider> LstSliderPhotos);

    void checkNewsBannerFromServer(boolean isFirst, List<clsNews> LstNews);

    void readPhotoSlidersFromDB();

    void readOfllineOfferLastIndex(boolean loadMore);

    void getCntUnreadMessage();

    void CheckDeleteProdImage();

    void ReadAllProductsNew(clsBrand brand, clsProdGroup prodGroup);
}
