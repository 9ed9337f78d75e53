package com.talbeza.ihbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kontroller.TcKontrol;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class KurallarTest {

	@Test
	public void tcKimlikNumarasiKurallari() {
		assertTrue(TcKontrol.TcDogrulaV2("12345678950"));
		assertTrue(TcKontrol.TcDogrulaV2("10000000146"));
		assertTrue(TcKontrol.TcDogrulaV2(""));
		assertFalse(TcKontrol.TcDogrulaV2("12345678951"));
		assertFalse(TcKontrol.TcDogrulaV2("12345678940"));
		assertFalse(TcKontrol.TcDogrulaV2("02345678982"));
		assertFalse(TcKontrol.TcDogrulaV2("1234567895"));
		assertFalse(TcKontrol.TcDogrulaV2("123456789500"));
	}
}
