// Stand-in for ksoap2-android's SoapFault: a SOAP Fault reply, as thrown and as envelope.bodyIn.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	public String faultcode;
	public String faultstring;

	public SoapFault(String faultstring) {
		super(faultstring);
		this.faultstring = faultstring;
	}
}
