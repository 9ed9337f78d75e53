/*
 * Lists Ihale records as two-column table rows on alternating backgrounds. The first column is a
 * shortened title from getIhltnm and the second is the trimmed getIhltrhzmn text. Rows come from
 * ihale_list_icerik and are recycled through convertView, so both texts and the background are
 * reset on each call.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.talbeza.ihbar.R;

import java.util.ArrayList;

import evletix.Ihale;

public class ListIhaleAdapter extends BaseAdapter {
    Context Contextx;
    LayoutInflater inflater;
    ArrayList<Ihale> ihaleList;
    public ListIhaleAdapter(Context context, int textViewResourceId , ArrayList<Ihale> ihaledtylist) {

        this.Contextx=context;
        // The adapter reads the caller's list itself, so that list's size and contents decide
        // getCount and every row.
        this.ihaleList=ihaledtylist;
        this.inflater=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

    }

    @Override
    public int getCount() {
        return ihaleList.size();
    }

    @Override
    public Ihale getItem(int position) {
        return ihaleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getItemText(int position) {

        return ihaleList.get(position).getIhltnm();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;

        if(convertView==null)

            vi = inflater.inflate(R.layout.ihale_list_icerik, null);

        TextView TanimView = (TextView)vi.findViewById(R.id.ihtnmtext);
        TextView TrhzmnView = (TextView)vi.findViewById(R.id.ihtrhtext);
        // Titles are cut at 25 characters after trimming. A 30-character name shows its first 25
        // plus "...", 28 characters in all, while a 25-character name is shown whole.
        if(ihaleList.get(position).getIhltnm().trim().length()>25) {
            TanimView.setText(ihaleList.get(position).getIhltnm().trim().substring(0, 25)+"...");
        }
        else
        {
            TanimView.setText(ihaleList.get(position).getIhltnm().trim());
        }
        TrhzmnView.setText(ihaleList.get(position).getIhltrhzmn().trim());
        TableRow itable=(TableRow)vi.findViewById(R.id.itableRow1);

        // Even positions use list_selector and odd ones list_selector_cift.
        if(position%2==0){
            itable.setBackgroundResource(R.drawable.list_selector);}
        else{
            itable.setBackgroundResource(R.drawable.list_selector_cift);}
        return vi;
    }
}
