/*
 * Turns JSONObject replies, such as the one JsonService returns in FTeminYeni, into model objects,
 * maps or a Boolean. No state is shared between calls, and each method builds a fresh result.
 * NullOrEmpty and YerAlani turn blank or null text into "-" so screens never show an empty field.
 */
package kontroller;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evletix.AktifSinav;
import evletix.IL;
import evletix.ILCE;
import evletix.Ihale;
import evletix.SonucTemel;

/**
 * Converts service responses into lists. Every method reads the array under the "Value" key, except
 * the two places conversions, which read the places service's "results" and "result". On a
 * JSONException, it logs and returns the items parsed so far.
 */
public class ConvertJSONToList {

	/**
	 * Reads upper-case keys and null-checks every field, so a JSON null becomes "-" instead of
	 * stopping the loop.
	 */
	public ArrayList<Ihale> IhaleArrayList(JSONObject json) {
		ArrayList<Ihale> ihalelist = new ArrayList<Ihale>();
		try {
			JSONArray arrayJson = json.getJSONArray("Value");
			Ihale ihale = new Ihale();		
			for (int i = 0; i < arrayJson.length(); i++) {
				JSONObject o = arrayJson.getJSONObject(i);
				ihale = new Ihale();
				
				String atr="";
				String itnm="";
				String snrmr="";
				String mkt="";
				
				// The date text must be at least 12 characters in year-month-day-hour-minute
				// order. For example, "201403150930" becomes "15.03.2014 09:30". A shorter value
				// throws StringIndexOutOfBoundsException, which is not caught here and reaches the
				// caller.
				if(o.isNull("IHLTRHZMN"))
				{
					// atr is still "" here, so this yields "-".
					atr=NullOrEmpty(atr);
				}
				else
					atr=o.getString("IHLTRHZMN").substring(6, 8) + "."
							+ o.getString("IHLTRHZMN").substring(4, 6) + "." 
							+ o.getString("IHLTRHZMN").substring(0, 4) + " "
							+ o.getString("IHLTRHZMN").substring(8,10) + ":"
							+ o.getString("IHLTRHZMN").substring(10,12);
				
				if (o.isNull("IHLMKT"))
					mkt=NullOrEmpty(mkt);
				else
					mkt = o.getString("IHLMKT").trim();
				
				if (o.isNull("IHLTNM"))
					itnm=NullOrEmpty(itnm);
				else
					itnm = o.getString("IHLTNM").trim();
				
				if (o.isNull("SIRNMR"))
					snrmr=NullOrEmpty(snrmr);
				else
					snrmr = o.getString("SIRNMR").trim();			
				
				ihale.setIhltnm(itnm);
				ihale.setIhlmkt(mkt);
				ihale.setIhltrhzmn(atr);
				ihale.setSirnmr(snrmr);
				ihalelist.add(ihale);
				
			}
		} catch (JSONException e) {
			 Log.e("JSONParser => parseDepartment", e.getMessage());
		}
		return ihalelist;
	}
	
	
	/**
	 * An empty string becomes "-", and any other string is returned unchanged. Every caller here
	 * passes a non-null string.
	 */
	public String NullOrEmpty(String str)
	{
		String etxt;
		if(str.length()==0 || str.equals(null))
		{
			etxt="-";
			return etxt;
		}
		else
			etxt=str;
		return etxt;
	}
	/**
	 * Reads lower-case keys with no null checks, so a missing key ends the loop at that record.
	 * The date is reformatted exactly as in IhaleArrayList.
	 */
	public ArrayList<Ihale> IhaleDetayArrayList(JSONObject json) {
		ArrayList<Ihale> ihalelist = new ArrayList<Ihale>();
		try {
			JSONArray arrayJson = json.getJSONArray("Value");
			Ihale ihale = new Ihale();
			
			for (int i = 0; i < arrayJson.length(); i++) {
				JSONObject o = arrayJson.getJSONObject(i);
				ihale = new Ihale();
				String atr = o.getString("ihltrhzmn").substring(6, 8) + "."
						+ o.getString("ihltrhzmn").substring(4, 6) + "." 
						+ o.getString("ihltrhzmn").substring(0, 4) + " "
						+ o.getString("ihltrhzmn").substring(8,10) + ":"
						+ o.getString("ihltrhzmn").substring(10,12);
				ihale.setIhltnm(o.getString("ihltnm").trim());
				ihale.setIhlmkt(o.getString("ihlmkt").trim());
				ihale.setIhltrhzmn(atr.trim());
				ihale.setSirnmr(o.getString("sirnmr").trim());
				ihale.setIrttlfnmr(o.getString("irttlfnmr").trim());
				ihale.setTslyer(o.getString("tslyer").trim());
				ihale.setBrladi(o.getString("brladi").trim());
				ihale.setGcctmn(o.getBoolean("gcctmn"));
				ihale.setAck(o.getString("ack").trim());
				ihalelist.add(ihale);
			}
		} catch (JSONException e) {
			Log.d("JSONParser => parseDepartment", e.getMessage());
		}
		return ihalelist;
	}
	
	
	/**
	 * All twelve fields are stored as received, with no trimming and no "-" substitution.
	 */
	public ArrayList<SonucTemel> ArraySonucTemel(JSONObject json) {
		ArrayList<SonucTemel> sntemellist = new ArrayList<SonucTemel>();
		try {
			JSONArray arrayJson = json.getJSONArray("Value");	
			SonucTemel sonuctemel = new SonucTemel();			
			for (int i = 0; i < arrayJson.length(); i++) {
				JSONObject o = arrayJson.getJSONObject(i);
				sonuctemel = new SonucTemel();

				sonuctemel.setAdi(o.getString("adi"));
				sonuctemel.setSoyadi(o.getString("soyadi"));
				sonuctemel.setBabaadi(o.getString("babaadi"));
				sonuctemel.setTc(o.getString("tc"));
				sonuctemel.setGkspuan(o.getString("gkspuan"));
				sonuctemel.setMbspuan(o.getString("mbspuan"));
				sonuctemel.setTopsnvpuan(o.getString("topsnvpuan"));
				sonuctemel.setSnvyer(o.getString("snvyer"));
				sonuctemel.setSnf(o.getString("snf"));
				sonuctemel.setSonuc(o.getString("sonuc"));
				sonuctemel.setSnvtrh(o.getString("snvtrh"));
				sonuctemel.setSnvsaat(o.getString("snvsaat"));

				sntemellist.add(sonuctemel);
			}
		} catch (JSONException e) {
			Log.d("JSONParser => SonucTemel", e.getMessage());
		}
		return sntemellist;
	}
	
	
	public ArrayList<AktifSinav> ArrayAktifSinav(JSONObject json) {
		ArrayList<AktifSinav> aktfSnvlist = new ArrayList<AktifSinav>();
		try {
			JSONArray arrayJson = json.getJSONArray("Value");	
			AktifSinav aktifSinav = new AktifSinav();			
			for (int i = 0; i < arrayJson.length(); i++) {
				JSONObject o = arrayJson.getJSONObject(i);	
				aktifSinav = new AktifSinav();
				aktifSinav.setSnvkod(o.getString("snvkod"));
				aktifSinav.setSnvadi(o.getString("snvadi"));
				aktifSinav.setAdi(o.getString("adi"));
				// The value is read as text and then parsed. Only "true", in any case, gives true,
				// while "1" or "yes" give false. A JSON boolean true reads as the text "true".
				aktifSinav.setIsldrm(Boolean.parseBoolean(o.getString("isldrm")));
				aktifSinav.setAdm(o.getString("adm"));
				aktifSinav.setTrh(o.getString("trh"));				
				aktfSnvlist.add(aktifSinav);
			}
		} catch (JSONException e) {
			Log.d("JSONParser => AktifSinav", e.getMessage());
		}
		return aktfSnvlist;
	}	
	
	
	
