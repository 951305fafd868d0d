/*
 * Declares callbacks for a store home view: brands, paged products, news sliders, photo sliders,
 * banners, news menu tabs, an unread-message count, label maps, an update indicator, progress and
 * toasts. Several method pairs differ only by a BeforeRequest or AfterChekingServer suffix, and
 * the interface itself does not fix which of each pair is called first.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.NewsMenu;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.HashMap;
import java.util.List;

public interface fragStoreMvpView {

 void showDialogProgress(String title);

 void ShowAllBrands(List<clsBrand> lstBrands);
 /**
  * isFirstPage lets an implementer tell the first batch of products apart from a later one.
  */
 void ShowAllProducts(List<clsProduct> lstProducts,boolean isFirstPage);
 void refreshSliderNews(List<clsNews> lstSliderNews);

 void ShowSliderNews(List<clsNews> news);

 void ShowSliderNewsAfterChekingServer(List<clsNews> lstnews);

 void DissmissDialogPrg();
 void NavigateToFragShowProds(int type);
 void ShowToast(String msg,int duration,int mode,String title);

 void setVisibleUpdating(int type) ;

 void ShowToastLoadMore(String msg, int duration, int mode);

 void ShowTabsNewsMenu(List<NewsMenu> lst);

 void ShowCntUnreadMessage(int iUnread);
 void setHashVal(HashMap<Integer, clsIDValues> mapVal,HashMap<Integer, clsIDValues> mapWellcome);


 void ShowSliderPhotos(List<clsPhotoSlider> lstPhotos);

 /**
  * The final modifier on an interface parameter binds nothing; implementers may declare the
  * parameter with or without it.
  */
 void ShowSliderPhotosBeforeRequest(final List<clsPhotoSlider> lstPhotos);


    /**
     * getPhotoSlider and readPhotoSlider take no arguments and return nothing, so their effect
     * shows only through the implementer's own state or the other calls it makes.
     */
    void getPhotoSlider();

    void readPhotoSlider();

    void setlastNewsAID(int aId);

    void fetchBanners(List<clsNews> lsBanner);
}
