/*
 * Fills in and sends the three report forms to the service object in Cihaz.sunucu, whose ihbarlar
 * list records each request it receives as JSON holding a method name and parameters. Each send
 * test picks a province and district with olayYeri and types fields with doldur. It then attaches
 * a picture through the camera or a registered gallery provider, and gonder checks the request and
 * returns its parameters for esit and jpeg to compare. Native graphics mode gives Bitmap real
 * pixels, so the sent picture can be decoded and measured. The remaining tests check the order of
 * validation messages, that changing the province clears the district, and how each form behaves
 * once the service is gone.
 */
package com.talbeza.ihbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cysadex.FIlkGiris;
import evletix.IL;
import evletix.ILCE;

/** Drawer items 1, 2 and 3: the three report forms, sent to the stand-in service. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IhbarFormlariTest extends UygulamaTesti {

	/**
	 * Runs before each test so the device holds one Google-type account, which the first form
	 * copies into its e-mail field.
	 */
	@Before
	public void hesapEkle() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ali@example.com", "com.google"));
	}

	@Test
	public void talbezaIhbariFotograflaGonderilir() throws Exception {
		Cihaz.menu(activity, 1);
		assertEquals("ali@example.com", Cihaz.metin(activity.getWindow().getDecorView(), R.id.editEposta));
		// Index 0 of each spinner is the prompt row, so index 1 is the first real province.
		olayYeri(R.id.ilSpin, 1, R.id.ilceSpin, 2, "ANKARA", "KEÇİÖREN");
		doldur(new int[] { R.id.editAciklama, R.id.editTc, R.id.editAdi, R.id.editSoyadi, R.id.editIkamet, R.id.editilkodu, R.id.editTelno },
				"Şüpheli paket", "12345678950", "Ali", "Yıldız", "Kızılay Mah.", "312", "0000001");
		((Spinner) activity.findViewById(R.id.spinEngelJ)).setSelection(3);
		// The camera answer is 400 by 300, and the send below expects it as 800 by 600.
		fotograf(R.id.imgviewj, 400, 300);

		JSONObject p = gonder(R.id.sorgulaBtn, "ihbar156");
		// Olyyerkod carries the chosen district's code. Spinner selection 3 arrives as Engldrm
		// "2". Tlfulkkod is "90" even though no field was filled for it.
		esit(p, "Olyyerkod", "0602", "Olyack", "Şüpheli paket", "Tc", "12345678950", "Adi", "Ali", "Soyadi", "Yıldız",
				"Ikmadr", "Kızılay Mah.", "Tlfulkkod", "90", "Tlfilkod", "312", "Tlfnmr", "0000001", "Epstadr", "ali@example.com",
				"Engldrm", "2");
		jpeg(p.getString("Resim"), 800, 600);
	}

	@Test
	public void galeridenSecilenResimGonderilir() throws Exception {
		// Writes a real PNG so the app has a file to decode when the gallery row names it.
		File dosya = new File(RuntimeEnvironment.getApplication().getCacheDir(), "galeri.png");
		Bitmap resim = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		resim.eraseColor(Color.rgb(30, 140, 220));
		try (FileOutputStream cikis = new FileOutputStream(dosya)) {
			resim.compress(Bitmap.CompressFormat.PNG, 100, cikis);
		}
		// Set before registration, because the provider reads this static path on every query.
		Galeri.yol = dosya.getPath();
		// Registers Galeri under the media store's authority, so queries for the picked content
		// URI reach it.
		Robolectric.setupContentProvider(Galeri.class, MediaStore.AUTHORITY);

		Cihaz.menu(activity, 1);
		olayYeri(R.id.ilSpin, 1, R.id.ilceSpin, 1, "ANKARA", "ÇANKAYA");
		doldur(new int[] { R.id.editAciklama }, "Olay");
		activity.findViewById(R.id.imgviewj).performClick();
		// Item 1 of the picture dialog starts the gallery pick, and item 0 starts the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Cihaz.bekle();
		ShadowActivity.IntentForResult istek = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, istek.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, istek.intent.getData());
		// Answers the pick with the content URI for image id 7. Galeri returns the same row for
		// any URI.
		shadowOf(activity).receiveResult(istek.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));

		Bitmap gonderilen = jpeg(gonder(R.id.sorgulaBtn, "ihbar156").getString("Resim"), 800, 600);
		// Reads the center of the 800 by 600 result. JPEG compression and scaling shift colours,
		// so each channel may differ by less than 8 from the painted one.
		int renk = gonderilen.getPixel(400, 300);
		assertTrue(Math.abs(Color.red(renk) - 30) < 8 && Math.abs(Color.green(renk) - 140) < 8 && Math.abs(Color.blue(renk) - 220) < 8);
	}

	/** The host's gallery: MediaStore's provider, whose DATA column names the picked picture's file. */
	public static class Galeri extends ContentProvider {
		/**
		 * The path of the file to report, shared by all instances. It is null until a test sets
		 * it.
		 */
		static String yol;

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the URI, selection and sort order, and returns one row holding yol. The
		 * projection must name exactly one column, because MatrixCursor rejects a row whose length
		 * differs from its column count.
		 */
		@Override
		public Cursor query(Uri uri, String[] sutunlar, String secim, String[] secimDegerleri, String siralama) {
			MatrixCursor imlec = new MatrixCursor(sutunlar);
			imlec.addRow(new Object[] { yol });
			return imlec;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI is reported as a PNG image.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues degerler) {
			// Writes are not supported: insert stores nothing, and delete and update report zero
			// rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String secim, String[] secimDegerleri) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues degerler, String secim, String[] secimDegerleri) {
			return 0;
		}
	}

	@Test
	public void siddetIhbariYakinBilgileriyleGonderilir() throws Exception {
		Cihaz.menu(activity, 2);
		EditText tc = (EditText) activity.findViewById(R.id.editTc1);
		tc.setText("123");
		// A number that is too short is flagged as soon as it is typed. Another toast may follow
		// it, so the whole list is searched.
		assertTrue(Cihaz.toastlar().contains("TC Kimlik Numarası 11 karakter olmalıdır."));
		View aciklama = activity.findViewById(R.id.editAciklama1);
		// The listener is called directly because nothing moves focus here. Losing focus with an
		// empty summary shows that field's own message.
		aciklama.getOnFocusChangeListener().onFocusChange(aciklama, false);
		assertEquals("Olay özeti boş geçilemez.", Cihaz.sonToast());
		// Cleared so that the form is sent with an empty TC, which the rule accepts.
		tc.setText("");

		olayYeri(R.id.ilSpin1, 2, R.id.ilceSpin1, 1, "İSTANBUL", "KADIKÖY");
		doldur(new int[] { R.id.editAciklama1, R.id.editAdi1, R.id.editAdiY, R.id.editSoyadiY, R.id.editTelilkodY, R.id.editTelY, R.id.editAdresY },
				"Ev içi şiddet", "Zeynep", "Can", "Demir", "216", "0000002", "Moda Cad. 5");
		fotograf(R.id.imgviewAile, 300, 400);

		JSONObject p = gonder(R.id.sorgulaBtn1, "ihbarAileSiddet");
		// With no disability selection made, Engldrm is "0".
		esit(p, "Olyyerkod", "3401", "Olyack", "Ev içi şiddet", "Tc", "", "Adi", "Zeynep", "Yakinadi", "Can", "Yakinsoyadi", "Demir",
				"Yakintelilkod", "216", "Yakintel", "0000002", "Yakinadres", "Moda Cad. 5", "Engldrm", "0");
		// The 300 by 400 portrait capture arrives as 600 by 800.
		jpeg(p.getString("Resim"), 600, 800);
	}

	@Test
	public void kayipCocukIhbariGonderilir() throws Exception {
		Cihaz.menu(activity, 3);
		olayYeri(R.id.ilSpin, 3, R.id.ilceSpin, 1, "İZMİR", "KONAK");
		doldur(new int[] { R.id.editAciklama, R.id.editTc, R.id.editAdiY1, R.id.editSoyadiY1, R.id.editCocukYasi },
				"Parkta kayboldu", "10000000146", "Efe", "Kara", "7");
		((Spinner) activity.findViewById(R.id.spinKypCns)).setSelection(2);
		((Spinner) activity.findViewById(R.id.spinEngelCocuk)).setSelection(5);
		fotograf(R.id.imgview, 1200, 900);

		// Gender selection 2 arrives as Cnsyt "E", and disability selection 5 arrives as
		// KypEnglDrm "4".
		JSONObject p = gonder(R.id.sorgulaBtn, "ihbarKayipCocuk");
		esit(p, "Olyyerkod", "3501", "Olyack", "Parkta kayboldu", "Tc", "10000000146", "Cocukadi", "Efe", "Cocuksoyadi", "Kara",
				"Yas", "7", "Cnsyt", "E", "KypEnglDrm", "4", "EnglDrm", "0");
		// The 1200 by 900 capture arrives as 960 by 720, which is smaller than its source.
		jpeg(p.getString("Resim"), 960, 720);
	}

	@Test
	public void kontrollerSiraylaYapilirGecersizFormGonderilmez() throws Exception {
		Cihaz.menu(activity, 1);
		// Recorded first so the last line can prove that nothing was sent.
		int gonderilen = Cihaz.sunucu.ihbarlar.size();
		View gonder = activity.findViewById(R.id.sorgulaBtn);
		gonder.performClick();
		// Each click reports only the first unmet rule, in this order: province, district,
		// summary, TC.
		assertEquals("Lütfen il seçiniz", Cihaz.sonToast());
		((Spinner) activity.findViewById(R.id.ilSpin)).setSelection(1);
		// Lets the district list load for the chosen province before the next click.
		Cihaz.bekle();
		gonder.performClick();
		assertEquals("Lütfen ilçe seçiniz", Cihaz.sonToast());
		((Spinner) activity.findViewById(R.id.ilceSpin)).setSelection(1);
		Cihaz.bekle();
		gonder.performClick();
		assertEquals("Olay özeti boş geçilemez.", Cihaz.sonToast());
		doldur(new int[] { R.id.editAciklama, R.id.editTc }, "Olay", "12345678951");
		gonder.performClick();
		assertEquals("TC Kimlik Numarası Geçerli Değildir.", Cihaz.sonToast());
		// Drains posted work so that a late send would still show in the count.
		Cihaz.bekle();
		assertEquals(gonderilen, Cihaz.sunucu.ihbarlar.size());
	}

	@Test
	public void ilDegisinceIlceYenidenSecilir() throws Exception {
		int gonderilen = Cihaz.sunucu.ihbarlar.size();
		// The same steps run for every form listed in FORMLAR.
		for (int[] form : FORMLAR) {
			Cihaz.menu(activity, form[0]);
			olayYeri(form[1], 1, form[2], 1, "ANKARA", "ÇANKAYA");
			doldur(new int[] { form[3] }, "Olay");
			((Spinner) activity.findViewById(form[1])).setSelection(2);
			Cihaz.bekle();
			activity.findViewById(form[4]).performClick();
			Cihaz.bekle();
			assertEquals("Lütfen ilçe seçiniz", Cihaz.sonToast());
		}
		assertEquals(gonderilen, Cihaz.sunucu.ihbarlar.size());
	}

	@Test
	public void servisYokkenBaglantiHatasiGosterilir() throws Exception {
		for (int[] form : FORMLAR) {
			Cihaz.menu(activity, form[0]);
			olayYeri(form[1], 1, form[2], 1, "ANKARA", "ÇANKAYA");
			doldur(new int[] { form[3] }, "Olay");
			// Stopping and nulling the service makes the send fail. Later loads also fail until
			// Cihaz.hazirla runs at the end of the iteration.
			Cihaz.sunucu.durdur();
			Cihaz.sunucu = null;
			int toast = Cihaz.toastlar().size();
			activity.findViewById(form[4]).performClick();
			Cihaz.bekle();
			// Exactly one new toast appears, so the failure is reported once.
			assertEquals(toast + 1, Cihaz.toastlar().size());
			assertEquals("İhbar kaydedilirken bir problemle karşılaşıldı, lütfen internet bağlantınızı kontrol ediniz", Cihaz.sonToast());
			// Another province's districts fail to load: the previous ones are not offered
			((Spinner) activity.findViewById(form[1])).setSelection(2);
			Cihaz.bekle();
			bos(form[2]);
			// So do the provinces of the form opened again
			Cihaz.menu(activity, form[0]);
			bos(form[1]);
			// No progress dialog may still be showing after the failures.
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				assertTrue(!(dialog instanceof ProgressDialog) || !dialog.isShowing());
			}
			Cihaz.hazirla();
		}
	}

	/**
	 * Passes when the spinner has no adapter or an empty one, the two states a failed load can
	 * leave.
	 */
	private void bos(int spinnerId) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		assertTrue(spinner.getAdapter() == null || spinner.getAdapter().isEmpty());
	}

	// Drawer item, province and district spinners, summary and send button of each form
	static final int[][] FORMLAR = { { 1, R.id.ilSpin, R.id.ilceSpin, R.id.editAciklama, R.id.sorgulaBtn },
			{ 2, R.id.ilSpin1, R.id.ilceSpin1, R.id.editAciklama1, R.id.sorgulaBtn1 },
			{ 3, R.id.ilSpin, R.id.ilceSpin, R.id.editAciklama, R.id.sorgulaBtn } };

	/**
	 * Expects four provinces, prompt row included. It waits after each choice because the district
	 * list loads only after a province is picked. The name checks confirm which entries were
	 * picked.
	 */
	private void olayYeri(int ilId, int il, int ilceId, int ilce, String ilAdi, String ilceAdi) {
		Spinner ilSpin = (Spinner) activity.findViewById(ilId);
		assertEquals(4, ilSpin.getCount());
		ilSpin.setSelection(il);
		Cihaz.bekle();
		assertEquals(ilAdi, ((IL) ilSpin.getSelectedItem()).getBirimad());
		Spinner ilceSpin = (Spinner) activity.findViewById(ilceId);
		ilceSpin.setSelection(ilce);
		Cihaz.bekle();
		assertEquals(ilceAdi, ((ILCE) ilceSpin.getSelectedItem()).getBirimad());
	}

	/**
	 * Pairs ids with values by position, so there must be at least as many values as ids.
	 */
	private void doldur(int[] idler, String... degerler) {
		for (int i = 0; i < idler.length; i++) {
			((EditText) activity.findViewById(idler[i])).setText(degerler[i]);
		}
	}


	/** The camera, as the host's result for ACTION_IMAGE_CAPTURE: a picture in the "data" extra. */
	private void fotograf(int resimId, int en, int boy) {
		// Tapping the picture opens a chooser. Item 0 starts the camera intent checked below.
		activity.findViewById(resimId).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Cihaz.bekle();
		ShadowActivity.IntentForResult istek = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, istek.intent.getAction());
		// The bitmap answer is built at the requested size, so tests can compare it with the JPEG
		// that is sent.
		shadowOf(activity).receiveResult(istek.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(en, boy, Bitmap.Config.ARGB_8888)));
	}

	/** Sends the form and returns the parameters the stand-in received; the home screen follows. */
	private JSONObject gonder(int butonId, String method) throws Exception {
		// The new request lands at index onceki, which is the old size of the list.
		int onceki = Cihaz.sunucu.ihbarlar.size();
		activity.findViewById(butonId).performClick();
		Cihaz.bekle();
		assertEquals(onceki + 1, Cihaz.sunucu.ihbarlar.size());
		JSONObject istek = Cihaz.sunucu.ihbarlar.get(onceki);
		assertEquals(method, istek.getString("method"));
		// The success toast and the home screen appear only after a request was recorded.
		assertEquals("İhbar başarılı!", Cihaz.sonToast());
		assertTrue(Cihaz.ekran(activity) instanceof FIlkGiris);
		return istek.getJSONObject("parameters");
	}

	/**
	 * Takes key and value pairs. An odd count throws on the last key, and a failing assertion
	 * names its key in the message.
	 */
	private static void esit(JSONObject p, String... anahtarDeger) throws Exception {
		for (int i = 0; i < anahtarDeger.length; i += 2) {
			assertEquals(anahtarDeger[i], anahtarDeger[i + 1], p.getString(anahtarDeger[i]));
		}
	}

	/**
	 * Decodes the Base64 text, checks the JPEG start-of-image marker FF D8, and checks the decoded
	 * width and height.
	 */
	private static Bitmap jpeg(String base64, int en, int boy) {
		byte[] bayt = Base64.decode(base64, Base64.DEFAULT);
		assertEquals((byte) 0xFF, bayt[0]);
		assertEquals((byte) 0xD8, bayt[1]);
		Bitmap resim = BitmapFactory.decodeByteArray(bayt, 0, bayt.length);
		assertEquals(en, resim.getWidth());
		assertEquals(boy, resim.getHeight());
		return resim;
	}
}
