/*
 * Declares callbacks for a user profile view: profile data and a resized photo, orders on the way
 * and received, reports, an unread count, a URL message, label maps, progress and two toast forms.
 */
package com.vallenix.customerRobat.view;

import android.graphics.Bitmap;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.clsReport;
import com.vallenix.customerRobat.model.clsOrder;

import java.util.HashMap;
import java.util.List;

public interface fragUserProfileMvpView {

    void showDialogProgress(String title);

    void setProfileInfo(clsProfile pro);

    void DissmissDialogPrg();

    void setResizedPhoto(Bitmap bitmap);

    void showToast(String msg,int duration,int mode,String title);


    void ShowOrdersOnTheWay(List<clsOrder> items);


    void refreshListOrderOnTheWay();

    void ShowCntUnreadMessage(int cnt);

    void ShowUrl(String msg);

    void ShowReceivedShopped(List<clsOrder> items);

    /**
     * This (String, String) form sits beside the four-argument showToast; their names differ in
     * case, so both must be implemented.
     */
    void ShowToast(String msg,String mode);

    void ShowReport(List<clsReport> reports);

    /**
     * pos and reportId are passed together to identify the report entry to refresh.
     */
    void refreshListReport(int pos, String reportId);

    void setHashVal(HashMap<Integer, clsIDValues> mapVal,HashMap<Integer, clsIDValues> mapWellcome);
}
