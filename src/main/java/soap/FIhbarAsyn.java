/*
 * Builds a report form in a Fragment that fills two linked spinners from a SOAP web service and
 * then posts the form through another SOAP call. onCreateView binds the views and starts
 * MernisTask, whose list becomes the adapter of ilSpin. Picking a real row there starts
 * MernisILCETask with that row's parsed code, and its list becomes the adapter of ilceSpin. The
 * Boolean flags secildimiIL and secildimiILCE, set by the two selection listeners, gate the
 * button, which runs IhbarTask on the value of IhbarEt. Each task does its network exchange in
 * doInBackground and shows a ProgressDialogAsyn from onPreExecute until onPostExecute on the UI
 * thread.
 */
package soap;

import adapters.MyILAdapter;
import adapters.MyIlceAdapter;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.talbeza.ihbar.R;

import java.io.IOException;
import java.util.ArrayList;

import kontroller.ProgressDialogAsyn;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import evletix.IL;
import evletix.ILCE;
import evletix.Ihbar;

/**
 * The fragment is its own listener for ilSpin selections and for focus changes of EditAciklama,
 * and it carries the TextWatcher callbacks. ilceSpin gets a separate anonymous listener so that
 * each spinner updates its own flag.
 */
public class FIhbarAsyn extends Fragment implements AdapterView.OnItemSelectedListener, TextWatcher, View.OnFocusChangeListener {
	
    IL iller;
    ILCE ilceler;
    Ihbar ihbar;
    EditText EditTc,EditAdi,EditSoyadi,EditAciklama,Editposta,EditAdres,EditTelno,Editilkodu;
    CheckedTextView checkedTextView1;
    Spinner ilSpin, ilceSpin;
    /**
     * Both lists are written on background threads by MernisTask and MernisILCETask and handed to
     * onPostExecute, where each becomes the data of a spinner adapter.
     */
    ArrayList<IL> ILlist;
    ArrayList<ILCE> ILCElist;
    IL SeciliIL;
    ILCE SeciliILCE;
    MyILAdapter iladapter;
    MyIlceAdapter ilceadapter;
    ProgressDialog progressDialog;
    
