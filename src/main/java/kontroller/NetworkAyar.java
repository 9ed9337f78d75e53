/*
 * Classifies the active network as Wi-Fi, mobile or none, and gives a Turkish message for each
 * class.
 */
package kontroller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Bagli olunan agin turu ve bunun Turkce metni
 */
public class NetworkAyar {

	public static int TYPE_WIFI = 1;
	public static int TYPE_MOBILE = 2;
	public static int TYPE_NOT_CONNECTED = 0;

	public static int getConnectivityStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A connected network of any other type, such as Ethernet, also ends as
		// TYPE_NOT_CONNECTED.
		if (activeNetwork != null && activeNetwork.isConnected()) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				return TYPE_WIFI;
			if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				return TYPE_MOBILE;
		}
		return TYPE_NOT_CONNECTED;
	}

	public static String getConnectivityStatusString(Context context) {
		int conn = NetworkAyar.getConnectivityStatus(context);
		String status = null;
		// The three branches cover every value getConnectivityStatus returns, so status is never
		// left null as long as those constants keep their values.
		if (conn == NetworkAyar.TYPE_WIFI) {
			status = "Wi-Fi bağlantısı etkin";
		} else if (conn == NetworkAyar.TYPE_MOBILE) {
			status = "Mobil veri bağlantısı etkin";
		} else if (conn == NetworkAyar.TYPE_NOT_CONNECTED) {
			status = "İnternet bağlantısı yok";
		}
		return status;
	}
}
