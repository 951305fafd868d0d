/*
 * Callback contract for a main menu screen. It carries payment URLs, news and photo sliders in
 * before-request and after-server variants, products and brands with a cache flag, banners, unread
 * counts, toasts, progress, update visibility, and navigation by position. All methods return
 * void, so data flows only into the implementation.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.HashMap;
import java.util.List;

public interface fragMenuFirstMvpView {

  void PayOnlineWithUrl(String url);
  void refreshSliderNews(List<clsNews>lstNews);
  void setHashVal(HashMap<Integer, clsIDValues> hashIDValuesCommon, HashMap<Integer, clsIDValues> hashIDValuesMessage);
  void setlastNewsAID(int lastAId);
  /**
   * The boolean tells the implementation whether the products came from cache.
   */
  void ShowAllProducts(List<clsProduct>lstProducts,boolean LoadFromCache);
  void showDialogProgress(String text);
  void DissmissDialogPrg();
  /**
   * The int parameters are named gravity and x offset, not icon and duration.
   */
  void ShowToast(String txt,int gravity,int xOffSet,String messag);
  void ShowToastLoadMore(String txtMsj,int toastIcon, int duration);
  /**
   * getPhotoSlider and readPhotoSlider take no arguments, so any data they use must already sit in
   * the implementation.
   */
  void getPhotoSlider();
  void ShowSliderPhotos(List<clsPhotoSlider>lstPhotosSliderAdapter);
  void readPhotoSlider();
  /**
   * Takes the same list type as ShowSliderPhotos, one before the request and the other with the
   * adapter's list.
   */
  void ShowSliderPhotosBeforeRequest(List<clsPhotoSlider>lstPhotosSlider);
  void ShowSliderNews(List<clsNews>lstNews);
  /**
   * Paired with ShowSliderNews; this variant runs after the server check.
   */
  void ShowSliderNewsAfterChekingServer(List<clsNews>lstNews);
  /**
   * Visibility is an int, the form Android view visibility constants use.
   */
  void setVisibleUpdating(int visibility);
  void ShowToastError(String txtMessage);
  void ShowAllBrands(List<clsBrand>lstBrand);
  void NavigateToFragShowProds(int position);
  void ShowCntUnreadMessage(int cntUnread);
  void fetchBanners(List<clsNews> lst);
  void hideWellcome();
}
