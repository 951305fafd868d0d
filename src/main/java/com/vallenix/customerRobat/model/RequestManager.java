/*
 * Calls a SOAP method through Request_ResponseToWebservice and returns the primitive response as a
 * string. GetRequestFromServer turns failures into exceptions whose message is a code: -3 for
 * connect timeout, -2 for XML parse, -1 for other I/O and 0 for anything else.
 * GetRequestFromServerWithoutException logs the failure and returns an empty string instead.
 */
package com.vallenix.customerRobat.model;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParserException;

public class RequestManager {
    private final Context context;
    Request_ResponseToWebservice requestManager;


    public RequestManager(Context context) {
        this.context = context;
        requestManager = new Request_ResponseToWebservice();
    }

    public String GetRequestFromServer(String url, String methodName, Map<String, String> params) throws Exception {
        SoapPrimitive soap = null;
        try {

            // A non-primitive response throws ClassCastException and a null one throws
            // NullPointerException, and both end as code 0 in the last catch.
            soap = (SoapPrimitive) requestManager.SendRequest2(methodName, params, url);
            return soap.toString();

        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            throw new ConnectTimeoutException("-3");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            throw new XmlPullParserException("-2");
        } catch (IOException e) {
            // This catch must stay after ConnectTimeoutException because that class extends
            // IOException; in that order timeouts keep code -3.
            throw new IOException("-1");
        } catch (Exception e) {
            throw new Exception("0");
        }
    }

    public String GetRequestFromServerWithoutException(String url, String methodName, Map<String, String> params) {
        SoapPrimitive soap;
        try {
            soap = (SoapPrimitive) requestManager.SendRequest2(methodName, params, url);
            return soap.toString();
        } catch (Exception e) {
            Log.i("GetCustGoal", "Exception__" + e.getMessage());
        }
        return "";
    }


}
