/*
 * Lets the user look up an exam result by the entered TC number. onCreateView reads the exam code,
 * title and step from the arguments. The button checks connectivity, validates the number with
 * TcKontrol and, for a recognised step, calls SonucGetir. That starts AsyncSonucTemel, which
 * fetches JSON through JsonService and converts it to SonucTemel items in the background. On the
 * UI thread it then hands them to a callback that opens FSinavIslem with the list, or warns that
 * the number was not found. The bun bundle, filled with the exam code, number and list, becomes
 * FSinavIslem's arguments.
 */
package cysadex;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.util.ArrayList;

import kontroller.ConnectionDetector;
import kontroller.ConvertJSONToList;
import kontroller.InternetKontrolEt;
import kontroller.IslemlerBittiInterface;
import kontroller.JsonService;
import kontroller.ProgressDialogAsyn;
import kontroller.TcKontrol;

import org.json.JSONObject;

import evletix.SonucTemel;

public class FSinavTcKontrolJson extends Fragment
{
	ConnectionDetector cd;
	boolean InternetVarmi;
	TextView snvTxtView;
	EditText EditTc;
    AsyncTask<Object,Void,ArrayList<SonucTemel>> sinavIslemAsyn=null;
	Fragment FsinavIslem;
	Bundle bun;
	Bundle datalar;
	String TC;
    Button kontrolBtn;
    AsyncSonucTemel asyncSonucTemel;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.sinavtckontrol, container, false);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		((DrawerActvityV4)getActivity()).mFragmentStack.push("FSinavTcKontrolJson");
		kontrolBtn = (Button) view.findViewById(R.id.kontrolBtn);
		snvTxtView=(TextView) view.findViewById(R.id.textViewSnv);
		EditTc = (EditText) view.findViewById(R.id.editTcText);
		final Bundle datalar = getArguments();
		// Snvkod must be present and numeric after trimming, because parseInt throws on anything
		// else, e.g. " 12 " gives 12.
		final String snvkod = datalar.getString("Snvkod").trim();
	    bun = new Bundle();
	   	bun.putInt("Snvkod", Integer.parseInt(snvkod));
	    snvTxtView.setText(datalar.getString("SINAV"));
	    cd = new ConnectionDetector(getActivity());
		((DrawerActvityV4)getActivity()).frgManager.beginTransaction().addToBackStack("FSinavTcKontrolJson").commit();
	    kontrolBtn.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View clickedView)
			{
				TC = EditTc.getText().toString();
				// The number is stored in bun before validation, so bun holds the last entered
				// text even when it is rejected.
				bun.putString("TC", TC);
				InternetVarmi = cd.isConnectingToInternet();
				if (InternetVarmi)
				{
					// Once the number is valid, an ADM value other than the three handled ones
					// does nothing and shows no message.
					if (TcKontrol.TcDogrulaV2(TC)) 
					{
						// Sınav adımına göre sonuç, TC ve sınav kodu ile sorgulanıyor
						if(datalar.getString("ADM").equals("BSVSNC"))
						{
							SonucGetir(TC,snvkod,"BSVSNC");
						}
						else if(datalar.getString("ADM").equals("YZLSNC"))
						{
							SonucGetir(TC,snvkod,"YZLSNC");
						}
						else if(datalar.getString("ADM").equals("MLKSNC"))
						{
							SonucGetir(TC,snvkod,"MLKSNC");
						}
					}
					else
					{
						InternetKontrolEt.HataToast(getActivity(), "TC Kimlik Numaras\u0131 Ge\u00e7erli De\u011fildir", Toast.LENGTH_LONG);
					}
				}
				else
				{
					InternetKontrolEt.showAlertDialog(getActivity(), "L\u00fctfen \u0130nternet Ba\u011flant\u0131n\u0131z\u0131 Kontrol Ediniz", null, false);		                                
				}
			}
	    });
		return view;
	}
	/**
	 * Creates a fresh FSinavIslem for each query and passes the exam step through to the service.
	 * The callback runs from onPostExecute only with a non-null list while this fragment is added.
	 */
	public void SonucGetir (String tc,String snvkod,String adim)
	{
		FsinavIslem = new FSinavIslem();
		asyncSonucTemel = new AsyncSonucTemel(getActivity(),new IslemlerBittiInterface()
		{
			@Override
			public void islemBitti(ArrayList<SonucTemel> list)
			{
				if (list.size()>0)
				{
					// The list is stored in bun under the key FSinavIslem reads, so that fragment
					// also receives Snvkod and TC.
					bun.putSerializable("SonucTemel", list);
					FsinavIslem.setArguments(bun);
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					((DrawerActvityV4)getActivity()).frgManager.beginTransaction().addToBackStack("FSinavIslem").commit();
					// Replaces the content frame on this fragment's manager. The separate
					// transaction above only adds a back-stack entry on the activity's manager.
					fragmentTransaction.replace(R.id.content_frame, FsinavIslem);
					fragmentTransaction.commit();
				}
				else
				{
					InternetKontrolEt.UyariToast(getActivity(), "Girdi\u011finiz TC Kimlik Numaras\u0131 Kay\u0131tlarda Bulunamad\u0131", Toast.LENGTH_LONG);		                    	
				}
			}
		});
		asyncSonucTemel.execute(tc,snvkod,adim);
	}
	/**
	 * Parameters are the number, exam code and step, in that order. The dialog opens in
	 * onPreExecute and closes first thing in onPostExecute, before the result is checked.
	 */
	protected class AsyncSonucTemel  extends AsyncTask<String, JSONObject, ArrayList<SonucTemel>>
	{
		Context context;
		public IslemlerBittiInterface callbackYapilcakYer;
		ProgressDialogAsyn prodialog; 
		String Tc,Snvkod,Snvadm;
	    public AsyncSonucTemel(Context cxt,IslemlerBittiInterface islemlerBittiInterface) 
	    {
	        context = cxt;
	        this.callbackYapilcakYer = islemlerBittiInterface;
	    }
	    @Override
	    protected void onPreExecute() 
	    {
	        super.onPreExecute();
	        prodialog = new ProgressDialogAsyn(context,"S\u0131nav Sonucunuz Getiriliyor...");
		    prodialog.ProgressDialog();
	    }
	 
	    @Override
	    protected void onPostExecute(ArrayList<SonucTemel> resultSonucTemel)
	    {
	        prodialog.Dismiss();
	        // A null result, from any failure in doInBackground, skips the callback and shows no
	        // message. So does a screen already left.
	        if (resultSonucTemel!=null && isAdded()) 
	        {
	            Log.e("onPostExecute", "resultSonucTemel dolu");
	            callbackYapilcakYer.islemBitti(resultSonucTemel);
				// Hides the keyboard after the callback has swapped in the results screen.
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(EditTc.getWindowToken(), 0);
	        } 
	    }
	    @Override
	    protected ArrayList<SonucTemel> doInBackground(String... gelenler) 
	    {
	        JsonService api = new JsonService();
	        ArrayList<SonucTemel> arrayList = null;
	        Tc=gelenler[0];
	        Snvkod=gelenler[1];
	        Snvadm=gelenler[2];
	        
	        // Any exception, from the request or from the conversion, is logged and leaves
	        // arrayList null.
	        try 
	        {
	        	JSONObject jsonObj = api.sinavSonuc(Tc,Snvkod,Snvadm,"","");
	            ConvertJSONToList parser = new ConvertJSONToList();
	            arrayList = parser.ArraySonucTemel(jsonObj);
	        }
	        catch (Exception e) 
	        {
	            Log.d("AsynSonucTemel", String.valueOf(e.getMessage()));
	        }
	        return arrayList;
	    }
	}
}
