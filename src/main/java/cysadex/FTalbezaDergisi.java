/*
 * Lists downloadable magazines and opens one when tapped. ControlStart runs ReadTextTask on a text
 * file whose address comes from the dergi.adresi system property or a built-in default. Its
 * ListeDoldur callback binds the DergiOku list to the list view. A tap passes the item's file path
 * and name to FDergiDetay under Url and DosyaAdi, replacing the content frame with a back-stack
 * entry.
 */
package cysadex;

import adapters.ListDergiAdapter;
import adapters.ReadTextTask;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.util.ArrayList;

import kontroller.ITaskBitti;

import evletix.DergiOku;

public class FTalbezaDergisi extends Fragment {
	Bundle bundle;
	ListDergiAdapter dergiadaptor;
	Button btnIndir;
	ListView listviewDergi;
	public static Boolean degisen;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dergi_list, container, false);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		((DrawerActvityV4)getActivity()).frgManager.beginTransaction().addToBackStack("FTalbezaDergisi").commit();
        // ControlStart runs before listviewDergi is assigned, which the callback depends on when
        // it sets the adapter.
        ControlStart();
        listviewDergi = (ListView) view.findViewById(R.id.dergilistview);
        listviewDergi.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position, long id) 
			{
				DergiOku dergi = (DergiOku) adapter.getItemAtPosition(position);
				bundle = new Bundle();
				bundle.putString("Url", dergi.getDosyayolu());
				bundle.putString("DosyaAdi", dergi.getDosyaadi());
				Fragment fragment = new FDergiDetay();
				fragment.setArguments(bundle);
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				fragmentTransaction.replace(R.id.content_frame, fragment);
				// Adds this transaction to the back stack, so Back returns to the list.
				fragmentTransaction.addToBackStack("FDergiDetay");
				((DrawerActvityV4)getActivity()).frgManager.beginTransaction().addToBackStack("FDergiDetay").commit();
				fragmentTransaction.commit();
			}
        });
		return view;
	}
	
	public void ControlStart ()
	{
        // System.getProperty returns the default when the property is unset.
        String txtlink = System.getProperty("dergi.adresi", "http://www.dergi.example/tanitim/dergi/Dergi.txt");
        ReadTextTask tarz = new ReadTextTask(getActivity(), new ITaskBitti(){
			@Override
			public void ListeDoldur(ArrayList<?> list) 
			{
				// The unchecked cast assumes ReadTextTask delivers DergiOku items.
				ArrayList<DergiOku> listeok=(ArrayList<DergiOku>) list;
				dergiadaptor = new ListDergiAdapter(getActivity(), R.layout.customspin, listeok);
				listviewDergi.setAdapter(dergiadaptor);
			}
        });
        tarz.execute(txtlink);
	}

}
