package com.vallenix.customerRobat.model;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vallenix.customerRobat.application.MyApplication;

public class InternetConncted {
    public static InternetConncted myInternet;

    /**
     * This function Get Only Instance Of Internet Class
     *
     * @return internet Instance
     */
    public static InternetConncted getInstance() {
        // Created on first call; later calls return the same instance unless myInternet is
        // reassigned.
        if (myInternet == null) {
            myInternet = new InternetConncted();
        }
        return myInternet;
    }

    /**
     * This function Return True Or False .
     * true:internet Is Connected And False:Disconnected Of Internet
     *
     * @return Is Connected Or Disconnected Internet
     */
    public boolean getInternetConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getAppContext().getSystemService(MyApplication.getAppContext().CONNECTIVITY_SERVICE);
        // Null when no network is active; connected only means a link exists, not that the server
        // answers.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
