/*
 * Checks the first screen after launch: the content frame holds FIlkGiris, the title is "Anasayfa"
 * and the drawer lists the eleven menu entries in order. Back then raises the exit question while
 * the drawer is still closed, and after its positive button the drawer is open.
 */
package com.talbeza.ihbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cysadex.FIlkGiris;
import evletix.DrawerItem;

public class BaslangicTest extends UygulamaTesti {

	@Test
	public void baslangicAnasayfaVeMenuyuGosterirBackCikisSorar() {
		assertTrue(Cihaz.ekran(activity) instanceof FIlkGiris);
		assertEquals("Anasayfa", activity.getActionBar().getTitle());
		String[] menu = { "Anasayfa", "Talbeza İhbar", "Kadına Yönelik Şiddet İhbarı", "Kayıp Çocuk İhbarı",
				"İhale İlanları", "Personel Alımı", "Talbeza Dergisi", "Müzik Galerisi", "Video Galerisi",
				"Fotoğraf Galerisi", "Neredeyim" };
		// The count is checked first, so a missing or extra entry fails here rather than as a
		// shifted name in the loop.
		assertEquals(menu.length, activity.mDrawerList.getCount());
		for (int i = 0; i < menu.length; i++) {
			assertEquals(menu[i], ((DrawerItem) activity.mDrawerList.getItemAtPosition(i)).getItemName());
		}

		Cihaz.geri(activity);
		AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Uygulamadan çıkmak istiyor musunuz?", Cihaz.baslik(soru));
		assertFalse(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerList));
		soru.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The drawer slides only while it is drawn, so the check that it is open needs Cihaz.ciz
		// after the click.
		Cihaz.ciz(activity);
		assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerList));
	}
}