	/////IHBARLAR
	public Boolean IhbarSonuc(JSONObject json) {
		// Gives true whenever "Value" holds any non-null value, even "" or false. A missing or
		// null "Value" gives false.
		Boolean result=false;
 		try {
			// A JSON null would read as the text "null"
			String strValue=json.isNull("Value") ? null : json.getString("Value");
			if(strValue!=null)
			{
				result=true;
			}
			else 
				result=false;
		} catch (JSONException e) {
			
			Log.d("JSONParser => IhbarSonuc", e.getMessage());
			
		}
		return result;
	}
	
	/////İL
	public ArrayList<IL> ArrayIL(JSONObject json) {
		ArrayList<IL> ILlist = new ArrayList<IL>();
		try {
			JSONArray arrayJson = json.getJSONArray("Value");			
			// Once "Value" has been read as an array, the list starts with this prompt entry coded
			// "00", so real provinces begin at index 1. If "Value" is missing, the exception comes
			// first and the list is empty.
			IL il = new IL();
			il.setBirimad("İli Seçiniz");
			il.setIlkod("00");
			ILlist.add(il);
			for (int i = 0; i < arrayJson.length(); i++) {
				JSONObject o = arrayJson.getJSONObject(i);	

				il = new IL();
				il.setBirimad(o.getString("birimad").trim());
				il.setIlkod(o.getString("ilkod").trim());

				ILlist.add(il);
			}
		} catch (JSONException e) {
			Log.d("JSONParser => ILlist", e.getMessage());
		}
		return ILlist;
	}	
	/////ILCE
	public ArrayList<ILCE> ArrayILCE(JSONObject json) {
		ArrayList<ILCE> ILCElist = new ArrayList<ILCE>();
		try {
			JSONArray arrayJson = json.getJSONArray("Value");			
			// The same prompt entry, coded "00", with no district code set. Real districts begin
			// at index 1.
			ILCE ilce2 = new ILCE();
			ilce2.setBirimad("İlçeyi Seçiniz");
			ilce2.setIlkod("00");
			ILCElist.add(ilce2);
			for (int i = 0; i < arrayJson.length(); i++) {
				JSONObject o = arrayJson.getJSONObject(i);	
				ILCE ilce= new ILCE();
				ilce.setBirimad(o.getString("birimad").trim());
				ilce.setIlkod(o.getString("ilkod").trim());
				ilce.setIlcekod(o.getString("ilcekod").trim());
				ILCElist.add(ilce);
			}
		} catch (JSONException e) {
			Log.d("JSONParser => ILCElist", e.getMessage());
		}
		return ILCElist;
	}

