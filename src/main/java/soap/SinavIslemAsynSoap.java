/*
 * Runs a single SOAP request to a .NET web service on a background thread and turns each record in
 * the reply into a SonucTemel. onPreExecute shows a progress dialog, doInBackground builds and
 * sends the request from three arguments, and each child of the reply goes through Kontrolet,
 * which appends to the shared listSnc field. onPostExecute closes the dialog and passes a non-null
 * list to the callback given to the constructor. Kontrolet relies on listSnc already being
 * created, so it only works after doInBackground has made the list.
 */
package soap;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import kontroller.IslemlerBittiInterface;
import kontroller.ProgressDialogAsyn;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import evletix.SonucTemel;

public class SinavIslemAsynSoap extends AsyncTask<Object, Void, ArrayList<SonucTemel>> {

    private String METHOD_NAME = "sinavSonuc";
    private String NAMESPACE = "http://tempuri.org/";
    private String URL = "https://service.example/MOBILServis/MOBILServis.asmx";
    /**
     * The action string is NAMESPACE followed by METHOD_NAME, so changing one of them means
     * changing it here too.
     */
    String SOAP_ACTION = "http://tempuri.org/sinavSonuc";

    SonucTemel sonucTemel;
    Context context;
    ProgressDialogAsyn prodialog;
    public String Tc;
    public int Snvkod;
    public  String Snvadm;
    public ArrayList<SonucTemel> listSnc;
    /**
     * onPostExecute calls this without a null check, so the constructor must be given a non-null
     * callback.
     */
    public IslemlerBittiInterface callbackYapilcakYer=null;

    public SinavIslemAsynSoap(Context cxt, IslemlerBittiInterface islemlerBittiInterface) {
        this.context = cxt;
        this.callbackYapilcakYer = islemlerBittiInterface;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before doInBackground starts, so the dialog is visible for the
        // whole call.
        prodialog = new ProgressDialogAsyn(context, "Sınav Sonucunuz Yükleniyor...");
        prodialog.ProgressDialog();
    }

    @Override
    protected void onPostExecute(ArrayList<SonucTemel> resultSonucTemel) {
        // The dialog is dismissed on every outcome, including a null result.
        prodialog.Dismiss();
        // The list is still null when a caught exception is thrown before it is created, and in
        // that case no callback runs.
        if(resultSonucTemel!=null) {
            Log.e("onPostExecute", "resultSonucTemel dolu");
            callbackYapilcakYer.islemBitti(resultSonucTemel);
        }
    }

