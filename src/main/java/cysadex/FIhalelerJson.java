/*
 * Shows the tender list as a landscape table built row by row in code. With a connection,
 * IhaleTask fetches the list through JsonService and ConvertJSONToList off the main thread and
 * passes it to TabloDoldur; without one, an alert appears and a single placeholder row is drawn.
 * Each row's click starts IhaleDetayTask with that row's sequence number. Its callback stores the
 * details in the row's Bundle and swaps FIhaleDetay into content_frame. TabloDoldur reads the
 * inflated layout from the view field, and every detail task shares the prodialog field.
 */
package cysadex;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.util.ArrayList;

import kontroller.ConnectionDetector;
import kontroller.ConvertJSONToList;
import kontroller.InternetKontrolEt;
import kontroller.JsonService;
import kontroller.ProgressDialogAsyn;

import org.json.JSONObject;

import evletix.Ihale;

public class FIhalelerJson extends Fragment {

    ConnectionDetector cd;
    TableLayout tl;
    /**
     * Holds the inflated layout; TabloDoldur finds the table through it, so it is set before any
     * task can finish.
     */
    View view;
    /**
     * Each detail task puts its dialog here in onPreExecute and dismisses whatever the field holds
     * when it finishes.
     */
    ProgressDialogAsyn prodialog;
    /**
     * Sampled once per view creation; a connection that comes back later does not start a fetch.
     */
    Boolean InternetVarmi=false;

