/*
 * Collects a family-violence report from a form fragment and submits it over the network.
 * Provinces are fetched as soon as the fragment attaches, and choosing a province fetches its
 * districts into the second spinner. The submit button proceeds only once a province, a district
 * and a non-empty description are set, the device is online and the ID number passes
 * TcKontrol.TcDogrulaV2. SiddetIhbarEt then copies the form fields, the chosen district, the
 * disability choice and the optional picture held in bit into an IhbarYakin, and IhbarYakinTask
 * sends it; on success the fragment is replaced by FIlkGiris. Each of the three AsyncTask classes
 * shows a progress dialog while its call runs, and changes spinners or navigates only in
 * onPostExecute.
 */
package cysadex;

import adapters.EngelAdapter;
import adapters.MyILAdapter;
import adapters.MyIlceAdapter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kontroller.ConnectionDetector;
import kontroller.ConvertJSONToList;
import kontroller.InternetKontrolEt;
import kontroller.JsonService;
import kontroller.ProgressDialogAsyn;
import kontroller.TcKontrol;

import org.json.JSONObject;

import evletix.Engel;
import evletix.IL;
import evletix.ILCE;
import evletix.Ihbar;
import evletix.IhbarYakin;

/**
 * Acts as its own listener: the province spinner's selection callbacks, the TextWatcher on the ID
 * field and the focus listener on the description field all resolve to methods of this class,
 * while the district and disability spinners use anonymous listeners.
 */
