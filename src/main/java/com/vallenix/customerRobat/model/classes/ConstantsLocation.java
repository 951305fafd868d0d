/*
 * Holds the result codes 0 and 1 and string keys prefixed with the app's package name, so they
 * stay distinct from other apps' keys.
 */
package com.vallenix.customerRobat.model.classes;

import com.vallenix.customerRobat.application.MyApplication;

/**
 * Defines app-wide constants
 */
public final class ConstantsLocation {
    /**
     * Read from MyApplication when the class first loads, so every key below depends on that call.
     */
    public static final String PACKAGE_NAME = MyApplication.getAppPackageName();

    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final int FAILURE_RESULT = 1;

    public static final String RESULT_DATA_KEY = PACKAGE_NAME +
            ".RESULT_DATA_KEY";
    public static final int SUCCESS_RESULT = 0;
    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME +
            ".LOCATION_DATA_EXTRA";





}
