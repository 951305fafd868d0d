/*
 * Mutable static strings for the web service: a namespace, an operation name, and URL fields that
 * start empty or null.
 */
package com.vallenix.customerRobat.model;

public class WebserviceAccess {
    public static String NAMESPACE = "http://vendor.example/";
    public static String urlAutoUPdate;
    public static String OPERATION_NAME_SrvActivationNo = "SrvActivationNo";
    public static String SrvEnterCellNo;

   public static String URL = "";

    public WebserviceAccess() {

    }


}
