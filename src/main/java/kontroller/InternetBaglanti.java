/*
 * For each broadcast it receives, asks NetworkAyar for the current connectivity text and shows it
 * as a long toast.
 */
package kontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class InternetBaglanti extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String durum=NetworkAyar.getConnectivityStatusString(context);
		InternetKontrolEt.NormalToast(context, durum, Toast.LENGTH_LONG);
	}
}
