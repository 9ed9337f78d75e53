package com.talbeza.ihbar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test starts the app afresh on a host that Cihaz has set up. */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {

	DrawerActvityV4 activity;

	@Before
	public void uygulamayiBaslat() throws Exception {
		Cihaz.hazirla();
		activity = Cihaz.baslat();
	}
}
