/*
 * Builds a SOAP 1.1 request for a named operation under a fixed namespace, adds each map entry as
 * a string property, and posts it to the given URL with ksoap2's HttpTransportSE. SendRequest2
 * stores the SOAP action in a field that Response reads, so Response needs SendRequest2 to have
 * run first on the same instance. Both methods turn failures into exceptions carrying a code: -3
 * connect timeout, -2 XML parse, -1 other I/O, 0 anything else.
 */
package com.vallenix.customerRobat.model;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Request_ResponseToWebservice {
    /**
     * SendRequest2 writes this field and Response reads it. Concurrent requests on one instance
     * would overwrite it between the two calls.
     */
    private String SOAP_ACTION = "";
    private String OPERATION_NAME = "";

    public Request_ResponseToWebservice() {

    }

    public Object SendRequest2(String MethodName, Map<String, String> params, String url) throws Exception {
        try {

            Log.i("LOP", "RESPONSE  NOT ORDERS____________________");
            OPERATION_NAME = MethodName;

            Log.i("kkjj", "OPERATION_NAME" + OPERATION_NAME);

            // The action is the namespace followed directly by the method name; for example,
            // method GetX gives the namespace string with GetX appended.
            this.SOAP_ACTION = "http://vendor.example/" + MethodName;
            SoapObject request = new SoapObject("http://vendor.example/", OPERATION_NAME);

            // A null map sends the operation with no parameters.
            if (params != null) {
                Log.i("LOC", "RESPONSE  NOT ORDERS____________________");

                // Properties follow the map's iteration order, and with a HashMap that is not the
                // insertion order.
                for (String key : params.keySet()) {

                    Log.i("LOC", "RESPONSE  NOT ORDERS3___" + key);

                    String value = params.get(key);
                    request.addProperty(key, value);
                    Log.i("LOC", "RESPONSE  NOT ORDERS3_____value_________");
                }
            }

            Log.i("DDD", "1");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

            envelope.dotNet = true;// if it were a .net EndPoint this would be true
            envelope.setOutputSoapObject(request);


            Log.i("DDD", "2");

            // Coded exceptions thrown by Response land in the catches below and are rethrown with
            // the same code, so the codes survive both layers.
            return Response(envelope, url);
        } catch (ConnectTimeoutException e) {
            Log.i("ASA", "SendRequest:ConnectTimeoutException" + e.getMessage());
            e.printStackTrace();
            throw new ConnectTimeoutException("-3");
        } catch (XmlPullParserException e) {
            Log.i("ASA", "SendRequest:XmlPullParserException" + e.getMessage());
            e.printStackTrace();
            throw new XmlPullParserException("-2");
        } catch (IOException e) {
            Log.i("ASA", "SendRequest:IOException" + e.getMessage());
            throw new IOException("-1");
        } catch (Exception e) {
            Log.i("ASA", "SendRequest:Exception" + e.getMessage());
            throw new Exception("0");
        }
    }

    public Object Response(SoapSerializationEnvelope envelope, String url) throws Exception {
        Log.i("DDD", "3");

        Log.i("kkjj", "WebserviceAccess.URL" + url);
        // Timeout of 120000 ms, which is two minutes.
        HttpTransportSE httpTransport = new HttpTransportSE(url, 120000);

        Log.i("DDD", "4");
        try {
            System.gc();
            httpTransport.call(this.SOAP_ACTION, envelope);
            Log.i("DDD", "5");


            // This is the body result object; RequestManager later casts it to SoapPrimitive.
            Object response = envelope.getResponse();

            // A null response makes toString throw here, and the last catch turns that into code
            // 0, so an empty result reaches callers as an error.
            Log.i("DDD", "response:__" + response.toString());
            return response;
        } catch (ConnectTimeoutException e) {
            Log.i("ASA", "response:ConnectTimeoutException" + e.getMessage());
            e.printStackTrace();
            throw new ConnectTimeoutException("-3");
        } catch (XmlPullParserException e) {
            Log.i("ASA", "response:XmlPullParserException" + e.getMessage());
            e.printStackTrace();
            throw new XmlPullParserException("-2");
        } catch (IOException e) {
            Log.i("ASA", "response:IOException" + e.getMessage());
            Log.i("ASA", "sss");
            Log.i("ASA", "SSSSSSS");
            throw new IOException("-1");
        } catch (Exception e) {
            Log.i("ASA", "response:Exception" + e.getMessage());
            throw new Exception("0");
        }
    }
}
