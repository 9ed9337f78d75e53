/*
 * Shows thumbnails in a grid with an enlarged image above them. A tap puts the thumb entry at the
 * tapped position into expandedImageView and makes it visible, and a tap on that view hides it
 * again.
 */
package cysadex;

import adapters.GridImageAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

/**
 * Fotograf galerisi: kucuk resimler bir GridView'de, dokunulan resim buyuk gosterilir.
 */
public class FGaleriFoto extends Fragment {

	GridImageAdapter gridAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.galerifoto, container, false);
		((DrawerActvityV4) getActivity()).frgManager.beginTransaction().addToBackStack("FGaleriFoto").commit();
		GridView gridView = (GridView) view.findViewById(R.id.gridView1);
		gridAdapter = new GridImageAdapter(getActivity());
		// The fragment's enlarged view is stored on the adapter, and both listeners reach it
		// through that adapter field.
		gridAdapter.expandedImageView = (ImageView) view.findViewById(R.id.expanded_image);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The position indexes thumb directly, so the grid's item count must not exceed
				// the length of the thumb array.
				gridAdapter.expandedImageView.setImageResource(gridAdapter.thumb[position]);
				gridAdapter.expandedImageView.setVisibility(View.VISIBLE);
			}
		});
		// Buyuk resme dokununca gizlenir, grid yeniden gorunur
		gridAdapter.expandedImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
			}
		});
		return view;
	}
}
