/*
 * Collects and sends a report form. On attach it fetches the IL list in the background. Picking a
 * real entry in ilSpin starts a second fetch that fills ilceSpin for that code. The spinner
 * listeners keep SeciliIL, SeciliILCE, SeciliEngelDrm and the two secildimi flags. The send button
 * checks those flags, the description, the connection and the TC number before IhbarEt gathers
 * every field into an Ihbar for JIhbarTask. An optional photo waits in bit until
 * getBitmapDataString scales it and encodes it as Base64 JPEG. The IL task started in onAttach
 * writes to ilSpin, so onCreateView must have run before that task finishes.
 */
package cysadex;

import adapters.EngelAdapter;
import adapters.MyILAdapter;
import adapters.MyIlceAdapter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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

/**
 * Serves as the listener for ilSpin selections, for edits of EditTc and for focus changes of
 * EditAciklama; onCreateView registers it for all three.
 */
public class FIhbarJson extends Fragment implements AdapterView.OnItemSelectedListener,TextWatcher, View.OnFocusChangeListener {


	Spinner ilSpin;
	Spinner ilceSpin;
	EditText EditTc,EditAdi,EditSoyadi,EditAciklama,Editposta,EditAdres,EditTelno,Editilkodu;
	Button btn;
	ImageButton buttonLoadImage;
	ArrayList<IL> ILlist=null;
	ArrayList<ILCE> ILCElist=null;
	MyILAdapter iladapter;
	Spinner engelSpin;
	MyIlceAdapter ilceadapter;
	Ihbar ihbar;
	IL iller;
	IL SeciliIL;
	ILCE SeciliILCE;
	Engel SeciliEngelDrm;
	ILCE ilceler;
	ConnectionDetector cd;
	/**
	 * Set to true only by a non-zero selection in ilceSpin. A new ilSpin selection and
	 * onNothingSelected reset it, and the send button requires it.
	 */
	Boolean secildimiILCE=false;
	EngelAdapter engelAdapter;



	ProgressDialog progressDialog;
	/**
	 * The two request codes let onActivityResult tell a camera capture (1888) apart from a gallery
	 * pick (1).
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1888;
	boolean InternetVarmi;
	/**
	 * The chosen picture, or null when none is chosen; IhbarEt reads it through
	 * getBitmapDataString.
	 */
	Bitmap bit;
	public Intent pictureActionIntent;
	private static final int RESULT_LOAD_IMAGE = 1;
	/**
	 * Set to true only by a non-zero ilSpin selection and cleared by onNothingSelected; the send
	 * button checks it before secildimiILCE.
	 */
	Boolean secildimiIL=false;

	ProgressDialogAsyn prodialog;

	// Loads the provinces if the spinner is touched before they have arrived.
	private View.OnTouchListener Spinner_OnTouch = new View.OnTouchListener() {

		@Override
		@SuppressLint("ClickableViewAccessibility")
		public boolean onTouch(View v, MotionEvent event) {
			// Fetches only while ilSpin has no adapter, which is the case until MernisILTask
			// delivers a non-null list. A failed fetch therefore gets retried on the next touch.
			if (ilSpin.getAdapter()==null) {
				new MernisILTask().execute();
			}
			// Returning true consumes every touch, so the touch itself is not passed on to the
			// spinner.
			return true;
		}
	};

