/*
 * Checks the tender list and its detail rows, the exam result lookup by TC number, and that
 * leaving a screen before its answer arrives does not crash. The race test swaps the AsyncTask
 * executor for one that queues work in bekleyen, so answers arrive only when cevapla runs them.
 * Each check counts the queued answers first, then runs them and expects the home screen with its
 * title intact. The lookup test tries three inputs in order: a number the TC rule rejects, a valid
 * one with no record, and one that has results.
 */
package com.talbeza.ihbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import cysadex.FIhaleDetay;
import cysadex.FIlkGiris;
import cysadex.FSinavIslem;
import cysadex.FSinavTcKontrolJson;

/** Drawer items 4 and 5: tenders and exam results from the stand-in service. */
public class IhaleVeSinavTest extends UygulamaTesti {

	@Test
	public void ihaleListesiVeDetayi() {
		Cihaz.menu(activity, 4);
		ListView liste = (ListView) activity.findViewById(R.id.ihalelistview);
		assertEquals(3, liste.getCount());
		// Long titles arrive cut off with "...", and a tender without a date shows "-".
		assertEquals("Akaryakıt Alımı (Motorin ...", Cihaz.metin(Cihaz.satir(liste, 0), R.id.ihtnmtext));
		assertEquals("15.03.2014 10:30", Cihaz.metin(Cihaz.satir(liste, 0), R.id.ihtrhtext));
		assertEquals("Yemek Hizmeti", Cihaz.metin(Cihaz.satir(liste, 2), R.id.ihtnmtext));
		assertEquals("-", Cihaz.metin(Cihaz.satir(liste, 2), R.id.ihtrhtext));
		// Each shown row's date ends within its row's visible width
		assertEquals(3, liste.getChildCount());
		for (int i = 0; i < 3; i++) {
			View sira = liste.getChildAt(i).findViewById(R.id.itableRow1);
			assertTrue(sira.findViewById(R.id.ihtrhtext).getRight() <= sira.getWidth() - sira.getPaddingRight());
		}

		liste.performItemClick(Cihaz.satir(liste, 1), 1, 1);
		Cihaz.bekle();
		assertTrue(Cihaz.ekran(activity) instanceof FIhaleDetay);
		ListView detay = (ListView) activity.findViewById(R.id.ihaledetaylistview);
		View d = Cihaz.satir(detay, 0);
		assertEquals("Kırtasiye Malzemesi", Cihaz.metin(d, R.id.TanimView));
		assertEquals("1 Parti", Cihaz.metin(d, R.id.MiktarView));
		assertEquals("02.04.2014 14:00", Cihaz.metin(d, R.id.TrhzmnView));
		assertEquals("Destek Komutanlığı", Cihaz.metin(d, R.id.BrladiView));
		assertEquals("YOK", Cihaz.metin(d, R.id.GcctmnView));
		assertTrue(((TextView) d.findViewById(R.id.textViewDetayYeni)).getUrls()[0].getURL().endsWith("?PSN=2014/102"));
	}

