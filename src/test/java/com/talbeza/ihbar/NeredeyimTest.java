package com.talbeza.ihbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import cysadex.FEnyakinYerler;
import cysadex.FIlkGiris;
import cysadex.FYerDetayBilgi;

/** Drawer item 10: the nearest places from the stand-in places service, and their details. */
public class NeredeyimTest extends UygulamaTesti {

	ShadowLocationManager konum;

	@Before
	public void konumServisi() {
		konum = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
		konum.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
	}

	@Test
	public void enYakinYerlerVeDetaylari() {
		// The host's part: GPS on, with a fix in Kızılay
		konum.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location kizilay = new Location(LocationManager.GPS_PROVIDER);
		kizilay.setLatitude(39.9208);
		kizilay.setLongitude(32.8541);
		konum.setLastKnownLocation(LocationManager.GPS_PROVIDER, kizilay);

		Cihaz.menu(activity, 10);
		assertTrue(Cihaz.ekran(activity) instanceof FEnyakinYerler);
		ListView yerler = (ListView) activity.findViewById(R.id.yerlerlistview);
		String[] sira = { "Kızılay Karakolu", "Tunalı Sağlık Ocağı", "Ulus Postanesi" };
		for (int i = 0; i < sira.length; i++) {
			assertEquals(sira[i], Cihaz.metin(Cihaz.satir(yerler, i), android.R.id.text1));
		}
		assertEquals("Kızılay, Çankaya", Cihaz.metin(Cihaz.satir(yerler, 0), android.R.id.text2));

		View detay = detay(0);
		assertEquals("Kızılay Karakolu", Cihaz.metin(detay, R.id.AdsView1));
		assertEquals("39.9209,32.854", Cihaz.metin(detay, R.id.KoordinatView));
		assertEquals("Atatürk Bulvarı, Çankaya/Ankara", Cihaz.metin(detay, R.id.AdresView));
		assertEquals("(0312) 000 00 10", Cihaz.metin(detay, R.id.TelefonView11));
		assertEquals("http://kizilay.karakol.example/", baglanti(detay, R.id.WebsiteView));
		assertEquals("https://maps.example/?cid=10", baglanti(detay, R.id.KonumlnkView));

		detay = detay(1);
		assertEquals("ftp://tunali.example/", Cihaz.metin(detay, R.id.WebsiteView));
		assertEquals(null, baglanti(detay, R.id.WebsiteView));

		detay = detay(2);
		assertEquals("-", Cihaz.metin(detay, R.id.TelefonView11));
		assertEquals("-", Cihaz.metin(detay, R.id.WebsiteView));
		assertEquals(null, baglanti(detay, R.id.KonumlnkView));
	}

	@Test
	public void gpsKapaliysaAyarlarUyarisiGosterilir() {
		konum.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Cihaz.menu(activity, 10);
		AlertDialog uyari = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(uyari.isShowing());
		assertEquals(R.drawable.satel3, shadowOf(uyari).getIconId());
		assertTrue(Cihaz.ekran(activity) instanceof FIlkGiris);
	}

	/** Taps a place in the list, returns the detail row of the screen that follows, and goes back. */
	private View detay(int sira) {
		ListView yerler = (ListView) activity.findViewById(R.id.yerlerlistview);
		yerler.performItemClick(Cihaz.satir(yerler, sira), sira, sira);
		Cihaz.bekle();
		assertTrue(Cihaz.ekran(activity) instanceof FYerDetayBilgi);
		View satir = Cihaz.satir((ListView) activity.findViewById(R.id.yerdetaylistview), 0);
		Cihaz.menu(activity, 10);
		return satir;
	}

	private static String baglanti(View v, int id) {
		URLSpan[] baglantilar = ((TextView) v.findViewById(id)).getUrls();
		return baglantilar.length == 0 ? null : baglantilar[0].getURL();
	}
}
