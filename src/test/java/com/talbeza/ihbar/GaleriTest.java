/*
 * Drives the media screens of the activity prepared by UygulamaTesti, with Robolectric shadows in
 * place of real playback and views. The music test moves the main looper forward in whole seconds
 * through bekle, so the screen's timed label and seek bar updates run as if that much time had
 * passed. The video test checks which URI a chosen row plays and that the button returns to the
 * list. The photo test follows the enlarged image from a grid tap to its dismissal.
 */
package com.talbeza.ihbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cysadex.FMarsYeni;
import cysadex.FVideoList;
import cysadex.FVideolar;

/** Drawer items 7, 8 and 9: the music, video and photo galleries. */
public class GaleriTest extends UygulamaTesti {

	@Test
	public void marsCalarDuraklarIlerlerEkrandanCikincaDurur() {
		final List<MediaPlayer> calarlar = new ArrayList<MediaPlayer>();
		Cihaz.menu(activity, 7);
		// The listener is registered after the screen opens and before a row is tapped, so the
		// first player it records belongs to the tapped song.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				calarlar.add(player);
			}
		});
		ListView liste = (ListView) activity.findViewById(R.id.marslistview);
		assertEquals(3, liste.getCount());
		liste.performItemClick(Cihaz.satir(liste, 1), 1, 1);
		MediaPlayer mars = calarlar.get(0);
		assertTrue(mars.isPlaying());
		TextView gecen = (TextView) activity.findViewById(R.id.songCurrentDurationLabel);
		SeekBar cubuk = (SeekBar) activity.findViewById(R.id.songProgressBar);
		// A total of 3:00 is 180000 ms, and the ratios checked below rest on it.
		assertEquals("3:00", Cihaz.metin(activity.getWindow().getDecorView(), R.id.songTotalDurationLabel));

		bekle(45);
		assertEquals("0:45", gecen.getText().toString());
		// 45 s of 180 s is 25 percent.
		assertEquals(25, cubuk.getProgress());

		View oynat = activity.findViewById(R.id.btnPlay);
		oynat.performClick();
		// Pausing changes the label to "Oynat" and stops the clock, so ten more seconds leave the
		// elapsed label at 0:45.
		assertEquals("Oynat", ((TextView) oynat).getText().toString());
		bekle(10);
		assertEquals("0:45", gecen.getText().toString());
		oynat.performClick();
		assertTrue(mars.isPlaying());
		assertEquals("Duraklat", ((TextView) oynat).getText().toString());

		// The stop-tracking callback is called by hand, as a finished drag would call it. 50
		// percent of 180 s puts the label at 1:30.
		cubuk.setProgress(50);
		((FMarsYeni) Cihaz.ekran(activity)).onStopTrackingTouch(cubuk);
		assertEquals("1:30", gecen.getText().toString());
		// A zero-second idle runs the work already posted, after which the player reports the
		// 90000 ms seek.
		bekle(0);
		assertEquals(90000, mars.getCurrentPosition());

		// Going home must release the player, so its shadow ends in the END state.
		Cihaz.menu(activity, 0);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mars).getState());
	}

	@Test
	public void videoListedenSecilipOynatilir() {
		Cihaz.menu(activity, 8);
		ListView liste = (ListView) activity.findViewById(R.id.videolistview);
		assertEquals(6, liste.getCount());
		assertEquals("Erlerin 24 saati", liste.getItemAtPosition(4));
		liste.performItemClick(Cihaz.satir(liste, 4), 4, 4);
		// Runs the fragment transaction that the tap posted.
		Cihaz.bekle();
		assertTrue(Cihaz.ekran(activity) instanceof FVideolar);
		VideoView video = (VideoView) activity.findViewById(R.id.videoView1);
		assertEquals("http://media.example/tanitim/mp4_video/Erlerin_24_saati.mp4", shadowOf(video).getVideoURIString());
		// START shows that playback began on the chosen URI.
		assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

		activity.findViewById(R.id.imageBtnVideo).performClick();
		Cihaz.bekle();
		assertTrue(Cihaz.ekran(activity) instanceof FVideoList);
	}

	@Test
	public void fotografBuyukGosterilirDokununcaKapanir() {
		Cihaz.menu(activity, 9);
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		assertEquals(45, grid.getCount());
		ImageView buyuk = (ImageView) activity.findViewById(R.id.expanded_image);
		assertEquals(View.GONE, buyuk.getVisibility());
		// The item view is built straight from the adapter because grid children may not be laid
		// out yet. Position 5 must show the jan8 drawable.
		grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
		assertEquals(View.VISIBLE, buyuk.getVisibility());
		assertEquals(R.drawable.jan8, shadowOf(buyuk.getDrawable()).getCreatedFromResId());
		buyuk.performClick();
		assertEquals(View.GONE, buyuk.getVisibility());
	}

	/**
	 * Moves the main looper's clock forward by the given seconds and runs everything due by then.
	 * Zero runs only what is already due.
	 */
	private static void bekle(int saniye) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(saniye));
	}
}
