/*
 * Supplies the device position to callers. The constructor queries the location manager once: for
 * each enabled provider it registers for updates and takes the last known position, and later
 * updates replace the stored position through onLocationChanged. The getters return 0 while no
 * position is known, and showSettingsAlert offers to open the system location settings.
 */
package maps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Konumu LocationManager'dan alir: ag ya da GPS saglayicisinin bilinen son konumu, sonra gelen
 * guncellemeler. Ikisi de kapaliysa canGetLocation false doner.
 */
public class GPSTracker implements LocationListener {

	// Guncellemeler icin en az 10 metre ve 1 dakika
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
	/**
	 * 60,000 ms, the minimum time between updates passed to requestLocationUpdates.
	 */
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

	private final Context mContext;
	LocationManager locationManager;
	Location location;
	/**
	 * Becomes true once any provider is enabled, even if no position has been found yet.
	 */
	boolean canGetLocation = false;

	public GPSTracker(Context context) {
		this.mContext = context;
		getLocation();
	}

	public Location getLocation() {
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// Once ag, sonra GPS: ikisi de aciksa GPS'in bildigi konum kalir
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			// Disabled providers are skipped; if both are off, location stays as it was and
			// canGetLocation stays false.
			if (locationManager.isProviderEnabled(provider)) {
				canGetLocation = true;
				// This object is registered as the listener, so the registration keeps updating
				// location after getLocation returns.
				locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
				Location son = locationManager.getLastKnownLocation(provider);
				// A provider with no last known position does not erase a position found earlier
				// in the loop.
				if (son != null) {
					location = son;
				}
			}
		}
		return location;
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		// Returns 0 rather than failing when no position is known, so callers cannot tell this
		// apart from a real latitude of 0 degrees.
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude() {
		return location != null ? location.getLongitude() : 0;
	}

	/**
	 * Konum servisi kapaliyken ayarlar ekranina gitmeyi ya da vazgecmeyi sorar.
	 */
	public void showSettingsAlert(int ikon) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_DARK);
		alertDialog.setTitle("GPS Ayarları");
		alertDialog.setIcon(ikon);
		alertDialog.setMessage("Konum servisi kapalı. Ayarlar ekranına gitmek ister misiniz?");
		alertDialog.setPositiveButton("Ayarlar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		alertDialog.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	@Override
	public void onLocationChanged(Location yeniKonum) {
		location = yeniKonum;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
