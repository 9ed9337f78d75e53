/*
 * Lists exam results handed over by the previous screen. onCreateView reads the serialized
 * SonucTemel list from the arguments under key "SonucTemel" and binds it to the list view through
 * ListSinSonAdapter, with the screen locked to portrait.
 */
package cysadex;

import adapters.ListSinSonAdapter;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talbeza.ihbar.R;

import java.io.Serializable;
import java.util.ArrayList;

import evletix.SonucTemel;

public class FSinavIslem extends Fragment implements Serializable {

    private static final long serialVersionUID = 1L;
    ListView listviewSinavlar;
    View view;
    ListSinSonAdapter listSinSonAdapter;
    ArrayList<SonucTemel> listSncTml = new ArrayList<SonucTemel>(); 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.teminlist, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        listviewSinavlar = (ListView) view.findViewById(R.id.teminlistview);
        
        // The arguments must carry this key; FSinavTcKontrolJson puts the list there before
        // replacing the content frame with this fragment.
        ArrayList<SonucTemel> liste = (ArrayList<SonucTemel>)getArguments().getSerializable("SonucTemel");
        listSinSonAdapter = new ListSinSonAdapter(getActivity(), R.layout.customspin, liste);
        listviewSinavlar.setAdapter(listSinSonAdapter);
        return view;
    }

}
