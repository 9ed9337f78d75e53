/*
 * Presents Engel entries by their description text in a spinner. getView builds the closed label
 * in code, with white text and a 15 px left padding. getDropDownView inflates
 * R.layout.spinnerpopup for each open row and colours its text1 label. Both views and getItemText
 * read the same held list, so a position maps to the same description everywhere.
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

import evletix.Engel;

public class EngelAdapter extends ArrayAdapter<Engel> {
    LayoutInflater inflater;
    private Context context;
    private ArrayList<Engel> engellist;
    CheckedTextView check;
    public EngelAdapter(Context context, int textViewResourceId , List<Engel> Engellist) {
        super(context, textViewResourceId, Engellist);
        this.context = context;
        // Callers must pass an ArrayList; any other List makes this cast throw ClassCastException.
        this.engellist = (ArrayList<Engel>) Engellist;
        this.inflater=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount() {
        return engellist.size();
    }


    @Override
    public Engel getItem(int position) {
        return engellist.get(position);
    }


    @Override
    public long getItemId(int position) {

        // Ids are positions, so an id names the same entry only while the list order is unchanged.
        return position;
    }
    /**
     * Returns the description at the given position.
     */
    public String getItemText(int position) {

        return engellist.get(position).getEngelAciklama();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View listView = inflater.inflate(R.layout.spinnerpopup, parent,false);
        CheckedTextView label = (CheckedTextView) listView.findViewById(android.R.id.text1);
        // With eight hex digits, parseColor reads the first pair as alpha, so the colour is partly
        // transparent.
        label.setTextColor(Color.parseColor("#DD2ECCFA"));
        label.setTextSize(18);
        label.setTextAppearance(getContext(), android.R.attr.textAppearanceMedium);
        label.setText(engellist.get(position).getEngelAciklama());
        return label;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh label is built per call, and convertView is not reused.
        CheckedTextView label = new CheckedTextView(this.context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER_VERTICAL);
        // setPadding takes raw pixels, so the 15 does not scale with screen density.
        label.setPadding(15,0,0,0);
        label.setTextSize(18);
        label.setTextAppearance(this.context, android.R.attr.textAppearanceMedium);
        label.setText(engellist.get(position).getEngelAciklama());
        return label;

    }


}
