/*
 * Home screen: inflates the welcome layout and records a back-stack entry named "FIlkGiris"
 * through the activity's fragment manager, as the other screens do under their own names.
 */
package cysadex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

/**
 * Anasayfa: uygulamanin adi ve karsilama yazisi. Burada Back cikis sorusunu acar.
 */
public class FIlkGiris extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ilkgiris, container, false);
		((DrawerActvityV4) getActivity()).frgManager.beginTransaction().addToBackStack("FIlkGiris").commit();
		return view;
	}
}
