// Stand-in for ksoap2-android's SoapEnvelope (no registry serves ksoap2): writes the SOAP request
// from bodyOut and parses a reply into bodyIn, as SoapObjects, Strings and SoapFault.
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapEnvelope {

	public static final int VER10 = 100;
	public static final int VER11 = 110;
	public static final int VER12 = 120;

	public Object bodyIn;
	public Object bodyOut;
	public int version;
	public boolean dotNet;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public String envelopeNamespace() {
		return version == VER12 ? "http://www.w3.org/2003/05/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/";
	}

	/** The request document: Envelope, Body and bodyOut's properties as child elements. */
	public String write() {
		SoapObject body = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(envelopeNamespace()).append("\"><v:Body>");
		if (dotNet) {
			sb.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace())).append("\">");
		} else {
			sb.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(escape(body.getNamespace())).append("\">");
		}
		for (int i = 0; i < body.getPropertyCount(); i++) {
			String name = body.getPropertyName(i);
			sb.append('<').append(name).append('>').append(escape(String.valueOf(body.getProperty(i))))
					.append("</").append(name).append('>');
		}
		sb.append(dotNet ? "</" + body.getName() + ">" : "</n0:" + body.getName() + ">");
		return sb.append("</v:Body></v:Envelope>").toString();
	}

	/** Reads the reply's Body: a Fault becomes SoapFault, anything else a SoapObject. */
	public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		while (!(parser.next() == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
			if (parser.getEventType() == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("SOAP Body not found");
		}
		parser.nextTag();
		if ("Fault".equals(parser.getName())) {
			SoapObject fault = (SoapObject) readElement(parser, true);
			SoapFault soapFault = new SoapFault(String.valueOf(fault.hasProperty("faultstring")
					? fault.getProperty("faultstring") : fault));
			soapFault.faultcode = fault.hasProperty("faultcode") ? fault.getProperty("faultcode").toString() : null;
			bodyIn = soapFault;
		} else {
			bodyIn = readElement(parser, true);
		}
	}

	// Text becomes a String; child elements, or no content, a SoapObject ("anyType{}" when empty)
	private Object readElement(XmlPullParser parser, boolean complex) throws XmlPullParserException, IOException {
		SoapObject object = new SoapObject(parser.getNamespace(), complex ? parser.getName() : "anyType");
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				String name = parser.getName();
				object.addProperty(name, readElement(parser, false));
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		if (object.getPropertyCount() == 0 && text.toString().trim().length() > 0)
			return text.toString();
		return object;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
