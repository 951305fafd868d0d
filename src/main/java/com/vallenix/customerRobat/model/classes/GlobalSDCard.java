/*
 * Static holder for a fixed backup folder path, a backup database name, a context and a DBConnect.
 */
package com.vallenix.customerRobat.model.classes;

import android.content.Context;

public class GlobalSDCard {
    public static final String DB_PATH = "/mnt/sdcard/ACE/BackUp/";
    public final static String DB_MAIN = "backupDB";
    public static Context context;
    public static DBConnect dbMain;


}
