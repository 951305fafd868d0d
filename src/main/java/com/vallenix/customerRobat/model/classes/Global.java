package com.vallenix.customerRobat.model.classes;

import android.content.Context;

public class Global {
    public static final String DB_PATH = "data/data/com.vallenix.customeratrodco/databases/";
    public final static String DB_MAIN = "db";
    public final static String DB_MAIN1 = "db_messages";
    public final static String DB_MAIN2 = "db_yyyyyy";

    public static String Url = "http://service.example:25700/CustomerService.svc/Json/";
    public static String PathPic = "http://service.example:25700/PicDef/";
    public static String PathPicBanners = "http://service.example:25700/PicBanners/";
    public static String PathSurvey = "http://service.example:25700/picSurvey/";

    public static DBConnect dbMain;


    public static String pasvandImage = ".jpg";
    public static Context context;

}
