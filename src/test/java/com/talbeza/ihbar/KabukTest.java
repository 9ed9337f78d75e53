/*
 * Exercises DrawerActvityV4 as a whole: gating screens that need the network, Back, opening the
 * drawer, connectivity toasts and configuration changes. Cihaz.ag sets the reported network type;
 * -1 means no connection, as the toast test shows. The rotation test builds its own controller
 * whose instance survives the change. The recreate test builds a new instance and puts it in the
 * inherited activity field.
 */
package com.talbeza.ihbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import cysadex.FEnyakinYerler;
import cysadex.FGaleriFoto;
import cysadex.FIhalelerList;
import cysadex.FIlkGiris;
import cysadex.FMarsYeni;
import cysadex.FVideoList;

/** DrawerActvityV4's own jobs: no connection, Back, the drawer, the connectivity toast, rotation. */
public class KabukTest extends UygulamaTesti {

	@Test
	public void baglantiYokkenInternetIsteyenEkranlarAcilmaz() {
		Cihaz.ag(-1);
		// Items 7 and 9 are left out because they open offline. They are checked after the loop.
		for (int menu : new int[] { 1, 2, 3, 4, 5, 6, 8, 10 }) {
			Cihaz.menu(activity, menu);
			assertEquals("Lütfen İnternet Bağlantınızı Kontrol Ediniz", Cihaz.baslik(ShadowAlertDialog.getLatestAlertDialog()));
			assertTrue(Cihaz.ekran(activity) instanceof FIlkGiris);
			assertEquals("Anasayfa", activity.getActionBar().getTitle());
			// Dismissed so that the next item's dialog becomes the latest one.
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}
		Cihaz.menu(activity, 7);
		assertTrue(Cihaz.ekran(activity) instanceof FMarsYeni);
		Cihaz.menu(activity, 9);
		assertTrue(Cihaz.ekran(activity) instanceof FGaleriFoto);
		Cihaz.menu(activity, 0);
		assertTrue(Cihaz.ekran(activity) instanceof FIlkGiris);
	}

	@Test
	public void backIlkEkranlardaAnasayfayaAltEkranlardaUstuneDoner() {
		Location konum = new Location(LocationManager.GPS_PROVIDER);
		// The last known GPS fix is set before the loop, and every item from 1 to 10 must then
		// open a screen other than home.
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, konum);
		for (int menu = 1; menu <= 10; menu++) {
			Cihaz.menu(activity, menu);
			assertNotEquals(FIlkGiris.class, Cihaz.ekran(activity).getClass());
			// From any first-level screen, Back lands on home and restores its title.
			Cihaz.geri(activity);
			assertTrue(Cihaz.ekran(activity) instanceof FIlkGiris);
			assertEquals("Anasayfa", activity.getActionBar().getTitle());
		}

		// Back from a screen opened out of a list returns to that list, not to home.
		altEkran(4, R.id.ihalelistview);
		assertTrue(Cihaz.ekran(activity) instanceof FIhalelerList);
		assertEquals("İhale İlanları", activity.getActionBar().getTitle());
		altEkran(8, R.id.videolistview);
		assertTrue(Cihaz.ekran(activity) instanceof FVideoList);
		altEkran(10, R.id.yerlerlistview);
		assertTrue(Cihaz.ekran(activity) instanceof FEnyakinYerler);
	}

	@Test
	public void menuSimgeyleVeUzunBasmaylaAcilir() {
		// The home icon opens the drawer.
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
		Cihaz.ciz(activity);
		assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerList));
		activity.mDrawerLayout.closeDrawer(activity.mDrawerList);
		Cihaz.ciz(activity);
		assertTrue(!activity.mDrawerLayout.isDrawerOpen(activity.mDrawerList));

		// A long press on the content also opens it.
		activity.findViewById(R.id.content_frame).performLongClick();
		Cihaz.ciz(activity);
		assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerList));
	}

	@Test
	public void baglantiDegisinceDurumToastEdilir() {
		int[] turler = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1 };
		String[] metinler = { "Wi-Fi bağlantısı etkin", "Mobil veri bağlantısı etkin", "İnternet bağlantısı yok" };
		for (int i = 0; i < turler.length; i++) {
			Cihaz.ag(turler[i]);
			// The broadcast reaches the activity's receiver, and bekle runs it before the toast is
			// read.
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			Cihaz.bekle();
			assertEquals(metinler[i], Cihaz.sonToast());
		}
	}

	@Test
	public void dondurunceAyniEkranKalir() {
		// A separate controller is used so that the configuration change can be applied through
		// it.
		ActivityController<DrawerActvityV4> kontrol = Robolectric.buildActivity(DrawerActvityV4.class).setup();
		DrawerActvityV4 ekran = kontrol.get();
		Cihaz.menu(ekran, 9);
		Configuration yatay = new Configuration(ekran.getResources().getConfiguration());
		yatay.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Cleared so that only the log from this change is counted.
		ShadowLog.clear();
		kontrol.configurationChange(yatay);
		Cihaz.bekle();
		// The same instance remains, so the activity handled the change itself instead of being
		// rebuilt. It logs once and keeps the photo screen and its title.
		assertSame(ekran, kontrol.get());
		assertEquals(1, ShadowLog.getLogsForTag("onConfigurationChanged").size());
		assertTrue(Cihaz.ekran(ekran) instanceof FGaleriFoto);
		assertEquals("Fotoğraf Galerisi", ekran.getActionBar().getTitle());
	}

	@Test
	public void yenidenKurulanEkranGeriyeCevapVerir() {
		// A change that the manifest leaves to the system, such as the language, builds it anew
		ActivityController<DrawerActvityV4> kontrol = Robolectric.buildActivity(DrawerActvityV4.class).setup();
		Cihaz.bekle();
		kontrol.recreate();
		Cihaz.bekle();
		// Overwrites the inherited field so the helpers below act on the rebuilt activity.
		activity = kontrol.get();
		assertTrue(Cihaz.ekran(activity) instanceof FIlkGiris);
		Cihaz.geri(activity);
		// On home, Back asks before exiting, which shows that the rebuilt activity still handles
		// Back.
		assertEquals("Uygulamadan çıkmak istiyor musunuz?", Cihaz.baslik(ShadowAlertDialog.getLatestAlertDialog()));
	}

	/** Opens the item, taps its list's first row, and goes Back from the screen that follows. */
	private void altEkran(int menu, int listeId) {
		Cihaz.menu(activity, menu);
		ListView liste = (ListView) activity.findViewById(listeId);
		// Tapping row 0 opens a detail screen, and bekle runs its transaction before Back.
		liste.performItemClick(Cihaz.satir(liste, 0), 0, 0);
		Cihaz.bekle();
		Cihaz.geri(activity);
	}
}
