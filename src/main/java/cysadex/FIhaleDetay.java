/*
 * Shows a tender's details as a list: the Ihale list passed in the arguments goes to
 * ListIhaleDtyAdapter, which draws each entry with the ihale_detay layout.
 */
package cysadex;

import adapters.ListIhaleDtyAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.util.ArrayList;

import evletix.Ihale;

/**
 * Secilen ihalenin detaylari. Arguman "Detaylar", IhaleDetayGetir'in dondurdugu liste.
 */
public class FIhaleDetay extends Fragment {

	ListView listviewDetay;
	ListIhaleDtyAdapter ihaleDtyAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ihaledetaylist, container, false);
		((DrawerActvityV4) getActivity()).frgManager.beginTransaction().addToBackStack("FIhaleDetay").commit();
		listviewDetay = (ListView) view.findViewById(R.id.ihaledetaylistview);
		// The fragment must be created with arguments that hold a serialized ArrayList of Ihale
		// under "Detaylar"; without arguments, getArguments returns null and this line throws.
		ArrayList<Ihale> detaylar = (ArrayList<Ihale>) getArguments().getSerializable("Detaylar");
		ihaleDtyAdapter = new ListIhaleDtyAdapter(getActivity(), R.layout.ihale_detay, detaylar);
		listviewDetay.setAdapter(ihaleDtyAdapter);
		return view;
	}
}
