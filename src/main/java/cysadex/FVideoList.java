/*
 * Lists the promotional videos by title; a tap replaces the content frame with FVideolar and
 * passes the tapped row's index as "VideoID".
 */
package cysadex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

/**
 * Tanitim videolarinin listesi. Sira, FVideolar'in "VideoID" ile sectigi klibin sirasidir.
 */
public class FVideoList extends Fragment {

	/**
	 * Only the index leaves this screen, so the titles must stay in the order FVideolar uses;
	 * "Bando konseri", for example, sends 1.
	 */
	String[] videolar = { "2014 klibi", "Bando konseri", "İşaret dili tanıtımı",
			"Talbeza Müzesi", "Erlerin 24 saati", "JÖAK tanıtımı" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.videolist, container, false);
		((DrawerActvityV4) getActivity()).frgManager.beginTransaction().addToBackStack("FVideoList").commit();
		ListView listviewVideo = (ListView) view.findViewById(R.id.videolistview);
		// Each title is drawn with the customspin row layout, the same layout the marches list
		// uses.
		listviewVideo.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.customspin, videolar));
		listviewVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				Bundle bundle = new Bundle();
				// The position runs from 0 to 5, one value for each title.
				bundle.putInt("VideoID", position);
				Fragment f = new FVideolar();
				f.setArguments(bundle);
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.content_frame, f);
				fragmentTransaction.commit();
			}
		});
		return view;
	}
}
