/*
 * Adapts a list of IL objects for a spinner, showing each item's getBirimad text. getView draws
 * the closed spinner as a white label built in code, and getDropDownView draws each popup entry
 * from the spinnerpopup layout in its own colour. Both read the same list that was passed to the
 * constructor.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.talbeza.ihbar.R;

import java.util.ArrayList;
import java.util.List;

import evletix.IL;

public class MyILAdapter extends ArrayAdapter<IL> {

	private Context context;
	private ArrayList<IL> iller;
	LayoutInflater inflater;
	CheckedTextView check;

	public MyILAdapter(Context context, int textViewResourceId,
			List<IL> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		// The cast needs the passed list to be an ArrayList; any other List type makes the
		// constructor throw ClassCastException.
		iller = (ArrayList<IL>) objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return iller.size();
	}

	@Override
	public IL getItem(int pos) {
		return iller.get(pos);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	/**
	 * Returns the label of the item at id.
	 */
	public String getItemText(int id) {
		// Uses the same label text that getView and getDropDownView display for that position.
		return iller.get(id).getBirimad();

	}

	@Override
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {

		// Returns the text1 view found inside the inflated popup layout, so that layout must
		// contain a CheckedTextView with that id.
		CheckedTextView label = (CheckedTextView) inflater.inflate(
				R.layout.spinnerpopup, prnt, false).findViewById(
				android.R.id.text1);
		label.setTextColor(Color.parseColor("#DD2ECCFA"));
		label.setTextSize(18);
		label.setTextAppearance(getContext(),
				android.R.attr.textAppearanceMedium);
		label.setText(iller.get(position).getBirimad());
		return label;

	}

	@Override
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		// A new label is created on each call, and cnvtView is not reused.
		CheckedTextView label = new CheckedTextView(context);
		label.setTextColor(Color.WHITE);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(15, 0, 0, 0);
		label.setTextSize(18);
		label.setTextAppearance(context,
				android.R.attr.textAppearanceMedium);
		label.setText(iller.get(pos).getBirimad());

		return label;
	}

}
