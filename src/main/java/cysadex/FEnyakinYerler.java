/*
 * Lists places near the device and opens the details of one. When the view is created,
 * GPSTracker's position feeds a nearby search run by YerlerTask, whose rows show name and
 * vicinity. A tap sends that row's reference to YerDetayTask, and its result goes to
 * FYerDetayBilgi, which replaces the content frame. Both tasks fetch through JsonGetir off the
 * main thread, and each stores its progress dialog in the shared prodialog field.
 */
package cysadex;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import kontroller.ConvertJSONToList;
import kontroller.InternetKontrolEt;
import kontroller.ProgressDialogAsyn;

import maps.GPSTracker;

import org.json.JSONObject;

/**
 * Neredeyim: GPSTracker'in konumuna en yakin yerler, ad ve cevre bilgisiyle. Dokunulan yerin
 * detaylari FYerDetayBilgi'de gosterilir.
 */
public class FEnyakinYerler extends Fragment {

	/**
	 * Base address of the place service, which the system property "yer.adresi" overrides; the
	 * search and detail paths are both appended to it.
	 */
	String yerAdresi = System.getProperty("yer.adresi", "https://maps.googleapis.com/maps/api/place");
	GPSTracker gps;
	ListView listviewYerler;
	ProgressDialogAsyn prodialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.enyakinyerler, container, false);
		((DrawerActvityV4) getActivity()).frgManager.beginTransaction().addToBackStack("FEnyakinYerler").commit();
		listviewYerler = (ListView) view.findViewById(R.id.yerlerlistview);

		gps = new GPSTracker(getActivity());
		// Without a known location GPSTracker reports 0 for both coordinates, so the search still
		// runs, centred on 0,0.
		new YerlerTask().execute(yerAdresi + "/nearbysearch/json?location=" + gps.getLatitude() + ","
				+ gps.getLongitude() + "&rankby=distance&sensor=true");

		listviewYerler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
				// The adapter set in YerlerTask holds HashMaps, so each item is a place map; its
				// "reference" value is encoded because it becomes part of the query string.
				HashMap<String, String> yer = (HashMap<String, String>) adapter.getItemAtPosition(position);
				new YerDetayTask().execute(yerAdresi + "/details/json?reference=" + Uri.encode(yer.get("reference"))
						+ "&sensor=true");
			}
		});
		return view;
	}

	/**
	 * Adresteki JSON'u UTF-8 olarak okur.
	 */
	static JSONObject JsonGetir(String adres) throws Exception {
		// Lines are joined without separators, which keeps the JSON text intact; any network, read
		// or parse error is thrown to the calling task.
		BufferedReader in = new BufferedReader(new InputStreamReader(new URL(adres).openStream(), "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String satir;
		while ((satir = in.readLine()) != null) {
			sb.append(satir);
		}
		in.close();
		return new JSONObject(sb.toString());
	}

	private class YerlerTask extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			prodialog = new ProgressDialogAsyn(getActivity(), "Yakınınızdaki yerler aranıyor...");
			prodialog.ProgressDialog();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
			try {
				// Any failure is logged and turned into null, which onPostExecute handles like an
				// empty result.
				return new ConvertJSONToList().YerlerArrayList(JsonGetir(params[0]));
			} catch (Exception e) {
				Log.d("YerlerTask", String.valueOf(e.getMessage()));
			}
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> yerler) {
			prodialog.Dismiss();
			// A failed fetch and a search with no results both end in the same toast, and the list
			// is left without an adapter.
			if (yerler == null || yerler.isEmpty()) {
				InternetKontrolEt.UyariToast(getActivity(), "Yakınınızda bir yer bulunamadı", Toast.LENGTH_LONG);
			} else {
				// Each place map fills a two-line row: "name" goes in the first line and
				// "vicinity" in the second.
				listviewYerler.setAdapter(new SimpleAdapter(getActivity(), yerler, android.R.layout.simple_list_item_2,
						new String[] { "name", "vicinity" }, new int[] { android.R.id.text1, android.R.id.text2 }));
			}
		}
	}

	private class YerDetayTask extends AsyncTask<String, Void, HashMap<String, String>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			prodialog = new ProgressDialogAsyn(getActivity(), "Yer bilgileri getiriliyor...");
			prodialog.ProgressDialog();
		}

		@Override
		protected HashMap<String, String> doInBackground(String... params) {
			try {
				return new ConvertJSONToList().YerDetay(JsonGetir(params[0]));
			} catch (Exception e) {
				Log.d("YerDetayTask", String.valueOf(e.getMessage()));
			}
			return null;
		}

		@Override
		protected void onPostExecute(HashMap<String, String> detay) {
			prodialog.Dismiss();
			// When the detail fetch fails, only the dialog is dismissed and the list stays on
			// screen.
			if (detay != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("YerDetay", detay);
				Fragment f = new FYerDetayBilgi();
				f.setArguments(bundle);
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.content_frame, f);
				fragmentTransaction.commit();
			}
		}
	}
}
