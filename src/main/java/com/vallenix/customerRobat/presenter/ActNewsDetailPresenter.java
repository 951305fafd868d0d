/*
 * Operations a news-detail screen asks of its presenter: photos, ID values, read marking,
 * cancelling.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsNews;

public interface ActNewsDetailPresenter {
    void getNewsPhotos();
    void cancelCallBack();
    void getIDValues();
    void SetReadNews(clsNews currentNews);
}