	/////YERLER
	/**
	 * Reads the places under "results" of a nearbysearch reply, in the service's order (nearest
	 * first). A missing name or vicinity is shown as "-".
	 */
	public ArrayList<HashMap<String, String>> YerlerArrayList(JSONObject json) {
		ArrayList<HashMap<String, String>> yerlist = new ArrayList<HashMap<String, String>>();
		try {
			JSONArray arrayJson = json.getJSONArray("results");
			for (int i = 0; i < arrayJson.length(); i++) {
				JSONObject o = arrayJson.getJSONObject(i);
				HashMap<String, String> yer = new HashMap<String, String>();
				yer.put("name", YerAlani(o, "name"));
				yer.put("vicinity", YerAlani(o, "vicinity"));
				// Unlike name and vicinity, "reference" is required. A place without it ends the
				// loop, and only the earlier places are kept.
				yer.put("reference", o.getString("reference"));
				yerlist.add(yer);
			}
		} catch (JSONException e) {
			Log.d("JSONParser => Yerler", e.getMessage());
		}
		return yerlist;
	}

	/**
	 * One place's details under "result", with the keys ListYerDetay reads. A missing field,
	 * coordinates included, is "-".
	 */
	public HashMap<String, String> YerDetay(JSONObject json) {
		HashMap<String, String> yer = new HashMap<String, String>();
		try {
			JSONObject o = json.getJSONObject("result");
			// A missing geometry or location is replaced by an empty object, so lat and lng become
			// "-" instead of raising an exception.
			JSONObject konum = o.isNull("geometry") ? null : o.getJSONObject("geometry").optJSONObject("location");
			if (konum == null)
				konum = new JSONObject();
			yer.put("lat", YerAlani(konum, "lat"));
			yer.put("lng", YerAlani(konum, "lng"));
			yer.put("name", YerAlani(o, "name"));
			yer.put("icon", YerAlani(o, "icon"));
			yer.put("vicinity", YerAlani(o, "vicinity"));
			yer.put("formatted_address", YerAlani(o, "formatted_address"));
			// The service's "formatted_phone_number" is stored under the shorter key
			// "formatted_phone".
			yer.put("formatted_phone", YerAlani(o, "formatted_phone_number"));
			yer.put("international_phone_number", YerAlani(o, "international_phone_number"));
			yer.put("website", YerAlani(o, "website"));
			// A numeric rating comes back as text, for example 4.5 becomes "4.5".
			yer.put("rating", YerAlani(o, "rating"));
			yer.put("url", YerAlani(o, "url"));
		} catch (JSONException e) {
			Log.d("JSONParser => YerDetay", e.getMessage());
		}
		return yer;
	}

	/**
	 * isNull is true both for an absent key and for a JSON null. Trimming first means
	 * whitespace-only text also becomes "-", for example "  " becomes "-".
	 */
	private String YerAlani(JSONObject o, String alan) throws JSONException {
		if (o.isNull(alan))
			return NullOrEmpty("");
		return NullOrEmpty(o.getString(alan).trim());
	}
}
