// Stand-in for ksoap2-android (not served by any registry here), written from the app's calls:
// new SoapSerializationEnvelope(VER11), public dotNet, setOutputSoapObject(..), getResponse().
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Writes a SoapObject as the body of a SOAP 1.1 request (string values as element text) and reads
 * the reply body back into SoapObject / SoapPrimitive trees.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET services want the parameters in the method's namespace; others unqualified. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first element inside the response element (e.g. the method's Result), or null. */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject)) return null;
        SoapObject response = (SoapObject) bodyIn;
        // With two or more properties only the first comes back; ksoap2 returns a Vector holding
        // all of them.
        return response.getPropertyCount() == 0 ? null : response.getProperty(0);
    }

    @Override
    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header").endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        if (bodyOut instanceof SoapObject) {
            SoapObject request = (SoapObject) bodyOut;
            writer.setPrefix("n0", request.getNamespace());
            writer.startTag(request.getNamespace(), request.getName());
            writeProperties(writer, request);
            writer.endTag(request.getNamespace(), request.getName());
        }
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    private void writeProperties(XmlSerializer writer, SoapObject object) throws IOException {
        String ns = dotNet ? object.getNamespace() : "";
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.propertyNames.get(i);
            Object value = object.propertyValues.get(i);
            writer.startTag(ns, name);
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(writer, (SoapObject) value);
            } else {
                // Values go out as bare text with no type attribute; ksoap2 by default
                // (implicitTypes false) writes an i:type attribute on each property.
                writer.text(value.toString());
            }
            writer.endTag(ns, name);
        }
    }

    @Override
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) {
            skip(parser);
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        Object body = readElement(parser);
        // A Fault is thrown here during parsing as a plain IOException; ksoap2 keeps it in bodyIn
        // as a SoapFault, and getResponse throws it.
        if (body instanceof SoapObject && "Fault".equals(((SoapObject) body).getName())) {
            throw new IOException("SOAP Fault: " + body);
        }
        bodyIn = body;
    }

    /** At a START_TAG: reads the element up to its END_TAG. */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) object = new SoapObject(namespace, name);
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in " + name);
            }
        }
        return object != null ? object : new SoapPrimitive(namespace, name, text.toString());
    }

    private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
            else if (event == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("unexpected end of document");
        }
    }
}
