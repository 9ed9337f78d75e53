/*
 * Static helpers for user feedback and for finding the device's IP address as text. One method
 * shows a themed alert dialog. Three methods show centred custom toasts that differ only in layout
 * and text view. getIP builds its result from the passed Context and network interfaces. No method
 * keeps state between calls.
 */
package kontroller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talbeza.ihbar.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

import org.apache.http.conn.util.InetAddressUtils;

public class InternetKontrolEt {

	/**
	 * Shows a one-button dialog whose icon is R.drawable.success when status is true and
	 * R.drawable.fail otherwise; status is unboxed, so a null Boolean throws a
	 * NullPointerException.
	 */
	public static void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
		// The empty listener adds no action of its own; the button still closes the dialog,
		// because AlertDialog dismisses itself after a button click.
		alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();
	}

	/**
	 * Inflates R.layout.blue_toast with no parent, puts mesaj into its ToastMavitext view and
	 * shows it centred with no offset; zaman goes straight to Toast.setDuration, so it should be
	 * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public static void NormalToast(Context contekst, String mesaj, int zaman) {
		View customToastroot = ((LayoutInflater) contekst.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.blue_toast,
				null);

		TextView tv = (TextView) customToastroot.findViewById(R.id.ToastMavitext);
		tv.setText(mesaj);
		Toast customtoast = new Toast(contekst);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.CENTER, 0, 0);
		customtoast.setDuration(zaman);
		customtoast.show();
	}

	/**
	 * Same steps as NormalToast, but with R.layout.yellow_toast and its ToastTextSari view.
	 */
	public static void UyariToast(Context contekst, String mesaj, int zaman) {
		View customToastroot = ((LayoutInflater) contekst.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.yellow_toast,
				null);

		TextView tv = (TextView) customToastroot.findViewById(R.id.ToastTextSari);
		tv.setText(mesaj);
		Toast customtoast = new Toast(contekst);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.CENTER, 0, 0);
		customtoast.setDuration(zaman);
		customtoast.show();
	}

	/**
	 * Same steps again, with R.layout.red_toast and its ToastTextRed view.
	 */
	public static void HataToast(Context contekst, String mesaj, int zaman) {
		View customToastroot = ((LayoutInflater) contekst.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.red_toast,
				null);

		TextView tv = (TextView) customToastroot.findViewById(R.id.ToastTextRed);
		tv.setText(mesaj);
		Toast customtoast = new Toast(contekst);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.CENTER, 0, 0);
		customtoast.setDuration(zaman);
		customtoast.show();
	}

	/**
	 * Walks every interface and address in enumeration order; the first address that is either a
	 * non-loopback IPv4 or any IPv6 decides the result, so the value returned depends on that
	 * order.
	 */
	public static String getIP(Context context) {
		String s;
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				Iterator<InetAddress> iterator = Collections.list(intf.getInetAddresses()).iterator();
				while (iterator.hasNext()) {
					InetAddress inetAddress = iterator.next();
					// The loopback test applies only to this branch; the first matching IPv4
					// address is logged and returned as dotted text.
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
						Log.e("IP", inetAddress.getHostAddress());
						return inetAddress.getHostAddress();
					}
					// Any IPv6 address, loopback included, ends the search: the result is then the
					// Wi-Fi address, or null when the connection is not Wi-Fi.
					if (InetAddressUtils.isIPv6Address(inetAddress.getHostAddress())) {
						// IPv6 adresinde Wi-Fi adresine bakılır, yoksa null döner
						s = null;
						if (NetworkAyar.getConnectivityStatus(context) == NetworkAyar.TYPE_WIFI) {
							WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
							WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
							int ip = wifiInfo.getIpAddress();
							s = Formatter.formatIpAddress(ip);
						}
						return s;
					}
				}
			}
			// Reached only when no address matched; the catch below handles it like any other
			// failure, so the caller gets "Unknown".
			throw new RuntimeException("No network connections found.");
		} catch (Exception ex) {
			Log.e("IP HATA", ex.getLocalizedMessage());
			s = "Unknown";
		}
		return s;
	}
}
