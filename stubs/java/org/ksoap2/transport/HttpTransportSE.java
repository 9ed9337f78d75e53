// Stand-in for ksoap2-android's HttpTransportSE: POSTs the envelope to the URL and parses the reply.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = envelope.write().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		if (envelope.version == SoapEnvelope.VER12) {
			conn.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
		} else {
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction);
		}
		OutputStream os = conn.getOutputStream();
		os.write(request);
		os.close();
		// A Fault comes with status 500 and its envelope in the error stream
		InputStream is = conn.getResponseCode() >= 400 && conn.getErrorStream() != null ? conn.getErrorStream()
				: conn.getInputStream();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(is, null);
			envelope.parse(parser);
		} finally {
			is.close();
		}
	}
}
