/*
 * Shows one magazine with a single button that either downloads its PDF or opens it. IndirilsinMi
 * makes the choice: it looks for /sdcard/dergi/talbeza plus the DosyaAdi argument plus .pdf, and
 * for an installed app that views application/pdf. The button label and each click both use that
 * test, and IslemSec then runs DownloadFileFromURL to that path or DergiyiGetir. The arguments
 * must be read before IndirilsinMi runs, because every path is built from them.
 */
package cysadex;

import adapters.ReadTextTask;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kontroller.DownloadFileFromURL;
import kontroller.ITaskBitti;
import kontroller.InternetKontrolEt;

import evletix.DergiOku;

public class FDergiDetay extends Fragment implements View.OnClickListener {

	Bundle gelendergi;
	Button btnIndir;
	/**
	 * Holds the last result of IndirilsinMi, true when a download is needed; because it is static,
	 * every instance shares it.
	 */
	public static Boolean degisen;
	public FDergiDetay() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jandarmadergi, container,
				false);

		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		btnIndir=(Button)view.findViewById(R.id.butonDown);
		btnIndir.setOnClickListener(this);
		((DrawerActvityV4) getActivity()).frgManager.beginTransaction()
				.addToBackStack("FTalbezaDergisi").commit();
		
		ControlStart();
		// The arguments must carry "DosyaAdi" (part of the local file name) and "Url" (the
		// download source).
		gelendergi=this.getArguments();

		// The label uses the same test as onClick, so a missing file or a missing PDF viewer both
		// show the download label.
		if (IndirilsinMi()) {
			btnIndir.setText("Dergiyi İndir");
		}else{
			btnIndir.setText("Dergiyi Aç");			
		}
		
		return view;
	}

	/**
	 * The address can be overridden through the system property dergi.adresi, and the list
	 * ReadTextTask delivers arrives in ListeDoldur.
	 */
	public void ControlStart() {
		String txtlink = System.getProperty("dergi.adresi", "http://www.magazine-host.example/tanitim/dergi/Dergi.txt");

		new ReadTextTask(getActivity(), new ITaskBitti() {
			@Override
			public void ListeDoldur(final ArrayList<?> list) {
				ArrayList<DergiOku> listeok = (ArrayList<DergiOku>) list;

					for (DergiOku oku : listeok) {

				}

			}
		}).execute(txtlink);
	}
	/**
	 * 0 opens the file, 1 downloads it, and any other value does nothing.
	 */
	public void IslemSec(int islem) {
		switch (islem) {
		case 0:
			try {
				DergiyiGetir();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case 1:

			// cihaza indir
			String url = gelendergi.getString("Url");

			// This path must match the one built in IndirilsinMi and DergiyiGetir, or the
			// downloaded file is never found.
			new DownloadFileFromURL(getActivity(), 1).execute(url, "/sdcard/dergi/talbeza" + gelendergi.getString("DosyaAdi") + ".pdf");
			// The label changes at once, but onClick re-checks the file, so the label alone does
			// not decide the next action.
			btnIndir.setText("Dergiyi Aç");			

			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View arg0) {

		if(IndirilsinMi()){			
			IslemSec(1);
		}else{
			IslemSec(0);	
		}


	}

	/**
	 * Returns true if either the file or a PDF viewer is missing; for example, a downloaded file
	 * with no viewer installed still gives true.
	 */
	public Boolean IndirilsinMi() {
		File file = new File("/sdcard/dergi/talbeza"+gelendergi.getString("DosyaAdi")+".pdf");

		PackageManager packageManager = getActivity().getPackageManager();
		Intent testIntent = new Intent(Intent.ACTION_VIEW);
		testIntent.setType("application/pdf");
		List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		// PDF açabilen bir uygulama varsa ve dosya zaten indirilmişse indirmeye gerek yok
		if (list.size() > 0 && file.isFile()) {
			degisen=false;
		} else {
			degisen=true;
		}
		return degisen;
	}

	public void DergiyiGetir() throws FileNotFoundException {

		File file = new File("/sdcard/dergi/talbeza"+gelendergi.getString("DosyaAdi")+".pdf");

		PackageManager packageManager = getActivity().getPackageManager();
		Intent testIntent = new Intent(Intent.ACTION_VIEW);
		testIntent.setType("application/pdf");
		List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() > 0 && file.isFile()) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(file);
			intent.setDataAndType(uri, "application/pdf");
			// Request code 1 routes the viewer's result back to this fragment.
			getActivity().startActivityFromFragment(this, intent, 1);

		} else {
			InternetKontrolEt.HataToast(getActivity(), "Dergi bulunamadı!", Toast.LENGTH_LONG);
			// The label returns to download, which matches what the next click will do.
			btnIndir.setText("Dergiyi İndir");			
		}

	}

}
