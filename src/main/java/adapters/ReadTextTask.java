/*
 * Downloads a comma-separated text file in the background and turns its lines into DergiOku pairs.
 * It then hands the list to an ITaskBitti callback on the UI thread through ListeDoldur. The URL
 * is the first execute argument.
 */
package adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import kontroller.ITaskBitti;

import evletix.DergiOku;

public class ReadTextTask extends
		AsyncTask<String, String, ArrayList<DergiOku>> {

	public ArrayList<DergiOku> liste = new ArrayList<DergiOku>();
	private Context mContext;

	ITaskBitti islemTask;

	public ReadTextTask(Context context, ITaskBitti IslemTask) {
		mContext = context;
		this.islemTask = IslemTask;
	}

	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected ArrayList<DergiOku> doInBackground(String... params) {
		try {
			URL url = new URL(params[0]);
			URLConnection conection = url.openConnection();
			conection.connect();

			BufferedReader in = new BufferedReader(new InputStreamReader(
					url.openStream(), "ISO-8859-9"));

			String s = null;
			String[] words;
			while ((s = in.readLine()) != null) {
				// Each line needs at least two comma-separated fields, or it is skipped; fields past
				// the second are ignored.
				words = s.split(",");
				if (words.length > 1)
					liste.add(new DergiOku(words[0], words[1]));
			}
			in.close();
		} catch (MalformedURLException e) {
			Log.e("MalformedURLException: ", String.valueOf(e.getMessage()));
		} catch (IOException e) {
			Log.e("IOException: ", String.valueOf(e.getMessage()));
		}
		return liste;
	}

	/**
	 * Runs on the UI thread after doInBackground and passes its result on unchanged.
	 */
	protected void onPostExecute(ArrayList<DergiOku> iceriklist) {
		if (iceriklist != null)
			islemTask.ListeDoldur(iceriklist);
	}

}
