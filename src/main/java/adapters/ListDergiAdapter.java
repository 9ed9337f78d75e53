/*
 * Lists DergiOku entries as rows of the teminlistrow layout. Each row gets a fixed subtitle and a
 * star image. Its title is built from the item's file name, with an arrow icon at its end. Rows
 * alternate between two backgrounds. Rows are recycled through convertView, so every field is set
 * again on each call rather than only when a row is first inflated.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import evletix.DergiOku;

public class ListDergiAdapter extends BaseAdapter {
    Context Contextx;
    LayoutInflater inflater;
    ArrayList<DergiOku> DergiList;
    public ListDergiAdapter(Context context, int textViewResourceId , List<DergiOku> DergiList) {


        this.Contextx=context;
        // The caller must pass an ArrayList, or this cast throws ClassCastException.
        this.DergiList = (ArrayList<DergiOku>) DergiList;
        this.inflater=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

    }

    @Override
    public int getCount() {
        return DergiList.size();
    }

    @Override
    public DergiOku getItem(int position) {
        return DergiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getItemText(int position) {

        return DergiList.get(position).getDosyaadi();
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
        // The title is a fixed prefix plus getDosyaadi(), the same value that getItemText returns.
        title.setText("Talbeza Dergisi "+DergiList.get(position).getDosyaadi());
        Drawable arrow = Contextx.getResources().getDrawable( R.drawable.arrow );
        arrow.setBounds( 0, 0, 60, 60 );
        // The arrow is attached by resource id, so it is drawn at the drawable's intrinsic size.
        title.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.arrow, 0 );
        // Converts 15 dp to pixels and rounds to nearest: at density 1.5, 15 × 1.5 + 0.5 = 23.0
        // gives 23; at density 2.0, 30.5 truncates to 30.
        int pixelpadding = (int) (15 * Contextx.getResources().getDisplayMetrics().density + 0.5f);
        title.setCompoundDrawablePadding(pixelpadding);
        // Even positions get list_selector and odd ones list_selector_cift, giving striped rows;
        // position 0 is even.
        if (position % 2 == 0) {
            rellay.setBackgroundResource(R.drawable.list_selector);
        } else {
            rellay.setBackgroundResource(R.drawable.list_selector_cift);
        }
        return vi;
    }
}
