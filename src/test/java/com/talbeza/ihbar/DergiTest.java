package com.talbeza.ihbar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import cysadex.FDergiDetay;

/** Drawer item 6: the magazine list, the download and the PDF viewer. */
public class DergiTest extends UygulamaTesti {

	// Where FDergiDetay keeps an issue, as on the phone
	final File indirilen = new File("/sdcard/dergi/talbezaSayı 1.pdf");

	@Before
	public void temizBasla() {
		indirilen.delete();
	}

	@After
	public void temizle() {
		indirilen.delete();
	}

	@Test
	public void dergiIndirilirVeAcilir() throws Exception {
		// With the host gone the download fails, and says so
		Button buton = dergiyiSec();
		Cihaz.sunucu.durdur();
		Cihaz.sunucu = null;
		buton.performClick();
		Cihaz.bekle();
		assertEquals("İndirme Başarısız", Cihaz.sonToast());
		Cihaz.hazirla();

		buton = dergiyiSec();
		assertEquals("Dergiyi İndir", buton.getText().toString());
		buton.performClick();
		Cihaz.bekle();
		assertEquals("İndirme Başarılı", Cihaz.sonToast());
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/dergi/sayi1.pdf").toPath()), Files.readAllBytes(indirilen.toPath()));

		// The host's part: a PDF viewer on the device
		ResolveInfo okuyucu = new ResolveInfo();
		okuyucu.activityInfo = new ActivityInfo();
		okuyucu.activityInfo.packageName = "pdf.okuyucu";
		okuyucu.activityInfo.name = "pdf.okuyucu.Ac";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), okuyucu);

		buton = dergiyiSec();
		assertEquals("Dergiyi Aç", buton.getText().toString());
		buton.performClick();
		Intent ac = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, ac.getAction());
		assertEquals(Uri.fromFile(indirilen), ac.getData());
		assertEquals("application/pdf", ac.getType());
	}

	/** Opens the magazine list and its first issue, and returns the detail's button. */
	private Button dergiyiSec() {
		Cihaz.menu(activity, 6);
		ListView liste = (ListView) activity.findViewById(R.id.dergilistview);
		assertEquals(2, liste.getCount());
		TextView baslik = (TextView) Cihaz.satir(liste, 0).findViewById(R.id.title1);
		assertEquals("Talbeza Dergisi Sayı 1", baslik.getText().toString());
		// 15dp between the title and its arrow
		assertEquals(15 * activity.getResources().getDisplayMetrics().density, baslik.getCompoundDrawablePadding(), 1);
		liste.performItemClick(Cihaz.satir(liste, 0), 0, 0);
		Cihaz.bekle();
		assertTrue(Cihaz.ekran(activity) instanceof FDergiDetay);
		return (Button) activity.findViewById(R.id.butonDown);
	}
}
