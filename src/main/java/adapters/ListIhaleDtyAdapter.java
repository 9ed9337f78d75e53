/*
 * Renders Ihale records into the ihale_detay layout as a detail view. getView binds each labelled
 * TextView into shared fields, paints the table rows, then calls SonucDoldur. SonucDoldur writes
 * the first record of the list into those fields, along with an HTML link line and a fixed note.
 * It writes into whichever views getView bound last, so it must run after a getView call. Every
 * row shows data from element 0, whatever its position.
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

import evletix.Ihale;

public class ListIhaleDtyAdapter extends BaseAdapter {

    TextView TanimView;
    TextView MiktarView;
    TextView TrhzmnView;
    TextView SirnmrView;
    TextView IrttlfnmrView;
    TextView TslyerView;
    TextView GcctmnView;
    TextView BrladiView;
    Context Contextx;
    LayoutInflater inflater;
    TextView LinkView,txtUyari;
    ArrayList<Ihale> ihaleList;
    ArrayList<Ihale> ihaledtylist;
    TextView textAciklama;
    /**
     * Holds the table rows found by name; slot 0 is left null because the lookup loop starts at 1.
     */
    TableRow[] rowsdizi;
    public ListIhaleDtyAdapter(Context context, int textViewResourceId , ArrayList<Ihale> ihaledtylist   ) {


        this.Contextx=context;
        this.ihaledtylist=ihaledtylist;

        this.inflater=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

    }

    @Override
    public int getCount() {
        return ihaledtylist.size();
    }

    @Override
    public Ihale getItem(int position) {
        return ihaledtylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getItemText(int position) {

        return ihaledtylist.get(position).getIhltnm();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;

        if(convertView==null)

            vi = inflater.inflate(R.layout.ihale_detay, null);
        // These views are stored in fields rather than locals, so SonucDoldur can reach the ones
        // from the most recent getView call.
        TanimView = (TextView)vi.findViewById(R.id.TanimView);
        MiktarView = (TextView)vi.findViewById(R.id.MiktarView);
        TrhzmnView = (TextView)vi.findViewById(R.id.TrhzmnView);
        SirnmrView = (TextView)vi.findViewById(R.id.SirnmrView);
        IrttlfnmrView = (TextView)vi.findViewById(R.id.IrttlfnmrView);
        TslyerView = (TextView)vi.findViewById(R.id.TslyerView);
        GcctmnView = (TextView)vi.findViewById(R.id.GcctmnView);
        BrladiView = (TextView)vi.findViewById(R.id.BrladiView);
        LinkView = (TextView)vi.findViewById(R.id.textViewDetayYeni);
        txtUyari = (TextView)vi.findViewById(R.id.textViewDetayUyari);
        rowsdizi=new TableRow[9];
        for (int i=1;i<rowsdizi.length;i++) {

            // Row ids are looked up by name at run time: i from 1 to 8 gives TableRow1 to
            // TableRow8 in the layout.
            String trID = "TableRow" + i;
            // getIdentifier returns 0 when no such id exists. findViewById then finds nothing, and
            // setBackgroundResource below throws NullPointerException.
            int resID = Contextx.getResources().getIdentifier(trID, "id", Contextx.getPackageName());
            rowsdizi[i] = (TableRow) vi.findViewById(resID);
            if (i % 2 == 0) {

                rowsdizi[i].setBackgroundResource(R.drawable.list_selector);
            } else {

                rowsdizi[i].setBackgroundResource(R.drawable.list_selector);
            }
        }
        SonucDoldur(ihaledtylist);

        return vi;
    }

    public void SonucDoldur(ArrayList<Ihale> ihaledetay) {

        // Every value is trimmed, so each getter must return non-null text or this throws
        // NullPointerException. An empty list throws IndexOutOfBoundsException on get(0).
        TanimView.setText(ihaledetay.get(0).getIhltnm().trim());
        MiktarView.setText(ihaledetay.get(0).getIhlmkt().trim());
        TrhzmnView.setText(ihaledetay.get(0).getIhltrhzmn().trim());
        SirnmrView.setText(ihaledetay.get(0).getSirnmr().trim());
        IrttlfnmrView.setText(ihaledetay.get(0).getIrttlfnmr().trim());
        TslyerView.setText(ihaledetay.get(0).getTslyer().trim());
        BrladiView.setText(ihaledetay.get(0).getBrladi().trim());
        // getGcctmn is a boolean flag, shown as one of two fixed words.
        if(ihaledetay.get(0).getGcctmn())
        {
            GcctmnView.setText("VAR");
        }
        else
        {
            GcctmnView.setText("YOK");
        }


        // The link's query value is getSirnmr() trimmed. The movement method set below makes the
        // anchor respond to taps.
        LinkView.setText(Html.fromHtml("<b>Detaylı bilgi için</b> " +
                "<a href=\"https://app1.portal.example/WebIhlIlanlari/FORM/frmIhale.aspx?PSN="+ihaledetay.get(0).getSirnmr().trim()+"\"><b>tıklayınız</b></a> "));
        LinkView.setMovementMethod(LinkMovementMethod.getInstance());

        String styledText = "<b>NOT:</b> <font color='#333B37'>BU SAYFADA YAYINLANAN BİLGİLERİN HUKUKİ VE MALİ "
                + "SORUMLULUĞU BULUNMAMAKTA OLUP, İHALE DOSYASINDAKİ BİLGİLER ESAS ALINACAKTIR.</font>";

        // The note is parsed as HTML so the bold label and font colour take effect; SPANNABLE
        // keeps the text as styled spans.
        txtUyari.setText(Html.fromHtml(styledText), TextView.BufferType.SPANNABLE);
        txtUyari.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
