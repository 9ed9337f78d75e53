/*
 * Shows the tender list in a ListView backed by ListIhaleAdapter. With a connection, IhaleTask
 * fetches the list through JsonService and ConvertJSONToList and installs a new adapter; without
 * one, only an alert is shown and the list stays empty. Tapping an item reads its Ihale back from
 * the adapter and runs IhaleDetayTask with its sequence number. The task's callback then swaps
 * FIhaleDetay, carrying SIRNMR and Detaylar, into content_frame. The detail tasks share the
 * prodialog field.
 */
package cysadex;

import adapters.ListIhaleAdapter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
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

public class FIhalelerList extends Fragment {

    ConnectionDetector cd;
    ListView listviewIhaleler;
    ArrayList<Ihale> ihaleList;
    /**
     * Replaced by a new adapter on each successful fetch.
     */
    ListIhaleAdapter ihaleAdapter;
    TextView TrhzmnView, TanimView;
    View view;
    /**
     * Each detail task stores its dialog here and dismisses whatever the field holds when it
     * finishes.
     */
    ProgressDialogAsyn prodialog;
    /**
     * Sampled once per view creation; regaining a connection later does not start a fetch.
     */
    Boolean InternetVarmi = false;

    public FIhalelerList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ihale_list, container, false);

        cd = new ConnectionDetector(getActivity());
        listviewIhaleler = (ListView) view.findViewById(R.id.ihalelistview);

        InternetVarmi = cd.isConnectingToInternet();

        if (InternetVarmi) {
            // The two arguments are not read; doInBackground calls IhaleGetir with two empty
            // strings whatever is passed.
            new IhaleTask().execute("", "");
        } else {
            InternetKontrolEt.showAlertDialog(getActivity(),
                    "Lütfen İnternet Bağlantınızı Kontrol Ediniz", null, false);
        }

        // The listener is attached whether or not a fetch started; with no adapter there are no
        // items to tap.
        listviewIhaleler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position,
                                    long id) {

                // A new Bundle per tap, so each tap's callback fills its own arguments.
                final Bundle datalar=new Bundle();
                // The cast assumes the adapter holds Ihale items.
                Ihale ihale = (Ihale) adapter.getItemAtPosition(position);
                String sira = ihale.getSirnmr().trim();
                datalar.putString("SIRNMR",sira );

                // Only the first argument, the sequence number, is read by the task.
                new IhaleDetayTask(new IslemDetayInterface() {
                    @Override
                    public void ListeDoldur(
                            ArrayList<Ihale> ihaledetayList) {
                        // Detaylar joins SIRNMR in the same Bundle before it becomes the detail
                        // fragment's arguments.
                        datalar.putSerializable("Detaylar",
                                ihaledetayList);
                        Fragment fragments = new FIhaleDetay();
                        fragments.setArguments(datalar);
                        FragmentManager frgManager = getActivity()
                                .getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = frgManager
                                .beginTransaction();

                        // Replacing content_frame and adding to the back stack lets the back
                        // button return to this list.
                        fragmentTransaction.replace(
                                R.id.content_frame, fragments);
                        fragmentTransaction
                                .addToBackStack("FIhaleDetay");
                        getActivity().setTitle("Talbeza");
                        ((DrawerActvityV4) getActivity()).mDrawerLayout
                                .closeDrawer(((DrawerActvityV4) getActivity()).mDrawerList);
                        ((DrawerActvityV4) getActivity()).frgManager
                                .beginTransaction()
                                .addToBackStack("FIhaleDetay").commit();
                        // Committed after the title and drawer are updated; the fragment manager
                        // applies it afterwards.
                        fragmentTransaction.commit();
                    }
                }).execute(sira, "", "");

            }
        });

        ((DrawerActvityV4) getActivity()).frgManager.beginTransaction()
                .addToBackStack("FIhalelerList").commit();

        return view;
    }

    private class IhaleTask extends
            AsyncTask<String, JSONObject, ArrayList<Ihale>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected void onPostExecute(ArrayList<Ihale> resultIhale) {
            super.onPostExecute(resultIhale);
            // Null means the fetch or parse failed, and the list keeps whatever adapter it had. A
            // screen already left gets nothing.
            if (resultIhale != null && isAdded()) {
                Log.e("onPostExecute", "resultIhale dolu");
                ihaleAdapter = new ListIhaleAdapter(FIhalelerList.this.getActivity(),
                        R.layout.customspin, resultIhale);
                listviewIhaleler.setAdapter(ihaleAdapter);
            }
        }

        @Override
        protected ArrayList<Ihale> doInBackground(String... params) {
            JsonService api = new JsonService();
            ArrayList<Ihale> ihalelist = null;
            try {
                // Both filter arguments are empty strings, so the params passed to execute have no
                // effect.
                JSONObject jsonObj = api.IhaleGetir("", "");
                ConvertJSONToList parser = new ConvertJSONToList();
                // An exception here or in the fetch leaves ihalelist null, which onPostExecute
                // ignores.
                ihalelist = parser.IhaleArrayList(jsonObj);

            } catch (Exception e) {
                Log.d("IhaleTask", String.valueOf(e.getMessage()));
            }
            return ihalelist;

        }

    }

    /**
     * Separate from FIhalelerJson's interface of the same name; the two types are not
     * interchangeable.
     */
    public interface IslemDetayInterface {
        public void ListeDoldur(ArrayList<Ihale> ihaledetayList);
    }

    /**
     * Fetches one tender's details from the sequence number in params[0] while a progress dialog
     * is shown.
     */
    public class IhaleDetayTask extends
            AsyncTask<String, JSONObject, ArrayList<Ihale>> {
        IslemDetayInterface islemDetayInterface;

        public IhaleDetayTask(IslemDetayInterface islemdetayInterface) {
            islemDetayInterface = islemdetayInterface;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prodialog = new ProgressDialogAsyn(FIhalelerList.this.getActivity(),
                    "İhale Detayları Yükleniyor...");
            prodialog.ProgressDialog();

        }

        @Override
        protected void onPostExecute(ArrayList<Ihale> resultIhale) {
            super.onPostExecute(resultIhale);
            // Dismissed before the null check, so the dialog closes even on failure or after the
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
            // Read outside the try, so executing with no arguments is not caught by it.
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

}
