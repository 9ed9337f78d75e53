/*
 * Shows a map and, each time the toggle is switched on while no map is held, finds the device's
 * position and marks it with its street address. The handler takes the map from the activity's map
 * fragment, reads coordinates from GPSTracker, and hands them to LocationTask. LocationTask
 * reverse-geocodes them with the platform Geocoder in the background, then adds a green marker and
 * moves the camera. Switching off drops the map reference, so the next switch-on repeats the whole
 * lookup. Static helpers call the web geocoding JSON service: they get addresses from coordinates,
 * raw JSON from an address, and a GeoPoint from that JSON.
 */
package cysadex;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;
import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kontroller.ProgressDialogAsyn;

import maps.GPSTracker;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FMaps extends Fragment implements GoogleMap.OnMarkerClickListener{
	GPSTracker gps;
    List<Address> addresses=null;
	/**
	 * Null until the toggle handler fetches the map. The lookup runs only while it is null, and
	 * switch-off sets it back to null.
	 */
	GoogleMap googleHarita;
	ToggleButton tbtn;
    ProgressDialogAsyn prodialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.goglemaps, container, false);
		tbtn = (ToggleButton)view.findViewById(R.id.toggleButton1);
		tbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean secildiMi)
			{
				if (secildiMi)
				{
			        if (googleHarita == null)
			        {
			             // getMap can return null before the map is ready; the check below then
			             // skips the lookup and the toggle stays on.
			             googleHarita = ((SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.haritafragment)).getMap();
			             if (googleHarita != null)
			             {
			            		gps = new GPSTracker(getActivity());	 
			            		double latitude=0;
			            		double longitude=0;
			            		
			                	
			                    // check if GPS enabled		
			                    if(gps.canGetLocation())
			                    {	 
			                        latitude = gps.getLatitude();
			                        longitude = gps.getLongitude();	 
			                        
			                        Toast.makeText(getActivity(), "Konumunuz bulunuyor...", Toast.LENGTH_LONG).show();	
			                        
			                        // Passed as strings and parsed back to doubles in
			                        // doInBackground.
			                        LocationTask task=new LocationTask();
			                        task.execute(String.valueOf(latitude),String.valueOf(longitude));	        
			                    }
			                    else
			                    {
			                        // can't get location
			                        // GPS or Network is not enabled
			                        // Ask user to enable GPS/network in settings
			                        gps.showSettingsAlert(R.drawable.network);
			                    }	 
			             }
			        }		
				}
				else
				{
					// Markers already placed stay on the map; only the reference is cleared.
					googleHarita=null;
					Toast.makeText(getActivity(), "Konum bulma kapal\u0131", Toast.LENGTH_SHORT).show();		
				}
			}
		});
		((DrawerActvityV4)getActivity()).frgManager.beginTransaction().addToBackStack("FMaps").commit();
		return view;
	}
	
	public static  List<Address> getStringFromLocation(double lat, double lng) throws ClientProtocolException, IOException, JSONException
	{
		// Locale.ENGLISH keeps a decimal point in the query, e.g. 39.925533 rather than the
		// Turkish-locale "39,925533"; %f writes six decimals. The language value is the default
		// locale's language code.
		String address = String.format(Locale.ENGLISH, "http://maps.googleapis.com/maps/api/geocode/json?latlng=%1$f,%2$f&sensor=true&language="+ Locale.getDefault().getLanguage(), lat,lng);
		HttpGet httpGet = new HttpGet(address);
		HttpClient client = new DefaultHttpClient();
		HttpResponse response;
		StringBuilder stringBuilder = new StringBuilder();
		response = client.execute(httpGet);
		HttpEntity entity = response.getEntity();
		Reader stream = new InputStreamReader(entity.getContent(), "UTF-8");
		int b;
		while ((b = stream.read()) != -1) {
			stringBuilder.append((char) b);
		}
		JSONObject jsonObject = new JSONObject(stringBuilder.toString());
		List<Address> retList = new ArrayList<Address>();
		if("OK".equalsIgnoreCase(jsonObject.getString("status")))
		{
			JSONArray results = jsonObject.getJSONArray("results");
			for(int i=0;i<results.length();i++)
			{
				JSONObject result = results.getJSONObject(i);
				String indiStr = result.getString("formatted_address");
				Address addr = new Address(Locale.getDefault());
				addr.setAddressLine(0, indiStr);
				retList.add(addr);
			}
		}
		return retList;
	}

	/**
	 * The address goes into the query exactly as given, so URL encoding is the caller's job.
	 * Network errors are swallowed and leave the buffer empty; parsing that empty text fails, so
	 * the caller gets an empty JSONObject and never null.
	 */
	public static JSONObject getLocationInfo(String address)
	{
		   HttpGet httpGet = new HttpGet("http://maps.google.com/maps/api/geocode/json?address=" +address+"&ka&sensor=false");
		   HttpClient client = new DefaultHttpClient();
		   HttpResponse response;
		   StringBuilder stringBuilder = new StringBuilder();

		   try
		   {
		       response = client.execute(httpGet);
		       HttpEntity entity = response.getEntity();
		       Reader stream = new InputStreamReader(entity.getContent(), "UTF-8");
		       int b;
		       while ((b = stream.read()) != -1) {
		           stringBuilder.append((char) b);
		       }
		   } catch (ClientProtocolException e) {
		   } catch (IOException e) {
		   }

		   JSONObject jsonObject = new JSONObject();
		   try
		   {
		       jsonObject = new JSONObject(stringBuilder.toString());
		   }
		   catch (JSONException e) {
		       e.printStackTrace();
		   }

		   return jsonObject;
	}
	/**
	 * Coordinates become integer microdegrees by multiplying by 1E6 and truncating, e.g. 41.5
	 * gives 41500000. A JSONException, such as from an empty results array, leaves any value not
	 * yet read at 0.
	 */
	public static GeoPoint getGeoPoint(JSONObject jsonObject)
	{

	    Double lon = new Double(0);
	    Double lat = new Double(0);

	    try {

	    lon =((JSONArray)jsonObject.get("results")).getJSONObject(0)
	    .getJSONObject("geometry").getJSONObject("location")
	    .getDouble("lng");

	    lat =((JSONArray)jsonObject.get("results")).getJSONObject(0)
	    .getJSONObject("geometry").getJSONObject("location")
	    .getDouble("lat");

	    } catch (JSONException e) {
	    	e.printStackTrace();
	    }

		return new GeoPoint((int)(lat * 1E6), (int)(lon * 1E6));
	}

	@Override
	public boolean onMarkerClick(Marker arg0)
	{
        Log.e("Marker t\u0131kland\u0131","marker arg0 = "+arg0.getTitle());
		// Returning false keeps the map's default marker behaviour.
		return false;
	}
	/**
	 * Null gives an empty string; any other text gets one trailing space, e.g. "abc" becomes "abc
	 * ".
	 */
	public String  iif(String gelen)
	{
		return gelen==null?"":gelen+" ";
	}

    /**
     * doInBackground saves the parsed coordinates in lat and lon for onPostExecute, which runs on
     * the UI thread and uses the outer googleHarita. The progress dialog is kept in the outer
     * prodialog field and is closed at the end of onPostExecute whether or not an address came
     * back.
     */
    private class LocationTask extends AsyncTask<String, Void, List<Address >>
    {
    	Double lat,lon;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prodialog = new ProgressDialogAsyn(getActivity(),"Konum bulunuyor...");
			prodialog.ProgressDialog();
        }
        @Override
        protected void onPostExecute(List<Address>adresList) {

            super.onPostExecute(adresList);
        // A null list, from an IOException in doInBackground, or an empty one, when nothing
        // matched, adds no marker.
        if (adresList!=null && !adresList.isEmpty())
            {
                Log.e("onPostExecute", "Konum dolu");
                addresses=adresList;
                StringBuilder sb = new StringBuilder();
        		// Joins all address lines of the first result with spaces and then appends the
        		// country, e.g. lines A and B in country C give "A B C". getMaxAddressLineIndex is
        		// -1 when there are no lines, so the loop is then skipped.
        		for(int i=0;i<=adresList.get(0).getMaxAddressLineIndex();i++)
        		{
        			 sb.append(String.valueOf(adresList.get(0).getAddressLine(i)) + " "); 
        		}
        				 sb.append(adresList.get(0).getCountryName());
        		
        		    if (addresses.size() > 0)
        		    {
        		    	 Log.e("Adres",String.valueOf(addresses.get(0).getLocality()));
        		    } 
 
        		 	LatLng YerKoordinat = new LatLng(lat, lon);
        		 	Marker marker = googleHarita.addMarker(new MarkerOptions().position(YerKoordinat).draggable(true));
      		        marker.setTitle(iif(sb.toString()));
      		        marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
      		        marker.showInfoWindow();
      				// Zoom level 10, centred on the position just marked.
      				googleHarita.moveCamera(CameraUpdateFactory.newLatLngZoom(YerKoordinat, 10)); 
            }
        	prodialog.Dismiss();
        }
        // Koordinatlara ait adresi arka planda Geocoder ile bulur
        @Override
        protected List<Address> doInBackground(String... params) 
        {
                List<Address>  addressler = null;
                lat     =Double.parseDouble(params[0]);
                lon     =Double.parseDouble(params[1]);
                Geocoder gcd    =new Geocoder(getActivity(), Locale.getDefault());
                
                
                try             {
                                // Asks for at most one result, so addresses holds at most one
                                // entry.
                                addressler=gcd.getFromLocation(lat,lon, 1);
                } catch (IOException e) {
                                e.printStackTrace();
                }
                return addressler;
        }
    }

}