	/** Back leaves a screen before the service has answered it, and the answer then arrives. */
	@Test
	public void cevapGelmedenAyrilanEkranCokmez() {
		Cihaz.menu(activity, 5);
		ListView sinavlar = (ListView) activity.findViewById(R.id.teminlistview);
		sinavlar.performItemClick(Cihaz.satir(sinavlar, 0), 0, 0);
		Cihaz.bekle();
		((EditText) activity.findViewById(R.id.editTcText)).setText("12345678950");
		// From here on, every AsyncTask that starts is held until cevapla runs it, so the screen
		// can be left while its request is outstanding.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				bekleyen.add(r);
			}
		});
		// The exam result, then the exam list that Back opened
		activity.findViewById(R.id.kontrolBtn).performClick();
		// At this point only the result request is queued.
		assertEquals(1, bekleyen.size());
		Cihaz.geri(activity);
		Cihaz.geri(activity);
		anasayfadaCevapGelir(2);
		// The tender list
		Cihaz.menu(activity, 4);
		Cihaz.geri(activity);
		anasayfadaCevapGelir(1);
		// A tender's detail
		Cihaz.menu(activity, 4);
		// The list's own answer is delivered first so that its rows exist to be tapped. The detail
		// request then stays queued while Back leaves the screen.
		cevapla();
		ListView ihaleler = (ListView) activity.findViewById(R.id.ihalelistview);
		ihaleler.performItemClick(Cihaz.satir(ihaleler, 1), 1, 1);
		Cihaz.geri(activity);
		anasayfadaCevapGelir(1);
	}

	/**
	 * Holds the AsyncTask bodies that the overridden executor queued, oldest first, and is shared
	 * by the race test's helpers.
	 */
	final List<Runnable> bekleyen = new ArrayList<Runnable>();

	/**
	 * Runs queued work oldest first until none is left, including work queued by what runs. It
	 * then lets the main looper process the posted results.
	 */
	private void cevapla() {
		while (!bekleyen.isEmpty())
			bekleyen.remove(0).run();
		Cihaz.bekle();
	}

	/**
	 * Asserts how many answers are waiting, delivers them, and checks that the late answers did
	 * not replace the home screen or its title.
	 */
	private void anasayfadaCevapGelir(int cevap) {
		assertEquals(cevap, bekleyen.size());
		cevapla();
		assertTrue(Cihaz.ekran(activity) instanceof FIlkGiris);
		assertEquals("Anasayfa", activity.getActionBar().getTitle());
	}

	@Test
	public void sinavSonucuTcIleGetirilir() {
		Cihaz.menu(activity, 5);
		ListView sinavlar = (ListView) activity.findViewById(R.id.teminlistview);
		assertEquals(2, sinavlar.getCount());
		assertEquals("2014 Sözleşmeli Personel Alımı Mülakat Sonuçları...", Cihaz.metin(Cihaz.satir(sinavlar, 1), R.id.title1));

		sinavlar.performItemClick(Cihaz.satir(sinavlar, 0), 0, 0);
		Cihaz.bekle();
		assertTrue(Cihaz.ekran(activity) instanceof FSinavTcKontrolJson);
		assertEquals("2014 Uzman Erbaş Alımı Yazılı Sınav Sonuçları", Cihaz.metin(activity.getWindow().getDecorView(), R.id.textViewSnv));
		EditText tc = (EditText) activity.findViewById(R.id.editTcText);
		View kontrol = activity.findViewById(R.id.kontrolBtn);

		tc.setText("12345678951");
		kontrol.performClick();
		Cihaz.bekle();
		// The TC rule rejects the number before anything is sent.
		assertEquals("TC Kimlik Numarası Geçerli Değildir", Cihaz.sonToast());
		tc.setText("10000000146");
		kontrol.performClick();
		Cihaz.bekle();
		// A valid number with no record keeps the user on the input screen.
		assertEquals("Girdiğiniz TC Kimlik Numarası Kayıtlarda Bulunamadı", Cihaz.sonToast());
		assertTrue(Cihaz.ekran(activity) instanceof FSinavTcKontrolJson);

		tc.setText("12345678950");
		kontrol.performClick();
		Cihaz.bekle();
		assertTrue(Cihaz.ekran(activity) instanceof FSinavIslem);
		ListView sonuclar = (ListView) activity.findViewById(R.id.teminlistview);
		// Two sessions give two result rows.
		assertEquals(2, sonuclar.getCount());
		View sonuc = Cihaz.satir(sonuclar, 0);
		assertEquals("AHMET", Cihaz.metin(sonuc, R.id.AdiView2));
		assertEquals("BAŞARILI", Cihaz.metin(sonuc, R.id.SonucView2));
		assertEquals("79,75", Cihaz.metin(sonuc, R.id.TopSinPuanView2));
		// Each session's row shows its own result
		assertEquals("80,50", Cihaz.metin(Cihaz.satir(sonuclar, 1), R.id.TopSinPuanView2));
	}
}
