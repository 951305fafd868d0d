// Stand-in for ksoap2-android (not served by any registry here), written from the app's calls:
// a minimal SOAP 1.1 envelope. Only VER11 is supported.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public abstract class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    /** What is sent (the request body) and what came back (the parsed response body). */
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** Writes the whole envelope with bodyOut inside. */
    public abstract void write(XmlSerializer writer) throws IOException;

    /** Reads a whole envelope into bodyIn; a SOAP Fault becomes an IOException. */
    public abstract void parse(XmlPullParser parser) throws IOException, XmlPullParserException;
}
