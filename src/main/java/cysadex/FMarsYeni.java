/*
 * Plays one of three bundled marches chosen from a list, with a play/pause button, a seek bar, and
 * labels for elapsed and total time. The mp field holds at most one MediaPlayer, because SarkiCal
 * releases the old one through SarkiDurdur before it creates the next. While a clip plays,
 * mUpdateTimeTask reposts itself on mHandler every 100 ms to refresh the label and the bar.
 * Pausing, dragging the bar, completion, stopping and leaving the view each remove it.
 */
package cysadex;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.util.ArrayList;

import kontroller.Utilities;

import evletix.Sarki;

/**
 * Marslar: listeden secilen klip MediaPlayer ile calinir; gecen ve toplam sure ile SeekBar
 * Utilities ile hesaplanir. Ekrandan cikilinca calma durur.
 */
public class FMarsYeni extends Fragment implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

	ArrayList<Sarki> sarkilar = new ArrayList<Sarki>();
	MediaPlayer mp;
	Handler mHandler = new Handler();
	Utilities utils = new Utilities();
	Button btnPlay;
	SeekBar songProgressBar;
	TextView songCurrentDurationLabel, songTotalDurationLabel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.marsyeni, container, false);
		((DrawerActvityV4) getActivity()).frgManager.beginTransaction().addToBackStack("FMarsYeni").commit();
		btnPlay = (Button) view.findViewById(R.id.btnPlay);
		songProgressBar = (SeekBar) view.findViewById(R.id.songProgressBar);
		songCurrentDurationLabel = (TextView) view.findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) view.findViewById(R.id.songTotalDurationLabel);
		ListView listviewMars = (ListView) view.findViewById(R.id.marslistview);

		// Each clip gets the next index as its position: istiklal is 0, talbeza 1 and mehter 2,
		// matching the rows of the list.
		SarkiEkle(R.raw.istiklal, "İstiklal Marşı");
		SarkiEkle(R.raw.talbeza, "Talbeza Marşı");
		SarkiEkle(R.raw.mehter, "Mehter Marşı");
		ArrayList<String> adlar = new ArrayList<String>();
		for (Sarki sarki : sarkilar) {
			adlar.add(sarki.getGorunenAd());
		}
		listviewMars.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.customspin, adlar));
		listviewMars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				SarkiCal(sarkilar.get(position));
			}
		});

		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before any clip has been chosen there is no player, so the button does nothing.
				if (mp == null) {
					return;
				}
				if (mp.isPlaying()) {
					mp.pause();
					// Stopping the refresh freezes the label and the bar at the paused position.
					mHandler.removeCallbacks(mUpdateTimeTask);
					btnPlay.setText("Oynat");
				} else {
					mp.start();
					btnPlay.setText("Duraklat");
					updateProgressBar();
				}
			}
		});
		songProgressBar.setOnSeekBarChangeListener(this);
		return view;
	}

	private void SarkiEkle(int resId, String ad) {
		Sarki sarki = new Sarki();
		sarki.setResourcesID(resId);
		sarki.setGorunenAd(ad);
		sarki.setPosition(sarkilar.size());
		sarkilar.add(sarki);
	}

	public void SarkiCal(Sarki sarki) {
		SarkiDurdur();
		// The new player starts at once; its duration, formatted by Utilities, is stored on the
		// Sarki and shown as the total.
		mp = MediaPlayer.create(getActivity(), sarki.getResourcesID());
		mp.setOnCompletionListener(this);
		mp.start();
		sarki.setDuration(utils.milliSecondsToTimer(mp.getDuration()));
		songTotalDurationLabel.setText(sarki.getDuration());
		songCurrentDurationLabel.setText(utils.milliSecondsToTimer(0));
		btnPlay.setText("Duraklat");
		songProgressBar.setProgress(0);
		// The bar runs from 0 to 100, the scale that getProgressPercentage produces when drawing
		// and that progressToTimer reads when seeking.
		songProgressBar.setMax(100);
		updateProgressBar();
	}

	public void updateProgressBar() {
		// The first refresh comes 100 ms later, and each run then schedules the next one.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	// Calarken her 100 ms'de gecen sureyi ve SeekBar'i gunceller
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();
			songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
			songProgressBar.setProgress(utils.getProgressPercentage(currentDuration, totalDuration));
			// This keeps the loop going; it reads mp without a null check, so every path that
			// clears mp removes this callback first, as SarkiDurdur does.
			mHandler.postDelayed(this, 100);
		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// The refresh stops while the thumb is dragged, so the loop does not move the thumb back
		// under the finger.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	// Birakilan yere gore calma konumu ayarlanir
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (mp == null) {
			return;
		}
		// The bar's 0–100 value is turned into milliseconds of the clip before seeking.
		int currentPosition = utils.progressToTimer(seekBar.getProgress(), mp.getDuration());
		mp.seekTo(currentPosition);
		songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentPosition));
		if (mp.isPlaying()) {
			updateProgressBar();
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		mHandler.removeCallbacks(mUpdateTimeTask);
		btnPlay.setText("Oynat");
	}

	private void SarkiDurdur() {
		// The callback is removed before the player is released and set to null, so no pending run
		// can reach a null mp.
		mHandler.removeCallbacks(mUpdateTimeTask);
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Leaving the screen releases the player, so the clip stops and no refresh touches the
		// destroyed views.
		SarkiDurdur();
	}
}
