/*
 * Shows one place's details: the map that FEnyakinYerler's detail task passes under "YerDetay"
 * goes to ListYerDetay, which lays it out with the yerdetay row layout.
 */
package cysadex;

import adapters.ListYerDetay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.util.HashMap;

/**
 * Bir yerin detaylari: arguman "YerDetay", ListYerDetay'in okudugu anahtarlarla.
 */
public class FYerDetayBilgi extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yerdetaybilgi, container, false);
		((DrawerActvityV4) getActivity()).frgManager.beginTransaction().addToBackStack("FYerDetayBilgi").commit();
		// The arguments must hold that serialized HashMap; the cast assumes String keys and
		// values, as YerDetayTask stores them.
		HashMap<String, String> detay = (HashMap<String, String>) getArguments().getSerializable("YerDetay");
		ListView listviewDetay = (ListView) view.findViewById(R.id.yerdetaylistview);
		listviewDetay.setAdapter(new ListYerDetay(getActivity(), R.layout.yerdetay, detay));
		return view;
	}
}