public class FSiddetAile extends Fragment implements
		AdapterView.OnItemSelectedListener, TextWatcher, View.OnFocusChangeListener {

	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells the camera result
	 * from the gallery result only by these values, so they must stay distinct.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1888;
	private static final int RESULT_LOAD_IMAGE = 1;
	ProgressDialog progressDialog;
	View view;
	MyILAdapter iladapter;
	MyIlceAdapter ilceadapter;
	EngelAdapter engelAdapter;

	Spinner ilSpin, ilceSpin, engelSpin;
	IL iller;
	ILCE ilceler;
	EditText EditTc, EditAdi, EditSoyadi, EditAciklama, EditAdres, Editilkodu,
			Editposta, EditTelno, EditYakinAdi, EditYakinSoyadi, EditYakintel,
			EditYakinadres, EditYakintelilkod;
	/**
	 * The picture attached to the report, or null when none. It is set by onActivityResult,
	 * cleared by the cancel option of ResimSecici, and encoded by getBitmapDataString when the
	 * report is built.
	 */
	Bitmap bit;
	Button btn;
	ImageButton buttonLoadImage;
	ArrayList<IL> ILlist;
	ArrayList<ILCE> ILCElist;
	IL SeciliIL;
	ILCE SeciliILCE;
	/**
	 * Disability choice whose code is sent with the report; the spinner listener stores code "0"
	 * for the prompt row or when nothing is selected.
	 */
	Engel SeciliEngelDrm;
	CheckedTextView checkedTextView1;
	/**
	 * Gate flags checked by the submit button. secildimiIL turns true on the first real province
	 * choice. secildimiILCE turns true on a real district choice and is reset to false whenever
	 * the province changes, because the district list is being replaced.
	 */
	Boolean  secildimiIL = false, secildimiILCE = false;
	Ihbar ihbar;
	/**
	 * Progress dialog of the submit task; the province and district tasks keep their own dialog in
	 * a field of the same name that shadows this one.
	 */
	ProgressDialogAsyn prodialog;
	ConnectionDetector cd;
	boolean InternetVarmi;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ailesiddet, container, false);
		// Locks the screen to portrait while the form is shown.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		((DrawerActvityV4)getActivity()).frgManager.beginTransaction().addToBackStack("FSiddetAile").commit();
		ilSpin = (Spinner) view.findViewById(R.id.ilSpin1); // ilspin
		ilceSpin = (Spinner) view.findViewById(R.id.ilceSpin1); // ilcespin
		EditTc = (EditText) view.findViewById(R.id.editTc1);
		EditAdi = (EditText) view.findViewById(R.id.editAdi1);
		EditSoyadi = (EditText) view.findViewById(R.id.editSoyadi1);
		EditAciklama = (EditText) view.findViewById(R.id.editAciklama1);
		Editposta = (EditText) view.findViewById(R.id.editEposta1);
		EditAdres = (EditText) view.findViewById(R.id.editIkamet1);
		EditTelno = (EditText) view.findViewById(R.id.editTelno1);
		Editilkodu = (EditText) view.findViewById(R.id.editilkodu1);
		checkedTextView1 = (CheckedTextView) view
				.findViewById(R.id.checkedTextView1);
		EditYakinAdi = (EditText) view.findViewById(R.id.editAdiY);
		EditYakinSoyadi = (EditText) view.findViewById(R.id.editSoyadiY);
		EditYakintel = (EditText) view.findViewById(R.id.editTelY);
		EditYakinadres = (EditText) view.findViewById(R.id.editAdresY);
		EditYakintelilkod = (EditText) view.findViewById(R.id.editTelilkodY);
		buttonLoadImage = (ImageButton) view.findViewById(R.id.imgviewAile);

		engelSpin = (Spinner) view.findViewById(R.id.spinEngelA);
		EditTc.addTextChangedListener(this);
		EditAciklama.setOnFocusChangeListener(this);
 
		// cihazdaki hesaplardan e-posta adresini alıp eposta alanına dolduruyoruz
		AccountManager am = AccountManager.get(getActivity());
		// Scans every device account and keeps the name of the last one that matches
		// Patterns.EMAIL_ADDRESS. With two mail accounts, the later one in the array prefills the
		// e-mail field; nothing is filled when none match.
		Account[] accounts = am.getAccounts();
		String mail = null;
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;

		for (Account ac : accounts) {
			String acname = ac.name;
			String actype = ac.type;

			System.out.println("Accounts : " + acname + ", " + actype);

			if (emailPattern.matcher(ac.name).matches()) {
				mail = ac.name;
			}
		}

		if (mail != null && mail.length() > 0) {
			Editposta.setText(mail);
		}

		// engel durumlu listeyi hazırlıyoruz
		List<Engel> listEngels = new ArrayList<Engel>();
		// The first entry, code "-1", is the prompt row; the selection listener below never stores
		// it and maps position 0 to code "0" instead.
		listEngels.add(new Engel("-1", "Engel Durumunu Seçiniz"));
		listEngels.add(new Engel("0", "Engeli Bulunmamaktadır"));
		listEngels.add(new Engel("1", "İşitme Engelli"));
		listEngels.add(new Engel("2", "Görme Engelli"));
		listEngels.add(new Engel("3", "Konuşma Engelli"));
		listEngels.add(new Engel("4", "Zihinsel Engelli"));
		listEngels.add(new Engel("5", "Bedensel Engelli"));

		// ENGEL ADAPTER İLE SPINNER OLUŞTURUYORUZ
		engelAdapter = new EngelAdapter(getActivity(),
				android.R.layout.simple_list_item_single_choice, listEngels);
		engelAdapter.setDropDownViewResource(R.layout.spinnerpopup);

		engelSpin.setAdapter(engelAdapter);
		Log.e("engelSpin", "engelAdapter dolu");

		// ENGEL SPINNER SEÇİLDİĞİNDE

		engelSpin
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapter,
							View arg1, int position, long id) {
						// Choosing the prompt counts as "no disability", code "0".
						if (position == 0) {
							SeciliEngelDrm = new Engel("0", "Engeli Bulunmamaktadır");
						} else {
							// Any other position stores the adapter's Engel object, whose code
							// SiddetIhbarEt later reads.
							SeciliEngelDrm = (Engel) engelSpin
									.getSelectedItem();
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						SeciliEngelDrm = new Engel("0", "Engeli Bulunmamaktadır");
					}
				});

		// buton resim yükle olay kodu
		buttonLoadImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ResimSecici();

			}
		});

		btn = (Button) view.findViewById(R.id.sorgulaBtn1);
		cd = new ConnectionDetector(getActivity());

		// The province spinner reports to this fragment's onItemSelected and onNothingSelected.
		ilSpin.setOnItemSelectedListener(this);

		ilceSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {

				// Position 0 is the prompt row, so only real districts set the flag and the chosen
				// ILCE, whose getIlcekod becomes the report's location code.
				if (position > 0) {
					secildimiILCE = true;
					SeciliILCE = (ILCE) ilceSpin.getSelectedItem();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				secildimiILCE = false;
			}
		});

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The description length and both selections are checked first, then connectivity,
				// then the ID number; only when all pass is the report built and sent. A failing
				// check shows one toast or dialog and sends nothing.
				int olayuzunluk = EditAciklama.getText().toString()
						.length();
				
				InternetVarmi = cd.isConnectingToInternet();
				if (olayuzunluk > 0 && secildimiIL&& secildimiILCE) {
					
					if (InternetVarmi) {
					
					boolean sonuc = TcKontrol.TcDogrulaV2(EditTc.getText()
							.toString());
					if (sonuc) {
						// SiddetIhbarEt runs here on the UI thread, reading the form fields and
						// encoding the picture, before the task moves the network call to a
						// background thread.
						new IhbarYakinTask().execute(SiddetIhbarEt());
						
					} else {
						InternetKontrolEt.HataToast(getActivity(), "TC Kimlik Numarası Geçerli Değildir.", Toast.LENGTH_SHORT);
					}
					}else{
						InternetKontrolEt.showAlertDialog(getActivity(), "Lütfen İnternet Bağlantınızı Kontrol Ediniz", null, false);
					}
					
				}else {
					// Only the first missing item is reported, in the order province, district,
					// description, and focus moves to that control.
					if(!secildimiIL){
                         InternetKontrolEt.HataToast(getActivity(), "Lütfen il seçiniz", Toast.LENGTH_SHORT);
                         ilSpin.requestFocus();
					}
					else if(!secildimiILCE){
						 InternetKontrolEt.HataToast(getActivity(), "Lütfen ilçe seçiniz", Toast.LENGTH_SHORT);
						 ilceSpin.requestFocus();
						}
					else if (olayuzunluk == 0) {
						InternetKontrolEt.HataToast(getActivity(), "Olay özeti boş geçilemez.", Toast.LENGTH_SHORT);
						EditAciklama.requestFocus();
						
					}
				}
			}

			
		});

		return view;
	}

	/**
	 * Offers take-photo, pick-from-gallery and cancel. The branch is chosen by comparing the
	 * tapped label with the option strings, so the labels and the comparisons must change
	 * together.
	 */
	private void ResimSecici() {
		final CharSequence[] options = { "Fotoğraf çek", "Galeriden seç",
				"İptal" };

		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
				getActivity(), AlertDialog.THEME_HOLO_DARK);
		myAlertDialog.setTitle("Resim Seç");
		myAlertDialog.setIcon(R.drawable.resicon);

		myAlertDialog.setItems(options, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {

				if (options[item].equals("Fotoğraf çek")) {

					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera result returns to onActivityResult with
					// CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
					startActivityForResult(intent,
							CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

				} else if (options[item].equals("Galeriden seç")) {

					Intent i = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

					startActivityForResult(i, RESULT_LOAD_IMAGE);
				} else if (options[item].equals("İptal")) {
					// Cancel also discards an already attached picture and restores the
					// placeholder icon; with no picture it does nothing.
					if (bit != null) {
						buttonLoadImage.setImageResource(R.drawable.fotekle);
						bit = null;
					}
				}
			}
		});

		myAlertDialog.show();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// İLKOD=0 PARAMETRESİ İLE İLLERİ ÇEKİYORUZ
		 new MernisILTask().execute();
	}

	
	/**
	 * Builds the report from the current form state and needs SeciliILCE and SeciliEngelDrm, which
	 * the district and disability spinner listeners assign. The picture goes in as a Base64 JPEG
	 * string, or an empty string when bit is null, and the device IP comes from
	 * InternetKontrolEt.getIP.
	 */
	public IhbarYakin SiddetIhbarEt() {
		IhbarYakin ih = new IhbarYakin(SeciliILCE.getIlcekod(), EditAciklama
				.getText().toString(), EditAdi.getText().toString(),
				EditSoyadi.getText().toString(), EditTc.getText()
						.toString(), EditAdres.getText().toString(), "90",
				Editilkodu.getText().toString(), EditTelno.getText()
						.toString(), Editposta.getText().toString(),
				InternetKontrolEt.getIP(getActivity()), "01.01.2014",
				EditYakinAdi.getText().toString(), EditYakinSoyadi
						.getText().toString(), EditYakintel.getText()
						.toString(), EditYakinadres.getText().toString(),
				EditYakintelilkod.getText().toString(),
				getBitmapDataString(bit), SeciliEngelDrm.getEngelKod());

		return ih;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		// Gallery result: the content URI is resolved to a file path through the MediaStore DATA
		// column, and the file is decoded from that path.
		case RESULT_LOAD_IMAGE:
			if (resultCode == Activity.RESULT_OK) {
				if (null != data) {
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = getActivity().getContentResolver().query(
							selectedImage, filePathColumn, null, null, null);
					cursor.moveToFirst();

					int columnIndex = cursor
							.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					// The gallery image is read at a power-of-two fraction that keeps the longer
					// side at 960 or more, the most the report sends, and scaled when the report
					// is built.
					BitmapFactory.Options secenek = new BitmapFactory.Options();
					secenek.inJustDecodeBounds = true;
					// The first pass, with inJustDecodeBounds set, only fills outWidth and
					// outHeight. For a 4000x3000 photo the sample size is 4000/960 = 4, so the
					// second pass decodes about 1000x750.
					BitmapFactory.decodeFile(picturePath, secenek);
					secenek.inSampleSize = Math.max(1, Math.max(secenek.outWidth, secenek.outHeight) / 960);
					secenek.inJustDecodeBounds = false;
					bit = BitmapFactory.decodeFile(picturePath, secenek);
					buttonLoadImage.setImageBitmap(bit);

				}

			}
			break;

		case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				// With no output URI in the intent, the camera returns only a small Bitmap in the
				// "data" extra; it is written to PNG and decoded again into bit.
				Bitmap bmp = (Bitmap) data.getExtras().get("data");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
				byte[] byteArray = stream.toByteArray();
				bit = BitmapFactory.decodeByteArray(byteArray, 0,
						byteArray.length);
				buttonLoadImage.setImageBitmap(bit);
				

			}
			break;

		}

	}

	/**
	 * Returns the picture as Base64 text of a quality-100 JPEG, or an empty string when bitmap is
	 * null or an IOException occurs. The longer side is scaled to a fixed target while keeping the
	 * aspect ratio: 800 when both sides are at most 800, else 960. For example, 600x400 becomes
	 * 800x533 (400*800/600 with integer division), and 1500x1000 becomes 960x640.
	 */
	private String getBitmapDataString(Bitmap bitmap) {
		String strBase64 = "";
		if (bitmap != null) {
			// Pictures within 800x800 are enlarged until the longer side reaches 800.
			if (bitmap.getWidth() <= 800 && bitmap.getHeight() <= 800) {
				try {

					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					int maxWidth = 800;
					int maxHeight = 800;
					// en boy oranını koruyarak uzun kenarı sınıra ölçekliyoruz
					if (width > height) {
						height = height * maxWidth / width;
						width = maxWidth;
					} else if (height > width) {
						width = width * maxHeight / height;
						height = maxHeight;
					} else if (height == width) {
						height = maxHeight;
						width = maxWidth;
					}

					Bitmap b = Bitmap.createScaledBitmap(bitmap, width,
							height, true);
					// width*height*3 is only the stream's initial buffer capacity; the stream
					// grows as needed.
					int size2 = width * height;
					ByteArrayOutputStream out = new ByteArrayOutputStream(
							size2 * 3);
					b.compress(Bitmap.CompressFormat.JPEG, 100, out);
					// Closing a ByteArrayOutputStream has no effect, but close declares
					// IOException, and that is what this block catches.
					out.close();
					byte[] ba = out.toByteArray();
					strBase64 = org.kobjects.base64.Base64.encode(ba);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Log.v("Pictures",
							"Width and height are " + bitmap.getWidth() + "--"
									+ bitmap.getHeight());
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();

					// Larger pictures have their longer side set to 960. A picture wider than 960
					// is reduced, and one whose longer side is between 801 and 960 is enlarged;
					// for example, 900x500 becomes 960x533.
					int maxWidth = 960;
					int maxHeight = 960;
					// en boy oranını koruyarak uzun kenarı sınıra ölçekliyoruz
					if (width > height) {
						height = height * maxWidth / width;
						width = maxWidth;
					} else if (height > width) {
						width = width * maxHeight / height;
						height = maxHeight;
					} else if (height == width) {
						height = maxHeight;
						width = maxWidth;
					}

					Bitmap b = Bitmap.createScaledBitmap(bitmap, width,
							height, true);
					int size2 = width * height;
					ByteArrayOutputStream out = new ByteArrayOutputStream(
							size2 * 3);
					b.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.close();
					byte[] ba = out.toByteArray();
					strBase64 = org.kobjects.base64.Base64.encode(ba);

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			strBase64 = "";
		}
		return strBase64;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Runs after every edit of the ID field and shows a toast whenever the trimmed text is not
		// exactly 11 characters, so typing a number shows the warning on each of the first ten
		// keystrokes.
		String tc = EditTc.getText().toString().trim();
		if (tc.length() != 11) {
			InternetKontrolEt.HataToast(getActivity(), "TC Kimlik Numarası 11 karakter olmalıdır.", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		if (!EditTc.getText().toString().equals("")) {

		}
	}
	
	/**
	 * Focus edildğinde edittext inputu dolu mu kontrolü yapar
	 * <p>
	 * InternetKontrolEt içerisindeki HataToast metodu kullanılarak ekranda uyarı mesajı gösterir
	 * </p>
	 * 
	 * @param vievId
	 *            O anda focus alınan edittext Id bilgisidir
	 * @param odak
	 *            Focus edittext focus gelip gitmesi burada kontrol edilir.
	 * @param editX
	 *            İçeriği kontrol edilen edittext
	 * @param Mesaj
	 *            Kontrol edilen edittext uygun bir veri içermiyorsa görülecek mesaj
	 */
	public void FocusKontrol(int vievId, boolean odak, EditText editX, String Mesaj) {
		
		
		// Warns only when focus leaves the field (odak false) and the field is empty; gaining
		// focus never warns.
		if(!odak)
		{
			
			String givenString = editX.getText().toString();
			if(givenString.length()==0)
			{
			
			InternetKontrolEt.HataToast(getActivity(), Mesaj, Toast.LENGTH_SHORT);
			
			}
		}
		
	}

	/**
	 * Focus change olduğunda bu fonksiyon çalışır ve EditText alanlarını
	 * kontrol eder.
	 * <p>
	 * FocusKontrol Fonksiyonu çağırılarak ilgili kodlara göre özel mesajlar
	 * gönderilir.
	 * </p>
	 * 
	 * @param view
	 *            Olayı yakalayan view
	 * @param odaklandimi
	 *            View'in odak alıp almadığı
	 */
	// OnFocusChanged listener
	@Override
	public void onFocusChange(View view, boolean odaklandimi) {
		// The description field is the only view this class registers as a focus listener.
		switch (view.getId()) {

		case R.id.editAciklama1:
			FocusKontrol(R.id.editAciklama, odaklandimi, EditAciklama, "Olay özeti boş geçilemez.");
			break;
		case R.id.editAdiY1:
			FocusKontrol(R.id.editAciklama, odaklandimi, EditAciklama, "Çocuğun adı boş geçilemez.");
			break;
		case R.id.editSoyadiY1:
			FocusKontrol(R.id.editAciklama, odaklandimi, EditAciklama, "Çocuğun soyadı boş geçilemez.");
			break;
		}

	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long id) {
        // ilk seçenek boş yada yazı olacak dolayısıyla bu sadece dolu seçimi yapıldığında çalışacak
		if (position > 0) {
			// A province choice immediately starts a district fetch, which replaces the district
			// spinner's adapter when it returns. The previous province's districts no longer count.
			SeciliIL = (IL) ilSpin.getSelectedItem();
			// Clearing the adapter first leaves no district selectable while the fetch for the new
			// province runs.
			secildimiILCE = false;
			ilceSpin.setAdapter(null);
			// İLKODU İLCELERİ ÇEKMEK İÇİN GÖNDERİYORUZ
			new MernisILCETask().execute(SeciliIL.getIlkod());
			secildimiIL=true;
		}

	}
	 /**
	  * Sends the built IhbarYakin in the background; the Boolean result decides between navigating
	  * away and showing the failure toast.
	  */
	 private class IhbarYakinTask extends AsyncTask<IhbarYakin, Void, Boolean> {
		 @Override
			protected void onPreExecute() {
				super.onPreExecute();
				prodialog = new ProgressDialogAsyn(getActivity(), "Lütfen bekleyin...");
				prodialog.ProgressDialog();
			}		 
		 @Override
			protected void onPostExecute(Boolean resultIhbarYakin) {
				super.onPostExecute(resultIhbarYakin);
				prodialog.Dismiss();
				// On success the form is replaced by FIlkGiris in content_frame, the title is
				// reset and the navigation drawer is closed, all through the hosting
				// DrawerActvityV4.
				if (resultIhbarYakin) {
					Log.e("onPostExecute", "resultIhbarYakin " + resultIhbarYakin);
					InternetKontrolEt.NormalToast(getActivity(), "İhbar başarılı!", Toast.LENGTH_LONG);

					FIlkGiris fragments = new FIlkGiris();
					FragmentManager frgManager = getActivity().getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = frgManager
							.beginTransaction();
					fragmentTransaction.replace(R.id.content_frame, fragments);
					getActivity().setTitle("Talbeza");
					((DrawerActvityV4)getActivity()).mDrawerLayout.closeDrawer(((DrawerActvityV4)getActivity()).mDrawerList);
					fragmentTransaction.commit();
					
			}else  {
			InternetKontrolEt.HataToast(getActivity(), "İhbar kaydedilirken bir problemle karşılaşıldı, lütfen internet bağlantınızı kontrol ediniz", Toast.LENGTH_LONG);
			}
		}
		@Override
		protected Boolean doInBackground(IhbarYakin... ihbarYakin) {
		
			JsonService api = new JsonService();
			IhbarYakin ihbrykn = ihbarYakin[0];
			// Any exception from the request or the parsing is logged and leaves sonuc false, so
			// network and server errors reach the user as the same failure toast.
			Boolean sonuc = false;try {
	            
	            JSONObject jsonObj = api.ihbarAileSiddet(
	            		ihbrykn.Olyyerkod, ihbrykn.Olyack, ihbrykn.Adi, ihbrykn.Soyadi, ihbrykn.Tc,
	            		ihbrykn.Ikmadr, ihbrykn.Tlfulkkod, ihbrykn.Tlfilkod, ihbrykn.Tlfnmr, ihbrykn.Epstadr,
	            		ihbrykn.Bsvblgip, ihbrykn.Yakinadi, ihbrykn.Yakinsoyadi, ihbrykn.Yakintel, 
	            		ihbrykn.Yakinadres, ihbrykn.Yakintlfilkod, ihbrykn.Resim, ihbrykn.Engldrm,"", "");

	            ConvertJSONToList parser = new ConvertJSONToList();
	            // ConvertJSONToList.IhbarSonuc decides from the response whether the report was
	            // accepted.
	            sonuc=parser.IhbarSonuc(jsonObj);
	           
	            } catch (Exception e) {
	               Log.d("IhbarYakinTask", String.valueOf(e.getMessage()));
	               
	               
	        }
			
			return sonuc;
		}
		
	}
	
	 @Override
		public void onNothingSelected(AdapterView<?> arg0) {
			// Clearing the flag makes the submit button ask for a province again.
			secildimiIL = false;
		}

	// İLLERİ ÇEKMEK İÇİN YAZDIGIMIZ CLASS
	protected class MernisILTask extends
			AsyncTask<String, JSONObject, ArrayList<IL>> {

		/**
		 * Separate from the fragment's prodialog field, so the province load and a submission
		 * never dismiss each other's dialog.
		 */
		ProgressDialogAsyn prodialog;
		String Ilkod,Snvadm,Snvkod;

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			prodialog = new ProgressDialogAsyn(getActivity(), "İller Yükleniyor...");
			prodialog.ProgressDialog();
		}

		@Override
		protected void onPostExecute(ArrayList<IL> resultIL) {
			super.onPostExecute(resultIL);
			prodialog.Dismiss();
			// A null list, which doInBackground returns after an exception, leaves the province
			// spinner without an adapter, so no province can be chosen.
			if (resultIL != null) {

				iladapter = new MyILAdapter(getActivity(),
						android.R.layout.simple_list_item_single_choice,
						resultIL);
				iladapter
						.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

				ilSpin.setAdapter(iladapter);
				Log.e("onPostExecute", "resultIL dolu");
			}
		}

		@Override
		protected ArrayList<IL> doInBackground(String... gelenler) {

			JsonService api = new JsonService();
			ArrayList<IL> arrayList = null;
			// The province list is always requested with code "0"; any arguments passed to execute
			// are ignored.
			Ilkod = "0";
			try {
	            
	            JSONObject jsonObj = api.mernisSorgula(Ilkod,"","");
	      
	            ConvertJSONToList parser = new ConvertJSONToList();
	            arrayList=parser.ArrayIL(jsonObj);
	           
	            } catch (Exception e) {
	               Log.d("ArrayList<IL>", String.valueOf(e.getMessage()));
	               
	               
	        }
			 
			return arrayList;
			
						
		}

	}

	// İLCELERE ULAŞMAK İÇİN SEÇİLEN İL KODU İLE SORGULAMA YAPARIZ

	protected class MernisILCETask extends
			AsyncTask<String, JSONObject, ArrayList<ILCE>> {
		ProgressDialogAsyn prodialog;
		String Ilkod,Snvadm,Snvkod;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			prodialog = new ProgressDialogAsyn(getActivity(), "İlçeler Yükleniyor...");
			prodialog.ProgressDialog();
		}

		@Override
		protected void onPostExecute(ArrayList<ILCE> resultILCE) {
			super.onPostExecute(resultILCE);
			prodialog.Dismiss();
			// As with provinces, a failed lookup leaves the district spinner empty after the
			// earlier setAdapter(null), so secildimiILCE cannot become true and the form cannot be
			// submitted.
			if (resultILCE != null) {
				Log.e("onPostExecute", "resultILCE dolu");
				ilceadapter = new MyIlceAdapter(
						getActivity(),
						android.R.layout.simple_list_item_single_choice,
						resultILCE);
				ilceadapter
						.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

				ilceSpin.setAdapter(ilceadapter);
			}
		}

		@Override
		protected ArrayList<ILCE> doInBackground(String... gelenler) {

			JsonService api = new JsonService();
			ArrayList<ILCE> arrayList = null;
			// The first argument is the province code passed by onItemSelected.
			Ilkod = gelenler[0];
			try {
	            
	            JSONObject jsonObj = api.mernisSorgula(Ilkod,"","");
	            ConvertJSONToList parser = new ConvertJSONToList();
	            // The same mernisSorgula call as the province task, here with the chosen province
	            // code instead of "0", and ArrayILCE parses the response into districts.
	            arrayList=parser.ArrayILCE(jsonObj);
	            } catch (Exception e) {
	               Log.d("ArrayList<IL>", String.valueOf(e.getMessage()));
	            
	        }
		return arrayList;
		
		}

}
}