    /**
     * Both flags stay false until a real row is chosen. The button submits only when both are true
     * and the description is non-empty. Choosing a new ilSpin row resets secildimiILCE because
     * ilceSpin is then reloaded.
     */
    Boolean secildimiIL=false, secildimiILCE=false;
    Button btn;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.jihbar, container, false);	
		// Requests portrait orientation for the whole host activity, not only for this fragment.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ilSpin = (Spinner) view.findViewById(R.id.ilSpin);
        ilceSpin = (Spinner) view.findViewById(R.id.ilceSpin);
        EditTc = (EditText) view.findViewById(R.id.editTc);
        EditAdi = (EditText)view.findViewById(R.id.editAdi);
        EditSoyadi = (EditText)view.findViewById(R.id.editSoyadi);
        EditAciklama = (EditText)view.findViewById(R.id.editAciklama);
        Editposta = (EditText)view.findViewById(R.id.editEposta);
        EditAdres = (EditText)view.findViewById(R.id.editIkamet);
        EditTelno = (EditText)view.findViewById(R.id.editTelno);
        Editilkodu = (EditText)view.findViewById(R.id.editilkodu);
        checkedTextView1 = (CheckedTextView)view.findViewById(R.id.checkedTextView1);
        btn = (Button)view.findViewById(R.id.sorgulaBtn);
        
        // EditAciklama is the only field wired to onFocusChange, and ilSpin uses this fragment's
        // own onItemSelected.
        EditAciklama.setOnFocusChangeListener(this);
        ilSpin.setOnItemSelectedListener(this);
        ilceSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                
                    // Position 0 is the prompt row added by MernisILCETask, so only later rows
                    // count. Selecting position 0 leaves the flag as it was.
                    if (position>0) {
                    	secildimiILCE=true;
                    } 
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            	secildimiILCE=false;
            }
			
        });
        // Loads the ilSpin rows once per view creation. ilceSpin stays empty until an ilSpin row
        // is picked.
        new MernisTask().execute();
        
        btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in a fixed order, so only the first missing item is reported.
				// With no ilSpin choice and an empty description, only the il toast appears and
				// focus moves to ilSpin.
				if (EditAciklama.getText().toString().length()!=0 && secildimiIL && secildimiILCE) {
					// IhbarEt is evaluated on the UI thread, and its value becomes ihbar[0] in
					// IhbarTask.doInBackground.
					new IhbarTask().execute(IhbarEt());
				} else if (secildimiIL==false) {
					Toast.makeText(getActivity(), "Lütfen il seçiniz", Toast.LENGTH_SHORT).show();
					ilSpin.requestFocus();
				} else if (secildimiILCE==false) {
					Toast.makeText(getActivity(), "Lütfen ilçe seçiniz", Toast.LENGTH_SHORT).show();
					ilceSpin.requestFocus();
				} else if (EditAciklama.getText().toString().length()==0) {
					Toast.makeText(getActivity(), "Olay özeti boş geçilemez.",Toast.LENGTH_LONG).show();
					EditAciklama.requestFocus();
				}
			}
		});
		return view;
		
	}
	public Ihbar IhbarEt() {
		return null;
	}
    @Override
	public void afterTextChanged(Editable s) {
        // Each call warns while the trimmed length differs from 11. Typing 11 characters one by
        // one gives a warning after each of the first ten and none after the eleventh.
        String tcKey = EditTc.getText().toString().trim();
        	    
        if (tcKey.length()!=11) {
        	Toast.makeText(getActivity(), "TC Kimlik Numarası 11 karakter olmalıdır. ", Toast.LENGTH_SHORT).show();
		}
    }
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {
		if (EditTc.getText().toString().equals("")) {
			
		}
	}
	
    public void FocusKontrol(int vievId,boolean odak, EditText editX, String Mesaj) {
		
		// Mesaj is shown only when the field has just lost focus (odak false) and is empty.
		// Gaining focus never warns.
		if (!odak && editX.getText().length()==0) {
			Toast.makeText(getActivity(), Mesaj, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Switching on the view id lets more fields share this listener. Only R.id.editAciklama is
		// handled.
		switch(v.getId()){
			case R.id.editAciklama:
				FocusKontrol(R.id.editAciklama,hasFocus, EditAciklama,"Olay özeti boş geçilemez.");
			break;
		}
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The row with an empty code only says the provinces could not be loaded
		if (position>0 && ((IL)ilSpin.getSelectedItem()).getIlkod().length()>0) {
		SeciliIL=(IL)ilSpin.getSelectedItem();
        String ss = SeciliIL.getIlkod();
        // The code string is parsed to an int for pIlKod, so a code of "06" is sent as 6.
        new MernisILCETask().execute(Integer.parseInt(ss));
        secildimiIL=true;
        // The previous province's districts no longer count
        secildimiILCE=false;
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Called when ilSpin loses its selection, for example after its adapter is replaced with
		// an empty one. secildimiILCE is left unchanged here.
		secildimiIL=false;
	}
	
	/**
	 * Sends one Ihbar to the ihbar156 operation. The result is 1 when the reply body is not a
	 * SoapFault, and null on a fault or on an IO or parse failure.
	 */
	private class IhbarTask extends AsyncTask<Ihbar,Void,Integer>{
		
		private String METHOD_NAME = "ihbar156";
	    private String NAMESPACE = "http://tempuri.org/";
	    private String URL = "https://mobile-service.example/MOBILServis/MOBILServis.asmx";
	    String SOAP_ACTION = "http://tempuri.org/ihbar156";
	    
	    ProgressDialogAsyn prodialog;
	    
		@Override
		protected void onPreExecute() {
				super.onPreExecute();
				// onPreExecute runs on the UI thread before doInBackground, so prodialog is
				// already set when onPostExecute dismisses it.
				prodialog=new ProgressDialogAsyn(getActivity(),"İhbar kaydediliyor");
				prodialog.ProgressDialog();
		}
		@Override
		protected void onPostExecute(Integer kayitSonuc) {
			super.onPostExecute(kayitSonuc);
			// Only a non-null result shows the success toast, but the dialog is dismissed in every
			// case.
			if (kayitSonuc!=null)
			{
				Log.e("onPostExecute","İhbar başarılı");
				Toast.makeText(getActivity(), "İhbar başarılı!", Toast.LENGTH_LONG).show();
			}
			prodialog.Dismiss();
		}
		@Override
		protected Integer doInBackground(Ihbar... ihbar) {
			try {
	    	    // permitAll changes the policy of the calling thread only, which here is the
	    	    // AsyncTask worker. The change is skipped at or below GINGERBREAD.
	    	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
	    	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    	        StrictMode.setThreadPolicy(policy);
	    	    }
	    	    
	    	    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                Ihbar ihbr=ihbar[0];
                // Each Ihbar field becomes a named SOAP property. ksoap2 sends the names as
                // element names, so they must match the operation's parameters.
                request.addProperty("Olyyerkod", ihbr.Olyyerkod);
				request.addProperty("Olyack", ihbr.Olyack);
				request.addProperty("Adi", ihbr.Adi);
				request.addProperty("Soyadi", ihbr.Soyadi);
				request.addProperty("Tc", ihbr.Tc);
				request.addProperty("Ikmadr", ihbr.Ikmadr);
				request.addProperty("Tlfulkkod", ihbr.Tlfulkkod);
				request.addProperty("Tlfilkod", ihbr.Tlfilkod);
				request.addProperty("Tlfnmr", ihbr.Tlfnmr);
				request.addProperty("Epstadr", ihbr.Epstadr);
				request.addProperty("Bsvblgip", ihbr.Bsvblgip);
				
	    	    // dotNet true makes ksoap2 serialize in the style an ASP.NET service expects.
	    	    // IhbarTask and MernisILCETask use SOAP 1.0 envelopes, while MernisTask uses SOAP
	    	    // 1.1.
	    	    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
	    	 	envelope.dotNet = true;
	    	    envelope.setOutputSoapObject(request);
	    	    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		    		
	    	    // Blocks the worker thread until the reply has been parsed into the envelope.
	    	    androidHttpTransport.call(SOAP_ACTION, envelope);
		    		
	    	    // A SoapFault body only logs its faultstring and then falls through to the final
	    	    // return.
	    	    if (envelope.bodyIn instanceof SoapFault) {
				   	String str=((SoapFault) envelope.bodyIn).faultstring;
				    Log.i("SOAP SONUÇ",str);
	    	    } else {
	    	    	Log.d("SOAP HATA", String.valueOf((SoapObject)envelope.bodyIn));
	    	    	return 1;
	    	    }
	    	   
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("IOException", e.getStackTrace().toString());
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				Log.e("XmlPullParserException", e.getStackTrace().toString());
			} 
				// A fault or a failed exchange is no saved report
				return null;
		}
	}
	/**
	 * Queries mernisSorgula with the chosen ilSpin code and returns ILCE rows. The first is a
	 * prompt row with code "00". After it comes either one row per returned property or, when the
	 * result is null, a single row with an empty code.
	 */
	private class MernisILCETask extends AsyncTask<Integer, Void, ArrayList<ILCE> >{
		
		private String METHOD_NAME = "mernisSorgula";
	    private String NAMESPACE = "http://tempuri.org/";
	    private String URL = "https://mobile-service.example/MOBILServis/MOBILServis.asmx";
	    String SOAP_ACTION = "http://tempuri.org/mernisSorgula";
	    
	    ProgressDialogAsyn prodialog;
	    
		/**
		 * Holds the request code taken from params[0] while doInBackground runs.
		 */
		public int ILkod;
	    
		@Override
		protected void onPostExecute(ArrayList<ILCE> resultILCE) {
			super.onPostExecute(resultILCE);
			// doInBackground returns the list it created at its start. After a failed call the
			// adapter is therefore replaced with an empty list, which clears the old rows.
			if (resultILCE!=null)
			{
				Log.e("onPostExecute","resultILCE dolu");
					ilceadapter=new MyIlceAdapter(getActivity(), android.R.layout.simple_list_item_single_choice, resultILCE);
					ilceadapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
					// Setting a new adapter moves ilceSpin back to position 0, the prompt row,
					// which matches the reset of secildimiILCE in onItemSelected.
					ilceSpin.setAdapter(ilceadapter);
			}
			prodialog.Dismiss();
		}
		@Override
		protected void onPreExecute() {
				super.onPreExecute();
				prodialog=new ProgressDialogAsyn(getActivity(),"İlçeler Yükleniyor...");
				prodialog.ProgressDialog();
		}
		@Override
		protected ArrayList<ILCE> doInBackground(Integer... params) {
				try {
					ILkod=params[0];
					// A failed query then returns no districts, not the previous province's
					ILCElist=new ArrayList<ILCE>();
		    	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
		    	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    	        StrictMode.setThreadPolicy(policy);
		    	    }
		    	    
		    	    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		    	    request.addProperty("pIlKod", ILkod);
	    	    	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
	    	    	envelope.dotNet = true;
	    	    	envelope.setOutputSoapObject(request);
	    	    	HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		    		
	    	    	androidHttpTransport.call(SOAP_ACTION, envelope);
		    		// getResult gives the response's result element. Each of its properties is
		    		// read as a SoapObject holding birimad and ilkod.
		    		SoapObject results = (SoapObject)envelope.getResult();
		    		// Prompt entry shown first in the spinner
		    		ILCE ilk=new ILCE();
		    		ilk.setBirimad("İlçeyi seçiniz");
		    		ilk.setIlkod("00");
		    		ILCElist.add(ilk);
		    		if (results==null)
		    		{
		    			Log.e("ILCE","Sonuç Boş");
		    			ILCE ilce=new ILCE();
		    			ilce.setBirimad("İnternet bağlantınızı kontrol ediniz.");
		    			ilce.setIlkod("");
		    			ILCElist.add(ilce);
		    		} else {
		    			Log.e("ILCE","Sonuç Dolu");
		    			for(int i=0;i<results.getPropertyCount();++i)
		    			{
		    	            SoapObject ILCEObj = (SoapObject) results.getProperty(i);
		    				ILCE ilce=new ILCE();
		    				ilce.setBirimad(ILCEObj.getProperty("birimad").toString());
		    				ilce.setIlkod(ILCEObj.getProperty("ilkod").toString());
		    				ILCElist.add(ilce);
		    				
		    			}
		    		}
					
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("IOException", e.getStackTrace().toString());
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					Log.e("XmlPullParserException", e.getStackTrace().toString());
				} 
				
				return ILCElist;
			}
		
	}
	/**
	 * Loads the ilSpin rows from mernisSorgula. The String params are not read, and pIlKod is the
	 * field ILkod, which nothing in this task assigns, so it carries the int default 0.
	 */
	private class MernisTask extends AsyncTask<String, Void, ArrayList<IL> >{
		
		private String METHOD_NAME = "mernisSorgula";
	    private String NAMESPACE = "http://tempuri.org/";
	    private String URL = "https://mobile-service.example/MOBILServis/MOBILServis.asmx";
	    String SOAP_ACTION = "http://tempuri.org/mernisSorgula";
	    
	    ProgressDialogAsyn prodialog;
	    
		int ILkod;
	    
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			prodialog=new ProgressDialogAsyn(getActivity(),"İller Yükleniyor...");
			prodialog.ProgressDialog();
		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		@Override
		protected ArrayList<IL> doInBackground(String... params) {
			try {
	    	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
	    	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    	        StrictMode.setThreadPolicy(policy);
	    	    }
	    	    
	    	    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
	    	    request.addProperty("pIlKod", ILkod);
    	    	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    	    	envelope.dotNet = true;
    	    	envelope.setOutputSoapObject(request);
    	    	HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
	    		
    	    	androidHttpTransport.call(SOAP_ACTION, envelope);
    	        // ILlist is created only after the call returns. If the call throws, the method
    	        // returns the earlier ILlist, which is null on the first run, so onPostExecute
    	        // then skips the adapter.
    	        ILlist=new ArrayList<IL>();
    	        IL ilcem=new IL();
	    		SoapObject ile = (SoapObject)envelope.getResult();
	    		// Prompt entry shown first in the spinner
	    		IL ilk=new IL();
	    		ilk.setBirimad("İli seçiniz");
	    		ilk.setIlkod("00");
	    		ILlist.add(ilk);
	    		if (ile==null)
	    		{
	    			Log.e("SoapObject","Sonuç Boş");
	    			ilcem=new IL();
	    			ilcem.setBirimad("İnternet bağlantınızı kontrol ediniz.");
	    			ilcem.setIlkod("");
	    			ILlist.add(ilcem);
	    		} else {
	    			Log.e("ILLER","Sonuç Dolu");
	    			for(int i=0;i<ile.getPropertyCount();++i)
	    			{
	    	            SoapObject ILObj = (SoapObject) ile.getProperty(i);
	    	            ilcem=new IL();
    	            	ilcem.setBirimad(ILObj.getProperty("birimad").toString());
    	            	ilcem.setIlkod(ILObj.getProperty("ilkod").toString());
    	            	ILlist.add(ilcem);
	    			}
	    		}
				
				
			} catch (NullPointerException e) {
		 		e.printStackTrace();
		 		Log.e("NullPointerException", e.getStackTrace().toString());
		 	} catch (IOException e) {
				e.printStackTrace();
				Log.e("IOException", e.getStackTrace().toString());
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				Log.e("XmlPullParserException", e.getStackTrace().toString());
			} 
			
			return ILlist;
		}
		@Override
		protected void onPostExecute(ArrayList<IL> result) {
			super.onPostExecute(result);
			// When the list exists, its rows replace the adapter, prompt row included, and ilSpin
			// returns to position 0, which onItemSelected ignores.
			if (result!=null)
			{
				Log.e("onPostExecute","result dolu");
					iladapter=new MyILAdapter(getActivity(), android.R.layout.simple_list_item_single_choice, result);
					iladapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
					ilSpin.setAdapter(iladapter);
			}
			prodialog.Dismiss();
		}
		
	}

}
