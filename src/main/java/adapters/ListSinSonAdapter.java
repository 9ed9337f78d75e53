/*
 * Shows exam results, one SonucTemel per sinavsonuclistrow view. Each view lists the entry's
 * person and score fields, twelve striped table rows and a fixed HTML link. getView binds the
 * twelve text views and the link view into shared fields. It then passes a one-element copy of the
 * item at its position to SonucDoldur, which writes into those fields. SonucDoldur therefore
 * depends on getView having just bound the fields for the view being filled.
 */
package adapters;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.talbeza.ihbar.R;

import java.util.ArrayList;
import java.util.List;

import evletix.SonucTemel;

public class ListSinSonAdapter extends BaseAdapter {

    Context Contextx;
    LayoutInflater inflater;
    TextView tvTc,tvAdi,tvSoyadi,tvBabaadi,tvSonuc,tvGksPuan,tvMbsPuan,tvSinyer,tvTopPuan,tvSinif,tvSintrh,tvSinsaat ;
    ArrayList<SonucTemel> sonucList;
    TextView LinkView;
    TableRow[] rowsdizi;
    public ListSinSonAdapter(Context context, int textViewResourceId, List<SonucTemel> sonucList ) {

        this.Contextx=context;
        // The caller must pass an ArrayList, or this cast throws ClassCastException.
        this.sonucList=(ArrayList<SonucTemel>) sonucList;
        this.inflater=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

    }

    @Override
    public int getCount() {
        return sonucList.size();
    }

    @Override
    public SonucTemel getItem(int position) {
        return sonucList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getItemText(int position) {

        // Returns the raw getTc() value, untrimmed, unlike the displayed copy.
        return sonucList.get(position).getTc();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;

        if(convertView==null)

            vi = inflater.inflate(R.layout.sinavsonuclistrow, null);
        // Bound into fields rather than locals so that SonucDoldur, called at the end of this
        // method, writes into this same view.
        tvAdi = (TextView)vi.findViewById(R.id.AdiView2);
        tvSoyadi = (TextView)vi.findViewById(R.id.SoyadiView2);
        tvTc = (TextView)vi.findViewById(R.id.TcView2);
        tvBabaadi=(TextView)vi.findViewById(R.id.BabaadiView2);
        tvSonuc=(TextView)vi.findViewById(R.id.SonucView2);
        tvGksPuan=(TextView)vi.findViewById(R.id.GksPuanView2);
        tvMbsPuan=(TextView)vi.findViewById(R.id.MbsPuanView2);
        tvTopPuan=(TextView)vi.findViewById(R.id.TopSinPuanView2);
        tvSinif=(TextView)vi.findViewById(R.id.SinifView2);
        tvSinyer=(TextView)vi.findViewById(R.id.SinyerView2);
        tvSintrh=(TextView)vi.findViewById(R.id.SinTarihView2);
        tvSinsaat=(TextView)vi.findViewById(R.id.SinSaatView2);
        LinkView = (TextView)vi.findViewById(R.id.textViewBasvuru2);
        rowsdizi=new TableRow[12];
        for (int i=0;i<rowsdizi.length;i++) {

            // Slot i holds the row whose id name is tableRow(i+1), so slots 0 to 11 map to
            // tableRow1 to tableRow12.
            String trID = "tableRow" + (i+1);
            // A name missing from the layout gives id 0, and the setBackgroundResource call below
            // then throws NullPointerException.
            int resID = Contextx.getResources().getIdentifier(trID, "id", Contextx.getPackageName());
            rowsdizi[i] = (TableRow) vi.findViewById(resID);

            if (i % 2 == 0) {
                rowsdizi[i].setBackgroundResource(R.drawable.list_selector);
            } else {
                rowsdizi[i].setBackgroundResource(R.drawable.list_selector);
            }
        }
        // SonucDoldur fills the row from the first element, so it gets the one at position.
        SonucDoldur(new ArrayList<SonucTemel>(sonucList.subList(position, position + 1)));

        return vi;
    }

    public void SonucDoldur(ArrayList<SonucTemel> listSncTml) {


                // Each getter must return non-null text, since trim() on null throws
                // NullPointerException. An empty list fails on get(0).
                tvAdi.setText(listSncTml.get(0).getAdi().trim());
                tvSoyadi.setText(listSncTml.get(0).getSoyadi().trim());
                tvTc.setText(listSncTml.get(0).getTc().trim());
                tvBabaadi.setText(listSncTml.get(0).getBabaadi().trim());
                tvSonuc.setText(listSncTml.get(0).getSonuc().trim());
                tvGksPuan.setText(listSncTml.get(0).getGkspuan().trim());
                tvMbsPuan.setText(listSncTml.get(0).getMbspuan().trim());
                tvTopPuan.setText(listSncTml.get(0).getTopsnvpuan().trim());
                tvSinif.setText(listSncTml.get(0).getSnf().trim());
                tvSinyer.setText(listSncTml.get(0).getSnvyer().trim());
                tvSintrh.setText(listSncTml.get(0).getSnvtrh().trim());
                tvSinsaat.setText(listSncTml.get(0).getSnvsaat().trim());
                // Html.fromHtml turns the anchor into a link span; setting LinkMovementMethod
                // below is what makes it respond to taps.
                LinkView.setText(Html.fromHtml("<b>Detaylı bilgi için</b> " +
                        "<a href=\"http://app1.portal.example/PTS_Aday/Aday.aspx\">tıklayınız</a>"));
                LinkView.setMovementMethod(LinkMovementMethod.getInstance());


    }

}