	private View.OnKeyListener Spinner_OnKey = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Consumes only the D-pad centre key; every other key goes on to the view's normal
			// handling.
			return keyCode==KeyEvent.KEYCODE_DPAD_CENTER;
		}
	};


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		View view=inflater.inflate(R.layout.jihbar, container, false);

		// Locks the host activity to portrait while this form is shown.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		((DrawerActvityV4)getActivity()).frgManager.beginTransaction().addToBackStack("FIhbarJson").commit();
		try{
			TelephonyManager telephonyManager;
			telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.getSimSerialNumber();
			telephonyManager.getLine1Number();
		}catch (SecurityException sec){
			// A denied permission is only logged, and the rest of the view setup still runs.
			sec.getStackTrace();
			Log.e("SecurityException",sec.getMessage());
		}

		ilSpin=(Spinner) view.findViewById(R.id.ilSpin);
		ilceSpin=(Spinner) view.findViewById(R.id.ilceSpin);
		EditTc=(EditText) view.findViewById(R.id.editTc);
		EditAdi=(EditText) view.findViewById(R.id.editAdi);
		EditSoyadi=(EditText) view.findViewById(R.id.editSoyadi);
		EditAciklama=(EditText) view.findViewById(R.id.editAciklama);
		Editposta=(EditText) view.findViewById(R.id.editEposta);
		EditAdres=(EditText) view.findViewById(R.id.editIkamet);
		EditTelno=(EditText) view.findViewById(R.id.editTelno);
		Editilkodu=(EditText) view.findViewById(R.id.editilkodu);
		btn=(Button) view.findViewById(R.id.sorgulaBtn);
		buttonLoadImage=(ImageButton) view.findViewById(R.id.imgviewj);
		engelSpin=(Spinner) view.findViewById(R.id.spinEngelJ);
		// From here on every edit of EditTc runs afterTextChanged below.
		EditTc.addTextChangedListener(this);
		EditAciklama.setOnFocusChangeListener(this);
		
		
		AccountManager am = AccountManager.get(getActivity());

		Account[] accounts = am.getAccounts();
		String mail=null;

		Pattern emailPattern = android.util.Patterns.EMAIL_ADDRESS;
		// Every account is checked in the order AccountManager returns them, and a later
		// email-shaped name overwrites an earlier one. With two matching accounts, the second one
		// fills Editposta.
		for (Account ac : accounts) {
			String acname = ac.name;
			String actype = ac.type;
			System.out.println("Accounts : " + acname + ", " + actype);
			if (emailPattern.matcher(ac.name).matches()) {
				mail=ac.name;
			}
		}
		
		if (mail!=null && mail.length()>0) {
			Editposta.setText(mail);
		}


		List <Engel> listEngels=new ArrayList<Engel>();
		// The first entry is a placeholder with code "-1"; the listener below never stores it.
		listEngels.add(new Engel("-1","Engel Durumunu Seçiniz"));
		listEngels.add(new Engel("0","Engeli Bulunmamaktadır"));
		listEngels.add(new Engel("1","İşitme Engelli"));
		listEngels.add(new Engel("2","Görme Engelli"));
		listEngels.add(new Engel("3","Konuşma Engelli"));
		listEngels.add(new Engel("4","Zihinsel Engelli"));
		listEngels.add(new Engel("5","Bedensel Engelli"));


		engelAdapter= new EngelAdapter(getActivity(),android.R.layout.simple_list_item_single_choice,listEngels);
		engelAdapter.setDropDownViewResource(R.layout.spinnerpopup);
		engelSpin.setAdapter(engelAdapter);
		Log.e("engelSpin","engelAdapter dolu");



		engelSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  
			@Override  
			public void onItemSelected(AdapterView<?> adapter,View arg1, int position, long id) {


				// Position 0, the placeholder, is stored as code "0", the same value
				// onNothingSelected uses. IhbarEt therefore never sends "-1".
				if(position==0)
				{ 
					SeciliEngelDrm=new Engel("0","Engeli Bulunmamaktadır");

				}else
				{
					SeciliEngelDrm=(Engel) engelSpin.getSelectedItem();
				}


			}



			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				SeciliEngelDrm=new Engel("0","Engeli Bulunmamaktadır");

			}
		});


		buttonLoadImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


				ResimSecici();

			}

		});


		cd = new ConnectionDetector(getActivity());

		ilSpin.setOnItemSelectedListener(this);


		ilceSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  
			@Override  
			public void onItemSelected(AdapterView<?> arg0,View arg1, int position, long id) {
				// Same rule as the province spinner: position 0 changes neither SeciliILCE nor the
				// flag; only onNothingSelected and a new province clear the flag.
				if (position>0) {
					secildimiILCE=true;
					SeciliILCE=(ILCE) ilceSpin.getSelectedItem();

				}



			}
			@Override  
			public void onNothingSelected(AdapterView<?> arg0) {
				secildimiILCE=false;

			}  
		});






		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InternetVarmi=cd.isConnectingToInternet();

				int olayuzunluk=EditAciklama.getText().toString().length();

				// Validation order: if all three conditions hold, connectivity is checked next,
				// then the TC number, and only then is the report built and sent. Otherwise
				// exactly one message is shown, for the first failed check in the order IL, ILCE,
				// description.
				if ((olayuzunluk>0)&&(secildimiIL==true && secildimiILCE==true)) {
					if (InternetVarmi) {

						boolean sonuc=TcKontrol.TcDogrulaV2(EditTc.getText().toString());
						if (sonuc==true) {

							// IhbarEt runs on the UI thread here, so the image scaling and
							// encoding in getBitmapDataString happen before the task starts.
							new JIhbarTask().execute(IhbarEt());

						}else
						{
							InternetKontrolEt.HataToast(getActivity(), "TC Kimlik Numarası Geçerli Değildir.", Toast.LENGTH_SHORT);

						}

					}else
					{

						InternetKontrolEt.showAlertDialog(getActivity(), "Lütfen İnternet Bağlantınızı Kontrol Ediniz", null, false);
					}


				}
				else if(secildimiIL==false)
				{
					InternetKontrolEt.HataToast(getActivity(), "Lütfen il seçiniz", Toast.LENGTH_SHORT);
					ilSpin.requestFocus();
				}
				else if(secildimiILCE==false)
				{
					InternetKontrolEt.HataToast(getActivity(), "Lütfen ilçe seçiniz", Toast.LENGTH_SHORT);
					ilceSpin.requestFocus();

				}
				else if(olayuzunluk==0)
				{
					InternetKontrolEt.HataToast(getActivity(), "Olay özeti boş geçilemez.", Toast.LENGTH_SHORT);
					EditAciklama.requestFocus();	
				}

			}



		});


		return view;

	}

	private void ResimSecici()
	{

		final CharSequence[] options = { "Fotoğraf çek", "Galeriden seç","İptal" };
		AlertDialog.Builder myAlertDialog =new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);

		myAlertDialog.setTitle("Resim Seç");
		myAlertDialog.setIcon(R.drawable.resicon);

		myAlertDialog.setItems(options, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				// The tapped option is identified by comparing its label, so the labels in options
				// and these comparisons must stay identical.
				if (options[item].equals("Fotoğraf çek")) {

					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
				} else if (options[item].equals("Galeriden seç")) {


					Intent i = new Intent(
							Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

					startActivityForResult(i, RESULT_LOAD_IMAGE);

				}

				else if (options[item].equals("İptal")) {

					// The third option clears the picture only when one was set, and it restores
					// the button's default image.
					if (bit!=null) {

						buttonLoadImage.setImageResource(R.drawable.fotekle);
						bit=null;
					}
				}

			}
		});
		myAlertDialog.show();


	}









	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		// Starts the IL fetch as soon as the fragment attaches, which happens before onCreateView
		// inflates the spinners.
		new MernisILTask().execute();


	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);





		switch (requestCode) { 
		case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				// The camera returns its picture as the "data" extra of the result intent.
				Bitmap bmp = (Bitmap) data.getExtras().get("data");



				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The PNG encoding at quality 100 is lossless, so decoding it again gives a bitmap
				// with the same pixels as bmp.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
				byte[] byteArray = stream.toByteArray();

				bit = BitmapFactory.decodeByteArray( byteArray, 0, byteArray.length);



				buttonLoadImage.setImageBitmap(bit);


			}
			break;

		case RESULT_LOAD_IMAGE:
			if (resultCode == Activity.RESULT_OK &&  null != data) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				// Turns the picked content URI into a file path by reading the DATA column of the
				// first row returned.
				android.database.Cursor cursor = getActivity().getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst(); 

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				cursor.close();

				// Read at a power-of-two fraction that keeps the longer side at 960 or more, the
				// most the report sends, so a large photo does not fill the memory
				BitmapFactory.Options secenek = new BitmapFactory.Options();
				secenek.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picturePath, secenek);
				// Example: a 4000x3000 photo gives 4000/960 = 4, so it is decoded at about
				// 1000x750. Any photo whose longer side is under 1920 gets a factor of 1.
				secenek.inSampleSize = Math.max(1, Math.max(secenek.outWidth, secenek.outHeight) / 960);
				secenek.inJustDecodeBounds = false;
				bit =BitmapFactory.decodeFile(picturePath, secenek);

				buttonLoadImage.setImageBitmap(bit);
			}
			break; 
		}



	}

	/**
	 * Returns "" for a null bitmap or when compression throws. Otherwise it scales the picture so
	 * its longer side is 800 (when both sides are at most 800) or 960 (when either side is
	 * larger), then returns the Base64 text of a quality-100 JPEG.
	 */
	private String getBitmapDataString(Bitmap bitmap)
	{ 
		String strBase64 = "";

		if (bitmap!=null) {

			// This branch scales small pictures up. A 600x400 bitmap becomes 800 by 400*800/600 =
			// 533.
			if (bitmap.getWidth()<=800 && bitmap.getHeight()<=800) {

				ByteArrayOutputStream out;
				try {
					int resizeX,resizeY;
					resizeX=800;
					resizeY=800;

					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					int newWidth = resizeX;
					int newHeight = resizeY;
					if (width > height) {
						// landscape
						height = height * newWidth / width;
						width = newWidth;
					} else if (height > width) {
						// portrait
						width = width * newHeight / height;
						height = newHeight;
					} else {
						// square
						height = newHeight;
						width = newWidth;
					}
					Bitmap b = Bitmap.createScaledBitmap(bitmap, width, height,
							true);


					// Only an initial capacity for the stream (three bytes per pixel); the JPEG
					// written into it can be any size.
					int size=width*height*3;

					out = new ByteArrayOutputStream(size);
					b.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.close();
					byte[] ba = out.toByteArray();
					strBase64 = org.kobjects.base64.Base64.encode(ba);


				} catch (IOException e) {
					e.printStackTrace();
				}





			}else
			{
				try {




					Log.v("Pictures", "Width and height are " + bitmap.getWidth() + "--" + bitmap.getHeight());
					ByteArrayOutputStream out;
					int resizeX,resizeY;
					resizeX=960;
					resizeY=960;

					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					int newWidth = resizeX;
					int newHeight = resizeY;
					if (width > height) {
						// landscape
						height = height * newWidth / width;
						width = newWidth;
					} else if (height > width) {
						// portrait
						width = width * newHeight / height;
						height = newHeight;
					} else {
						// square
						height = newHeight;
						width = newWidth;
					}
					Bitmap b = Bitmap.createScaledBitmap(bitmap, width, height,
							true);


					int size=width*height*3;

					out = new ByteArrayOutputStream(size);
					b.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.close();
					byte[] ba = out.toByteArray();
					strBase64 = org.kobjects.base64.Base64.encode(ba);


				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}else
		{
			strBase64=	"";
		}

		return strBase64;
	}

	/**
	 * Builds the report from the current form state. It needs SeciliILCE and SeciliEngelDrm to be
	 * set, which the send button's flag checks and the engelSpin listener provide. Two fields are
	 * fixed literals instead of form input.
	 */
	public Ihbar IhbarEt()
	{

		Ihbar ih= new Ihbar(SeciliILCE.getIlcekod(), EditAciklama.getText().toString(),
				EditAdi.getText().toString(), EditSoyadi.getText().toString(),
				EditTc.getText().toString(), EditAdres.getText().toString(), "90",
				Editilkodu.getText().toString(), EditTelno.getText().toString(), Editposta.getText().toString(), 
				InternetKontrolEt.getIP(getActivity()), "01.01.2014", getBitmapDataString(bit), SeciliEngelDrm.getEngelKod());

		return ih;
	}


	@Override
	public void afterTextChanged(Editable editable) {

		// Runs after every edit, so typing an 11-digit number one digit at a time shows this
		// message after each of the first ten digits.
		String tc = EditTc.getText().toString().trim();
		if (tc.length()!=11) {
			InternetKontrolEt.HataToast(getActivity(), "TC Kimlik Numarası 11 karakter olmalıdır.", Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		String tc= EditTc.getText().toString();
		String br="";
		if(tc.equals(br))
		{


		}
	}


	public void FocusKontrol(int vievId,boolean odak, EditText editX, String Mesaj)
	{
		// Warns only when the field loses focus while empty; gaining focus or leaving text in it
		// shows nothing.
		if (odak==false) {
			if(editX.getText().length()==0)
			{
				InternetKontrolEt.HataToast(getActivity(), Mesaj, Toast.LENGTH_SHORT);			 
			}
		}

	}

	@Override
	public void onFocusChange(View view, boolean odaklandimi) {

		// Only EditAciklama is registered for focus changes in onCreateView, so the other cases
		// fall through to default.
		switch (view.getId()) {
		case R.id.editAciklama :

			FocusKontrol(R.id.editAciklama, odaklandimi, EditAciklama, "Olay özeti boş geçilemez.");
			break;

		default:
			break;
		}


	}





	private class JIhbarTask extends AsyncTask<Ihbar, Void, Boolean>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();


			// Stores the dialog in the fragment's own prodialog field. The two loading tasks keep
			// their dialogs in fields of their own.
			prodialog = new ProgressDialogAsyn(getActivity(),"Lütfen bekleyin...");
			prodialog.ProgressDialog();

		}


		@Override
		protected void onPostExecute(Boolean resultIhbar) {

			super.onPostExecute(resultIhbar);

			prodialog.Dismiss();
			// On success the form is replaced by FIlkGiris in content_frame and the navigation
			// drawer is closed. On failure the form stays filled in so the user can send again.
			if (resultIhbar==true) {

				Log.e("onPostExecute", "resultIhbar "+resultIhbar.toString());

				InternetKontrolEt.NormalToast(getActivity(), "İhbar başarılı!", Toast.LENGTH_LONG);


				FIlkGiris fragments=new FIlkGiris();
				FragmentManager frgManager=getActivity().getSupportFragmentManager();

				FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
				fragmentTransaction.replace(R.id.content_frame, fragments);
				getActivity().setTitle("Talbeza");

				((DrawerActvityV4)getActivity()).mDrawerLayout.closeDrawer(((DrawerActvityV4)getActivity()).mDrawerList);

				fragmentTransaction.commit();





			}else
			{
				InternetKontrolEt.HataToast(getActivity(), "İhbar kaydedilirken bir problemle karşılaşıldı, lütfen internet bağlantınızı kontrol ediniz", Toast.LENGTH_LONG);


			}

		}

		@Override
		protected Boolean doInBackground(Ihbar... ihbar) {

			JsonService api = new JsonService();
			Ihbar ihbr=ihbar[0];

			// Stays false if the request or parsing throws, so onPostExecute treats any exception
			// as a failed report.
			Boolean sonuc=false;

			try {

				// The last two arguments are always sent as empty strings.
				JSONObject jsonObj = api.ihbar156(ihbr.Olyyerkod, ihbr.Olyack, 
						ihbr.Adi, ihbr.Soyadi, ihbr.Tc, ihbr.Ikmadr, ihbr.Tlfulkkod, 
						ihbr.Tlfilkod, ihbr.Tlfnmr, ihbr.Epstadr, ihbr.Bsvblgip, ihbr.Resim, ihbr.Engldrm, "","");



				ConvertJSONToList parser = new ConvertJSONToList();
				sonuc=parser.IhbarSonuc(jsonObj);


			} catch (Exception e) {

				Log.d("TalbezaIhbarTask", String.valueOf(e.getMessage()));
			}	

			return sonuc;
		}

	}




	@Override
	public void onItemSelected(AdapterView<?> adapter, View arg1,
			int position, long id) {

		// Position 0 leaves the chosen province and the flag unchanged. Every real selection
		// starts a new district load for that province code, and the previous province's
		// districts no longer count.
		if(position>0)
		{

			SeciliIL=(IL) ilSpin.getSelectedItem();
			secildimiILCE=false;
			ilceSpin.setAdapter(null);
			new MernisILCETask().execute(SeciliIL.getIlkod());
			secildimiIL=true;

		}


	}



	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		secildimiIL=false;
	}






	protected class MernisILTask extends AsyncTask<String, JSONObject, ArrayList<IL>> {


		String Ilkod,Snvadm, Snvkod;

		ProgressDialogAsyn prodialog;



		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();


			prodialog = new ProgressDialogAsyn(getActivity(),"İller Yükleniyor...");
			prodialog.ProgressDialog();
		}

		@Override
		protected void onPostExecute(ArrayList<IL> resultIL) {
			super.onPostExecute(resultIL);

			prodialog.Dismiss();
			// A null list, from a failed fetch, leaves ilSpin without an adapter. That is the
			// state the touch listener checks before fetching again.
			if (resultIL!=null) {

				iladapter = new MyILAdapter(getActivity(), android.R.layout.simple_list_item_single_choice, resultIL);


				iladapter.setDropDownViewResource(R.layout.spinnerpopup);
				ilSpin.setAdapter(iladapter);

				Log.e("onPostExecute", "resultIL dolu");



			}


		}

		@Override
		protected ArrayList<IL> doInBackground(String... gelenler) {


			JsonService api = new JsonService();
			ArrayList<IL> arrayList = null;

			// The IL list is always requested with code "0", regardless of any parameters passed
			// to execute.
			Ilkod = "0";

			try {

				// The same lookup call serves both tasks; only the code passed in and the parser
				// method differ.
				JSONObject jsonObj = api.mernisSorgula(Ilkod, "", "");
				ConvertJSONToList parser = new ConvertJSONToList();
				arrayList=parser.ArrayIL(jsonObj);


			} catch (Exception e) {

				Log.d("ArrayList<IL>", String.valueOf(e.getMessage()));
			}	

			return arrayList;
		}

	}


	protected class MernisILCETask extends AsyncTask<String, JSONObject, ArrayList<ILCE>> {


		String Ilkod,Snvadm, Snvkod;
		ProgressDialogAsyn prodialog;



		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();


			prodialog = new ProgressDialogAsyn(getActivity(),"İlçeler Yükleniyor...");
			prodialog.ProgressDialog();
		}

		@Override
		protected void onPostExecute(ArrayList<ILCE> resultILCE) {
			super.onPostExecute(resultILCE);

			prodialog.Dismiss();
			// A null result leaves ilceSpin without an adapter, because onItemSelected cleared it
			// before starting this task. No ILCE can then be chosen until another IL is picked.
			if (resultILCE!=null) {


				Log.e("onPostExecute", "resultILCE dolu");

				ilceadapter = new MyIlceAdapter(getActivity(), android.R.layout.simple_list_item_single_choice, resultILCE);
				// Unlike ilSpin, the drop-down here uses the platform single-choice row layout,
				// not R.layout.spinnerpopup.
				ilceadapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

				ilceSpin.setAdapter(ilceadapter);


			}


		}

		@Override
		protected ArrayList<ILCE> doInBackground(String... gelenler) {


			JsonService api = new JsonService();
			ArrayList<ILCE> arrayList = null;
			// The IL code comes from SeciliIL.getIlkod() as passed by onItemSelected; only the
			// first argument is read.
			Ilkod=gelenler[0];
			try {

				JSONObject jsonObj = api.mernisSorgula(Ilkod, "", "");
				ConvertJSONToList parser = new ConvertJSONToList();
				arrayList=parser.ArrayILCE(jsonObj);


			} catch (Exception e) {

				Log.d("ArrayList<IL>", String.valueOf(e.getMessage()));
			}	

			return arrayList;
		}

	}



}
