/*
 * Downloads the URL in the first argument to the file path in the second argument on a background
 * thread, so execute must be given both. A progress dialog shows meanwhile, with a 0 to 100 bar
 * when the type is 1. A toast reports the result. doInBackground returns the file path on success
 * and null on failure, and onPostExecute chooses the toast from that.
 */
package kontroller;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.talbeza.ihbar.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileFromURL extends AsyncTask<String, String, String> {

	private Context mContext;
	ProgressDialog mProgress;
	/**
	 * 1 selects a horizontal percentage bar. Any other value leaves the dialog's default style
	 * with no progress updates applied.
	 */
	private int mProgressType=0;

	OutputStream output = null;
	InputStream input;
	URLConnection conection;

	public DownloadFileFromURL(Context context, int type) {
		this.mContext = context;
		this.mProgressType = type; 
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		mProgress = new ProgressDialog(mContext,ProgressDialog.THEME_HOLO_DARK);
		mProgress.setMessage("İndiriliyor...");
		mProgress.setTitle("Talbeza Dergisi");
		mProgress.setIcon(R.drawable.indir);
		Drawable customDrawable = mContext.getResources().getDrawable(R.drawable.download_progressbar);
		mProgress.setProgressDrawable(customDrawable);

		if (mProgressType == 1) {// yani yüzdeli loading 0..100
			mProgress.setIndeterminate(false); 
			mProgress.setMax(100);
			mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); 
			// Only the percentage dialog can be dismissed by the user.
			mProgress.setCancelable(true);
		}
		mProgress.show();
	}

	@Override
	protected String doInBackground(String... f_url) {
		int count;	
		try {
			URL indir_url = new URL(f_url[0]);		
			conection = indir_url.openConnection();
			conection.connect();
			// The length comes from this first connection, while the bytes are read through a
			// second stream opened by openStream. A length of -1 means the server sent none.
			int lenghtOfFile = conection.getContentLength();
			input = new BufferedInputStream(indir_url.openStream(), 8192);
			
			File mFile = new File("/sdcard/dergi/");
			// mkdirs returns false when the folder already exists as well as when creation fails.
			if(!mFile.mkdirs())
			{
				mFile.mkdirs();
			}
			
			File deneme = new File(f_url[1]);
			output = new FileOutputStream(deneme);

			// Reads 1 KB at a time from the 8 KB buffered stream.
			byte data[] = new byte[1024];

			long total = 0;
			while ((count = input.read(data)) != -1) {
				total += count;
				// The multiplication is done on long, so files over about 21 MB do not overflow
				// int. Without a length there is no percentage.
				if (lenghtOfFile > 0)
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
				output.write(data, 0, count);
			}
			output.close();
			// Closing input stream
			input.close();
			output.flush();
			return f_url[1];
		} catch (MalformedURLException e) {
			Log.e("MalformedURLException: ", String.valueOf(e.getMessage()));
		} catch (IOException e) {
			Log.e("IOException: ", String.valueOf(e.getMessage()));
		} catch (Exception e) {
			Log.e("Exception: ", String.valueOf(e.getMessage()));
		}	
		// A failed download returns null and leaves no partial file to be opened.
		new File(f_url[1]).delete();
		return null;
	}

	/**
	 * Runs on the UI thread. The percentage arrives as text and is parsed back to an int.
	 */
	protected void onProgressUpdate(String... progress) {	
		if (mProgressType == 1) {
			mProgress.setProgress(Integer.parseInt(progress[0]));
		}
	}

	@Override
	protected void onPostExecute(String file_url) {
		// Dismissed before either toast, whether the download succeeded or failed.
		mProgress.dismiss();	
		if (file_url != null)
			InternetKontrolEt.NormalToast(mContext, "İndirme Başarılı", Toast.LENGTH_LONG);
		else
			InternetKontrolEt.HataToast(mContext, "İndirme Başarısız", Toast.LENGTH_LONG);

	}
}