    @Override
    protected ArrayList<SonucTemel> doInBackground(Object... gelenler) {
        try {

            // Relaxes StrictMode thread checks for the worker thread on SDK levels above
            // Gingerbread.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            // Callers must pass a String, an Integer and a String in this order; the (int) cast
            // unboxes an Integer, and any other type throws ClassCastException.
            Tc = (String) gelenler[0];
            Snvkod = (int) gelenler[1];
            Snvadm = (String) gelenler[2];

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Property names go out exactly as written ("Tc", "snvkod", "snvAdm") and must match
            // the service's parameter names.
            request.addProperty("Tc", Tc);
            request.addProperty("snvkod", Snvkod);
            request.addProperty("snvAdm", Snvadm);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            envelope.dotNet = true; //(.Net based webservices olduğu için böyle yapmamız gerekiyor)
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);//webservisin URL'si
            androidHttpTransport.call(SOAP_ACTION, envelope);

            Object sinavsonuc = envelope.bodyIn;
            // The result is treated as a container whose children are the individual result
            // records.
            SoapObject StringSnc = (SoapObject) envelope.getResult();

            // A fault body is only logged here, and processing continues.
            if (envelope.bodyIn instanceof SoapFault) {
                String str = ((SoapFault) envelope.bodyIn).faultstring;
                Log.i("SOAP SONUÇ", str);
            } else {
                Log.d("SOAP GELEN DEGER", String.valueOf(sinavsonuc));
            }

            // The list is created only after the call returns, so a failed call leaves it null
            // rather than empty.
            listSnc = new ArrayList<SonucTemel>();
            SoapObject result;

            // Sinav Sonuc Tek tek cek
            if (StringSnc.getPropertyCount() > 0) {
                // Children are handled in reply order; for example, a result with three children
                // runs i = 0, 1, 2 and produces three records.
                for (int i = 0; i < StringSnc.getPropertyCount(); i++) {
                    result = (SoapObject) StringSnc.getProperty(i);
                    Kontrolet(result);
                }
            }
        } catch (SoapFault fault) {
            // Caught exceptions are only logged, so the method still returns whatever listSnc
            // holds at that point.
            String xmlString = fault.faultstring;
            Log.e("SoapFault Hatası", xmlString);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("IOException", e.getStackTrace().toString());

        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Log.e("XmlPullParserException", e.getStackTrace().toString());
        }
        // The return value can be null, empty, or the full list of parsed records.
        return listSnc;
    }

    // Empty fields arrive as "anyType{}" and are shown as "-"
    public SonucTemel  Kontrolet(SoapObject result){
        // Creates a new object on each call; the sonucTemel field keeps only the most recent one.
        sonucTemel = new SonucTemel();
        // Example: if "adi" arrives as anyType{}, it is stored as "-"; if it arrives as "Ali", it
        // is stored unchanged. The other eleven fields below follow the same rule.
        if (result.getProperty("adi").toString().equals("anyType{}")) {
            sonucTemel.setAdi("-");
        } else {
            sonucTemel.setAdi(result.getProperty("adi").toString());
        }
        if (result.getProperty("soyadi").toString().equals("anyType{}")) {
            sonucTemel.setSoyadi("-");
        } else {
            sonucTemel.setSoyadi(result.getProperty("soyadi").toString());
        }
        if (result.getProperty("babaadi").toString().equals("anyType{}")) {
            sonucTemel.setBabaadi("-");
        } else {
            sonucTemel.setBabaadi(result.getProperty("babaadi").toString());
        }
        if (result.getProperty("tc").toString().equals("anyType{}")) {
            sonucTemel.setTc("-");
        } else {
            sonucTemel.setTc(result.getProperty("tc").toString());
        }
        if (result.getProperty("gkspuan").toString().equals("anyType{}")) {
            sonucTemel.setGkspuan("-");
        } else {
            sonucTemel.setGkspuan(result.getProperty("gkspuan").toString());
        }
        if (result.getProperty("mbspuan").toString().equals("anyType{}")) {
            sonucTemel.setMbspuan("-");
        } else {
            sonucTemel.setMbspuan(result.getProperty("mbspuan").toString());
        }
        if (result.getProperty("topsnvpuan").toString().equals("anyType{}")) {
            sonucTemel.setTopsnvpuan("-");
        } else {
            sonucTemel.setTopsnvpuan(result.getProperty("topsnvpuan").toString());
        }
        if (result.getProperty("snvyer").toString().equals("anyType{}")) {
            sonucTemel.setSnvyer("-");
        } else {
            sonucTemel.setSnvyer(result.getProperty("snvyer").toString());
        }
        if (result.getProperty("snf").toString().equals("anyType{}")) {
            sonucTemel.setSnf("-");
        } else {
            sonucTemel.setSnf(result.getProperty("snf").toString());
        }
        if (result.getProperty("sonuc").toString().equals("anyType{}")) {
            sonucTemel.setSonuc("-");
        } else {
            sonucTemel.setSonuc(result.getProperty("sonuc").toString());
        }
        if (result.getProperty("snvtrh").toString().equals("anyType{}")) {
            sonucTemel.setSnvtrh("-");
        } else {
            sonucTemel.setSnvtrh(result.getProperty("snvtrh").toString());
        }
        if (result.getProperty("snvsaat").toString().equals("anyType{}")) {
            sonucTemel.setSnvsaat("-");
        } else {
            sonucTemel.setSnvsaat(result.getProperty("snvsaat").toString());
        }
        // Appending here is what fills the list that doInBackground returns; the return value
        // itself is not used by the loop.
        listSnc.add(sonucTemel);
        return sonucTemel;
    }

}