    public FIhalelerJson() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ihale_goster, container,
                false);

        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        cd = new ConnectionDetector(getActivity());
        InternetVarmi = cd.isConnectingToInternet();

        if (InternetVarmi) {
            new IhaleTask() .execute();
        } else {
            InternetKontrolEt.showAlertDialog(getActivity(),
                    "Lütfen İnternet Bağlantınızı Kontrol Ediniz", null,
                    false);
            // Offline placeholder: one row whose name, amount and date columns all show the same
            // text, so the table is not empty.
            ArrayList<Ihale> ihaleLst = new ArrayList<Ihale>();
            Ihale ihale = new Ihale();
            ihale.setIhlmkt("boş");
            ihale.setIhltnm("boş");
            ihale.setIhltrhzmn("boş");
            ihaleLst.add(ihale);

            TabloDoldur(ihaleLst);
        }

        ((DrawerActvityV4) getActivity()).frgManager.beginTransaction()
                .addToBackStack("FIhalelerJson").commit();

        return view;
    }

    /**
     * Fetches the full list and ignores the execute arguments. A null result, from any exception,
     * leaves the table as it is, and so does a screen already left.
     */
    private class IhaleTask extends AsyncTask<String, JSONObject, ArrayList<Ihale>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onPostExecute(ArrayList<Ihale> resultIhale) {
            super.onPostExecute(resultIhale);
            // onPostExecute runs on the main thread, where the table's views may be changed;
            // isAdded keeps it from building rows for a fragment no longer attached.
            if (resultIhale != null && isAdded()) {
                Log.e("onPostExecute", "resultIhale dolu");
                TabloDoldur(resultIhale);
            }
        }

        @Override
        protected ArrayList<Ihale> doInBackground(String... params) {
            JsonService api = new JsonService();
            ArrayList<Ihale> ihalelist = null;
            try {
                // Both filter arguments are empty strings here.
                JSONObject jsonObj = api.IhaleGetir("", "");
                ConvertJSONToList parser = new ConvertJSONToList();
                // Any exception in fetching or parsing skips this assignment, so null is returned.
                ihalelist = parser.IhaleArrayList(jsonObj);

            } catch (Exception e) {
                Log.d("IhaleTask", String.valueOf(e.getMessage()));
            }
            return ihalelist;

        }

    }

    /**
     * Fetches one tender's details, and params[0] must be the row's sequence number. A progress
     * dialog covers the fetch, and the callback runs only for a non-null result while the screen
     * is still shown.
     */
    public class IhaleDetayTask extends
            AsyncTask<String, JSONObject, ArrayList<Ihale>> {
        /**
         * Called on the main thread with the parsed details.
         */
        IslemDetayInterface islemDetayInterface;

        public IhaleDetayTask(IslemDetayInterface islemdetayInterface) {
            islemDetayInterface = islemdetayInterface;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the main thread before doInBackground starts, so the dialog covers the
            // whole fetch.
            prodialog = new ProgressDialogAsyn(FIhalelerJson.this.getActivity(),
                    "İhale Detayları Yükleniyor...");
            prodialog.ProgressDialog();

        }

        @Override
        protected void onPostExecute(ArrayList<Ihale> resultIhale) {
            super.onPostExecute(resultIhale);
            // Dismissed before the null check, so the dialog also closes on failure or after the
            // screen is left.
            prodialog.Dismiss();
            if (resultIhale != null && isAdded()) {
                Log.e("onPostExecute", "ResultIhaleDetay dolu");
                islemDetayInterface.ListeDoldur(resultIhale);
            }
        }

        @Override
        protected ArrayList<Ihale> doInBackground(String... params) {
            JsonService api = new JsonService();
            ArrayList<Ihale> ihalelist = null;
            // Read outside the try, so an empty argument list is not caught by it.
            String param = params[0];
            try {
                JSONObject jsonObj = api.IhaleDetayGetir(param, "", "");
                ConvertJSONToList parser = new ConvertJSONToList();
                ihalelist = parser.IhaleDetayArrayList(jsonObj);

            } catch (Exception e) {
                Log.d("IhaleTask", String.valueOf(e.getMessage()));
            }
            return ihalelist;

        }

    }

    /**
     * Appends one row per tender to the table and never removes existing rows, so a second call
     * adds the list again below the first. Row i gets id 100 + i, so three tenders give rows 100,
     * 101 and 102.
     */
    public void TabloDoldur(ArrayList<Ihale> ihaleLst) {
        tl = (TableLayout) view.findViewById(R.id.tlSonuc);

        for (int i = 0; i < ihaleLst.size(); i++) {
            TableRow tr = new TableRow(getActivity());
            // One Bundle per row, captured by that row's click listener, so each row carries its
            // own SIRNMR.
            final Bundle datalar = new Bundle();

            if (i % 2 != 0) {
                tr.setBackgroundResource(R.drawable.tabloitem1);
            } else {
                tr.setBackgroundResource(R.drawable.tabloitem1);
            }

            tr.setId(100 + i);
            tr.setGravity(Gravity.CENTER);
            tr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));





                // Final so the listener below can capture it; the trimmed number is both the
                // SIRNMR value and the detail task's argument.
                final String sira = ihaleLst.get(i).getSirnmr().trim();
                datalar.putString("SIRNMR",ihaleLst.get(i).getSirnmr().trim());
                tr.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        Log.i("Sıranumarası", sira);
                        // Each click starts a new task, and nothing stops two from running at
                        // once.
                        new IhaleDetayTask(new IslemDetayInterface() {
                            @Override
                            public void ListeDoldur(
                                    ArrayList<Ihale> ihaledetayList) {

                                // A repeated click on the same row overwrites Detaylar, so the
                                // newest details are sent.
                                datalar.putSerializable("Detaylar",
                                        ihaledetayList);
                                Fragment fragments = new FIhaleDetay();
                                // FIhaleDetay receives the Bundle with SIRNMR and Detaylar as its
                                // arguments.
                                fragments.setArguments(datalar);
                                FragmentManager frgManager = getActivity()
                                        .getSupportFragmentManager();

                                FragmentTransaction fragmentTransaction = frgManager
                                        .beginTransaction();

                                // Replacing content_frame and adding to the back stack lets the
                                // back button return to this table.
                                fragmentTransaction.replace(
                                        R.id.content_frame, fragments);
                                fragmentTransaction
                                        .addToBackStack("FIhaleDetay");
                                getActivity().setTitle("Talbeza");
                                ((DrawerActvityV4) FIhalelerJson.this.getActivity()).mDrawerLayout
                                        .closeDrawer(((DrawerActvityV4) getActivity()).mDrawerList);
                                ((DrawerActvityV4) getActivity()).frgManager
                                        .beginTransaction()
                                        .addToBackStack("FIhaleDetay").commit();
                                // Committed after the title and drawer are updated; the fragment
                                // manager applies the swap afterwards on the main thread.
                                fragmentTransaction.commit();
                            }
                        }).execute(sira);
                    }
                });

            if (i % 2 != 0) {
                TextView labelTanim = new TextView(getActivity());
                labelTanim.setId(200 + i);

                labelTanim.setTextSize(17);
                // Names over 20 characters after trimming are cut to their first 20 plus three
                // dots: a 25-character name shows as 23 characters, and one of exactly 20 is shown
                // whole.
                if (ihaleLst.get(i).getIhltnm().trim().length() > 20) {
                    labelTanim.setText(ihaleLst.get(i).getIhltnm().trim()
                            .substring(0, 20)
                            + "...");
                } else {
                    labelTanim.setText(ihaleLst.get(i).getIhltnm().trim());
                }
                labelTanim.setPadding(2, 0, 5, 0);
                labelTanim.setTextColor(Color.WHITE);
                // Lets long values wrap instead of being held to one line.
                labelTanim.setSingleLine(false);
                tr.addView(labelTanim);

                TextView labelMiktar = new TextView(getActivity());
                labelMiktar.setTextSize(17);
                labelMiktar.setId(200 + i);

                labelMiktar.setText(ihaleLst.get(i).getIhlmkt().trim());
                labelMiktar.setTextColor(Color.WHITE);
                labelMiktar.setPadding(2, 0, 5, 0);
                labelMiktar.setSingleLine(false);
                tr.addView(labelMiktar);

                TextView labelTarih = new TextView(getActivity());
                labelTarih.setTextSize(17);
                labelTarih.setId(200 + i);

                labelTarih.setText(ihaleLst.get(i).getIhltrhzmn().trim());
                labelTarih.setTextColor(Color.WHITE);
                labelTarih.setPadding(2, 0, 5, 0);
                labelTarih.setSingleLine(false);
                tr.addView(labelTarih);
            } else {
                TextView labelTanim = new TextView(getActivity());
                labelTanim.setId(200 + i);

                labelTanim.setTextSize(17);
                if (ihaleLst.get(i).getIhltnm().trim().length() > 20) {
                    labelTanim.setText(ihaleLst.get(i).getIhltnm().trim().substring(0, 20) + "...");
                } else {
                    labelTanim.setText(ihaleLst.get(i).getIhltnm().trim());
                }
                labelTanim.setPadding(2, 0, 5, 0);
                labelTanim.setTextColor(Color.WHITE);
                labelTanim.setSingleLine(false);
                tr.addView(labelTanim);

                TextView labelMiktar = new TextView(getActivity());
                labelMiktar.setTextSize(17);
                labelMiktar.setId(200 + i);

                labelMiktar.setText(ihaleLst.get(i).getIhlmkt().trim());
                labelMiktar.setTextColor(Color.WHITE);
                labelMiktar.setPadding(2, 0, 5, 0);
                labelMiktar.setSingleLine(false);
                tr.addView(labelMiktar);

                TextView labelTarih = new TextView(getActivity());
                labelTarih.setTextSize(17);
                labelTarih.setId(200 + i);

                labelTarih.setText(ihaleLst.get(i).getIhltrhzmn().trim());
                labelTarih.setTextColor(Color.WHITE);
                labelTarih.setPadding(2, 0, 5, 0);
                labelTarih.setSingleLine(false);
                tr.addView(labelTarih);


            }

            // Each row spans the table's width and is as tall as its content.
            tl.addView(tr, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        }

    }

    /**
     * Builds a header row for the name, amount and date columns with fixed label ids 300 to 302;
     * it returns the row without adding it, so the caller must place it at the top of a table.
     */
    public TableRow Basliklar() {
        TableRow header = new TableRow(getActivity());
        header.setGravity(Gravity.LEFT | Gravity.TOP);
        header.setBackgroundColor(Color.parseColor("#773C00"));

        TextView labelTanim = new TextView(getActivity());
        labelTanim.setId(300);
        labelTanim.setGravity(Gravity.LEFT | Gravity.TOP);
        labelTanim.setText("İHALE TANIMI");
        labelTanim.setPadding(10, 0, 5, 0);
        labelTanim.setTextColor(Color.WHITE);
        labelTanim.setTextSize(15);
        labelTanim.setBackgroundColor(Color.TRANSPARENT);
        header.addView(labelTanim);

        TextView labelMiktar = new TextView(getActivity());
        labelMiktar.setId(301);
        labelMiktar.setGravity(Gravity.LEFT | Gravity.TOP);
        labelMiktar.setText("İHALE MİKTARI");
        labelMiktar.setTextSize(15);
        labelMiktar.setPadding(2, 0, 5, 0);
        labelMiktar.setBackgroundColor(Color.TRANSPARENT);
        labelMiktar.setTextColor(Color.WHITE);
        header.addView(labelMiktar);

        TextView labelTarih = new TextView(getActivity());
        labelTarih.setId(302);
        labelTarih.setGravity(Gravity.LEFT | Gravity.TOP);
        labelTarih.setTextSize(15);
        labelTarih.setText("İHALE TARİHİ");
        labelTarih.setBackgroundColor(Color.TRANSPARENT);
        labelTarih.setTextColor(Color.WHITE);
        labelTarih.setPadding(2, 0, 5, 0);
        header.addView(labelTarih);

        return header;
    }

    /**
     * Receives the detail list from IhaleDetayTask, only when it is non-null and the fragment is
     * attached.
     */
    public interface IslemDetayInterface {
        public void ListeDoldur(ArrayList<Ihale> ihaledetayList);
    }

}
