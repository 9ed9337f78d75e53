package com.talbeza.ihbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import evletix.DrawerItem;

/**
 * The start (README): does the host's part, launches DrawerActvityV4, prints the action-bar title
 * and the drawer items, and writes a screenshot to target/baslat.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Baslat {

	@Test
	public void baslat() throws Exception {
		Cihaz.hazirla();
		DrawerActvityV4 activity = Cihaz.baslat();
		System.out.println("Başlık: " + activity.getActionBar().getTitle());
		for (int i = 0; i < activity.mDrawerList.getCount(); i++) {
			System.out.println(i + ": " + ((DrawerItem) activity.mDrawerList.getItemAtPosition(i)).getItemName());
		}
		View ekran = activity.getWindow().getDecorView();
		Bitmap resim = Bitmap.createBitmap(ekran.getWidth(), ekran.getHeight(), Bitmap.Config.ARGB_8888);
		ekran.draw(new Canvas(resim));
		FileOutputStream out = new FileOutputStream("target/baslat.png");
		resim.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Ekran görüntüsü: target/baslat.png");
	}
}
