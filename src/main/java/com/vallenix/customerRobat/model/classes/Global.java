package com.vallenix.customerRobat.model.classes;

import android.content.Context;

public class Global {
    public static final String DB_PATH = "data/data/com.vallenix.customeratrodco/databases/";
    public final static String DB_MAIN = "db";
    public final static String DB_MAIN1 = "db_messages";
    public final static String DB_MAIN2 = "db_yyyyyy";

    /**
     * The server's root address. The system property "customer.service.url" (e.g.
     * http://127.0.0.1:25700/) overrides it for local runs and tests; it is read once, when this
     * class loads.
     */
    public static String Server = System.getProperty("customer.service.url", "http://service.example:25700/");
    public static String Url = Server + "CustomerService.svc/Json/";
    public static String PathPic = Server + "PicDef/";
    public static String PathPicBanners = Server + "PicBanners/";
    public static String PathSurvey = Server + "picSurvey/";

    public static DBConnect dbMain;


    public static String pasvandImage = ".jpg";
    public static Context context;

}
