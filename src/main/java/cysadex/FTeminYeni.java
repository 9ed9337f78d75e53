/*
 * Shows the active exams as a tappable list and opens FSinavTcKontrolJson for the one tapped.
 * onCreateView starts SinavlarTask. The task fetches the exams off the UI thread through
 * JsonService and ConvertJSONToList. Its onPostExecute splits the result by the "BSV" value into
 * two field lists and binds the non-BSV list to the ListView. The progress dialog is a field
 * because it is created in onPreExecute and dismissed in onPostExecute. The click handler reuses
 * one Bundle for every tap.
 */
package cysadex;

import adapters.ListTeminAdapter;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.util.ArrayList;

import kontroller.ConvertJSONToList;
import kontroller.JsonService;
import kontroller.ProgressDialogAsyn;

import org.json.JSONObject;

import evletix.AktifSinav;

/*
 * Aktif sınavların listelendiği yer.
 * 
 * Class => SinavlarTask ile servisden aktif olan sınavlar çekilip listeye aktarılıyor.
 * Listede "BSV" olmayan sınavlar gösteriliyor.
 * 
 * Listedeki sınava tıklandığında sınav kodu, "ADM" değeri ve sınav adı
 * Fragmana gönderiliyor.
 * 
 * Fragment => FSinavTcKontrolJson
 * 
 */
public class FTeminYeni extends Fragment implements AdapterView.OnItemSelectedListener {
	
	ArrayList<AktifSinav> listSinavlar=new ArrayList<AktifSinav>();
	/**
	 * Filled only by onPostExecute and cleared first, so a second run of the task does not
	 * duplicate rows.
	 */
	ArrayList<AktifSinav> bsvaktifList=new ArrayList<AktifSinav>();
	ArrayList<AktifSinav> acikaktifList=new ArrayList<AktifSinav>();
	ProgressDialogAsyn prodialog;	
	ListView listviewSinavlar;
	ListTeminAdapter listTeminAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.teminlist, container,false);
		listviewSinavlar=(ListView)view.findViewById(R.id.teminlistview);

				
		// Set on the activity, so the portrait lock stays in force after this fragment is
		// replaced.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Final so the click listener can capture it. The same Bundle is reused on every tap, and
		// each tap overwrites its three keys before it is attached to the new fragment.
		final Bundle bundle = new Bundle();

		((DrawerActvityV4) getActivity()).frgManager.beginTransaction().addToBackStack("FTeminYeni").commit();
		// The list stays empty until the task's onPostExecute sets an adapter.
		new SinavlarTask().execute();
	
		listviewSinavlar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int i, long id) {
				// Returns the adapter's item at the tapped row, which is an element of
				// acikaktifList.
				AktifSinav listedenGelenSinav = (AktifSinav) a.getItemAtPosition(i);
				bundle.putString("Snvkod", listedenGelenSinav.getSnvkod());
				bundle.putString("ADM", listedenGelenSinav.getAdm());
				bundle.putString("SINAV", listedenGelenSinav.getAdi());
				Fragment f = new FSinavTcKontrolJson();
				f.setArguments(bundle);
			    final FragmentManager fragmentManager = getFragmentManager();
			    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// Because of addToBackStack, Back returns to this list. The line after it also
				// commits an empty transaction named "FSinavTcKontrolJson" on the activity's
				// frgManager, as onCreateView does for "FTeminYeni".
				fragmentTransaction.replace(R.id.content_frame, f);
				fragmentTransaction.addToBackStack("FSinavTcKontrolJson");
				((DrawerActvityV4) getActivity()).frgManager.beginTransaction().addToBackStack("FSinavTcKontrolJson").commit();
				fragmentTransaction.commit();
				
				
			}
		});
		return view;
	}
	
	private class SinavlarTask extends AsyncTask<String, Void, ArrayList<AktifSinav>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created on the UI thread before doInBackground runs. It is closed at the end of
			// onPostExecute.
			prodialog= new ProgressDialogAsyn(getActivity(),"Sınav işlemleri yükleniyor...");
			prodialog.ProgressDialog();
			
		}

		@Override
		protected void onPostExecute(ArrayList<AktifSinav> tumaktifList) {

			super.onPostExecute(tumaktifList);
			// On null, or once the screen is left, no adapter is set and the list stays empty, but
			// the dialog below is still dismissed.
			if(tumaktifList!=null && isAdded())
			{
			Log.e("onPostExecute","AktifSinav dolu");
			bsvaktifList.clear();
			acikaktifList.clear();
			AktifSinav aktfsnv = new AktifSinav();
			for (int i = 0; i < tumaktifList.size(); i++) {
				// An exact, case-sensitive compare. For example, adm "BSV" goes to bsvaktifList,
				// while "bsv" or "ADM" goes to acikaktifList.
				if(tumaktifList.get(i).getAdm().equals("BSV")){
					// Each row is copied into a fresh object, and only these six fields are
					// carried over.
					aktfsnv=new AktifSinav();
					aktfsnv.setAdi(tumaktifList.get(i).getAdi());
					aktfsnv.setAdm(tumaktifList.get(i).getAdm());
					aktfsnv.setSnvadi(tumaktifList.get(i).getSnvadi());
					aktfsnv.setSnvkod(tumaktifList.get(i).getSnvkod());
					aktfsnv.setTrh(tumaktifList.get(i).getTrh());
					aktfsnv.setIsldrm(tumaktifList.get(i).getIsldrm());
					bsvaktifList.add(aktfsnv);
				}
				else
				{
					aktfsnv=new AktifSinav();
					aktfsnv.setAdi(tumaktifList.get(i).getAdi());
					aktfsnv.setAdm(tumaktifList.get(i).getAdm());
					aktfsnv.setSnvadi(tumaktifList.get(i).getSnvadi());
					aktfsnv.setSnvkod(tumaktifList.get(i).getSnvkod());
					aktfsnv.setTrh(tumaktifList.get(i).getTrh());
					aktfsnv.setIsldrm(tumaktifList.get(i).getIsldrm());
					acikaktifList.add(aktfsnv);
				}
			}			
			
			// Only the non-BSV rows are bound. For example, three exams with one "BSV" give two
			// rows.
			listTeminAdapter = new ListTeminAdapter(getActivity(), R.layout.customspin, acikaktifList);
			listviewSinavlar.setAdapter(listTeminAdapter);
			}
			prodialog.Dismiss();
				
		}

		@Override
		protected ArrayList<AktifSinav> doInBackground(final String... params) {
			
			JsonService api = new JsonService();
			ArrayList<AktifSinav> aktifSinav=null;
			try {			
				JSONObject	json =  api.aktifSinavGetir();
				ConvertJSONToList gelencevir = new ConvertJSONToList();
				// A JSONException inside ArrayAktifSinav yields the rows parsed so far rather than
				// null. Any other exception falls to the catch below, and the task returns null.
				aktifSinav = gelencevir.ArrayAktifSinav(json);
				
			} catch (Exception e) {
				Log.d("AktifSinavTask", String.valueOf(e.getMessage()));
				
			}
			return aktifSinav;
		}
	}

	
	/**
	 * Does nothing. Taps on the list are handled by the click listener set in onCreateView.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
