// Stand-in for the kobjects Base64 class that ksoap2 ships (no registry serves it): the one member
// the app calls, handed on to android.util.Base64.
package org.kobjects.base64;

public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
