/*
 * Shows AktifSinav entries by name in a spinner-style widget. The closed view is a fresh white
 * CheckedTextView built in code. Each open drop-down row is inflated from the platform
 * checked-item layout and given blue text. Every method reads straight from the one list held
 * here, so count, item, text and both views always agree on what a position means.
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

import java.util.ArrayList;
import java.util.List;

import evletix.AktifSinav;

public class AktifSnvAdapter extends ArrayAdapter<AktifSinav> {
    LayoutInflater inflater;
    private Context context;
    private ArrayList<AktifSinav> aktifList;

    CheckedTextView check;
    public AktifSnvAdapter(Context context, int textViewResourceId , List<AktifSinav> AktifList) {
        super(context, textViewResourceId, AktifList);
        this.context = context;
        // The caller must pass an ArrayList, or this cast throws ClassCastException; the adapter
        // then reads the caller's list itself.
        this.aktifList = (ArrayList<AktifSinav>) AktifList;
        this.inflater=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

    }
    @Override
    public int getCount() {
        return aktifList.size();
    }

    @Override
    public AktifSinav getItem(int position) {
        return aktifList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row id is simply the position, so ids shift whenever the list is reordered or
        // changed.
        return position;
    }
    /**
     * Returns the name at the given position.
     */
    public String getItemText(int position) {

        return aktifList.get(position).getAdi();
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View listView = inflater.inflate(android.R.layout.simple_list_item_checked, parent,false);
        // The returned view is the text1 label found inside the inflated layout, and convertView
        // is never reused.
        CheckedTextView label = (CheckedTextView) listView.findViewById(android.R.id.text1);

        label.setTextColor(Color.parseColor("#2323DF"));
        label.setText(aktifList.get(position).getAdi());
        label.setTextSize(18);
        return label;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new label is built on every call; convertView is ignored.
        CheckedTextView label = new CheckedTextView(this.context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setText(aktifList.get(position).getAdi());
        label.setTextSize(18);
        return label;

    }

}
