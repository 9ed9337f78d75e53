/*
 * Lists AktifSinav entries as rows of the teminlistrow layout. Each row has a fixed subtitle, a
 * star image and a title taken from the entry's name. Rows alternate between two backgrounds. Rows
 * are recycled through convertView, so every field is set again on each call.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbeza.ihbar.R;

import java.util.ArrayList;
import java.util.List;

import evletix.AktifSinav;

public class ListTeminAdapter extends BaseAdapter {
    Context Contextx;
    LayoutInflater inflater;
    ArrayList<AktifSinav> Teminlist;
    public ListTeminAdapter(Context context, int textViewResourceId , List<AktifSinav> Teminlist) {


        this.Contextx=context;
        // The caller must pass an ArrayList, or this cast throws ClassCastException.
        this.Teminlist = (ArrayList<AktifSinav>) Teminlist;
        this.inflater=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

    }

    @Override
    public int getCount() {
        return Teminlist.size();
    }

    @Override
    public AktifSinav getItem(int position) {
        return Teminlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getItemText(int position) {

        // Returns the full name, while the row title may be cut short.
        return Teminlist.get(position).getAdi();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
        {

            vi = inflater.inflate(R.layout.teminlistrow, null);

        }

        TextView title = (TextView)vi.findViewById(R.id.title1); // title
        TextView altyazi = (TextView)vi.findViewById(R.id.altyazi); // subtitle
        RelativeLayout rellay = (RelativeLayout)vi.findViewById(R.id.rellaytem);
        ImageView image = (ImageView)vi.findViewById(R.id.pertem_image); // thumb image
        altyazi.setText("TALBEZA GENEL KOMUTANLIĞI");
        image.setImageResource(R.drawable.stars);
        // Names over 99 characters are cut. A 120-character name shows its first 99 characters
        // followed by "...", 102 characters in all.
        if(Teminlist.get(position).getAdi().length()>99) {
            title.setText(Teminlist.get(position).getAdi().substring(0, 99) + "...");
        }
        else{
            title.setText(Teminlist.get(position).getAdi()+"...");
        }
        // Even positions get list_selector and odd ones list_selector_cift, starting with position
        // 0.
        if (position % 2 == 0) {
            rellay.setBackgroundResource(R.drawable.list_selector);
        } else {
            rellay.setBackgroundResource(R.drawable.list_selector_cift);
        }
        return vi;
    }
}
