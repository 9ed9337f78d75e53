package com.talbeza.ihbar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Executor;

import standin.StandInServer;

/**
 * The host's part, as a phone gives it to the app: the manifest's permissions, a connected Wi-Fi
 * network, media info for MediaPlayer (each clip plays three minutes), AsyncTasks run in order on
 * the calling thread, and the stand-in servers.
 */
public class Cihaz {

	public static final int SURE = 180000;
	public static StandInServer sunucu;

	public static void hazirla() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.GET_ACCOUNTS,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ag(ConnectivityManager.TYPE_WIFI);
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(SURE, 0);
			}
		});
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				r.run();
			}
		});
		if (sunucu == null)
			sunucu = StandInServer.baslat();
	}

	/** The active network: a ConnectivityManager type, or -1 for none. */
	public static void ag(int tur) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(tur < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, tur, 0, true, NetworkInfo.State.CONNECTED));
	}

	public static DrawerActvityV4 baslat() {
		DrawerActvityV4 activity = Robolectric.buildActivity(DrawerActvityV4.class).setup().get();
		bekle();
		return activity;
	}

	/** A tap on a drawer item. */
	public static void menu(DrawerActvityV4 activity, int sira) {
		activity.mDrawerList.performItemClick(activity.mDrawerList.getAdapter().getView(sira, null, activity.mDrawerList),
				sira, sira);
		bekle();
	}

	/** The texts of every toast shown so far, oldest first. */
	public static java.util.List<String> toastlar() {
		java.util.List<String> metinler = new java.util.ArrayList<String>();
		for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			metinler.add(((android.widget.TextView) ((android.view.ViewGroup) toast.getView()).getChildAt(0)).getText().toString());
		}
		return metinler;
	}

	/** The screen the content frame shows. */
	public static android.support.v4.app.Fragment ekran(DrawerActvityV4 activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	public static String sonToast() {
		java.util.List<String> t = toastlar();
		return t.get(t.size() - 1);
	}

	/** A list's row as its adapter draws it. */
	public static android.view.View satir(android.widget.ListView liste, int sira) {
		return liste.getAdapter().getView(sira, null, liste);
	}

	public static String metin(android.view.View v, int id) {
		return ((android.widget.TextView) v.findViewById(id)).getText().toString();
	}

	public static String baslik(android.app.Dialog dialog) {
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	/**
	 * Draws the screen a few times, as the display does each frame: Robolectric draws no frames,
	 * and the drawer's slide moves only while it is drawn.
	 */
	public static void ciz(android.app.Activity activity) {
		android.graphics.Canvas canvas = new android.graphics.Canvas(
				android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 3; i++) {
			bekle();
			activity.getWindow().getDecorView().draw(canvas);
		}
		bekle();
	}

	/** Back, as the key reaches the activity, which takes it; the screens' slides are drawn to their end. */
	public static void geri(android.app.Activity activity) {
		org.junit.Assert.assertTrue(activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
				new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
		ciz(activity);
	}

	/** Lets a second pass on the main looper: AsyncTask results, animations, the drawer's slide. */
	public static void bekle() {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
	}
}
