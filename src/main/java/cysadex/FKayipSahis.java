/*
 * Builds and sends a missing-child report form, holding the reporter's identity and contact
 * details, a province and district chosen from lists loaded over the network, the child's name,
 * age, sex and disability states, an incident description and an optional photo. onAttach starts
 * MernisILTask to fill the province spinner. Each province choice clears the district spinner and
 * starts MernisILCETask for that province's districts. The submit button checks the description,
 * the two selection flags, connectivity and the TC number. It then has KayipIhbarEt build an
 * IhbarKayip from the fields and the Secili* selections, and IhbarTask sends it in the background.
 * The photo lives in bit from onActivityResult until submit, where getBitmapDataString turns it
 * into a Base64 JPEG string.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import org.kobjects.base64.Base64;

import evletix.Engel;
import evletix.IL;
import evletix.ILCE;
import evletix.Ihbar;
import evletix.IhbarKayip;

/**
 * Fragment for the missing-child form. The fragment itself handles selections on the province
 * spinner, text changes in the TC field and focus changes on the description field, while the
 * other spinners and buttons get anonymous listeners in onCreateView.
 */
public class FKayipSahis extends Fragment implements AdapterView.OnItemSelectedListener,
        TextWatcher, View.OnFocusChangeListener {
    /**
     * Created again in onCreateView after onAttach. It is asked for connectivity at attach time
     * and again on each submit tap.
     */
    ConnectionDetector cd;
    View view;

    /**
     * Both adapters are replaced with new instances each time their list finishes loading.
     */
    MyILAdapter iladapter;
    MyIlceAdapter ilceadapter;

    Spinner ilSpin;
    Spinner ilceSpin;

    /**
     * Both disability spinners share one EngelAdapter, but each writes its own selection field:
     * engelKypSpin sets SeciliKypEngelDrm and engelSpin sets SeciliEngelDrm.
     */
    Spinner engelKypSpin;
    Spinner engelSpin;

    /**
     * Its position is turned into the short code in SeciliCins.
     */
    Spinner SpinCocukCnsyt;

    EngelAdapter engelAdapter;


    EditText EditTc;
    EditText EditAdi;
    EditText EditSoyadi;
    EditText EditAdres;

    EditText EditTelno;
    /**
     * Prefilled in onCreateView with an account name that looks like an e-mail address, if one
     * exists; the user can still edit it.
     */
    EditText Editposta;
    EditText Editilkodu;

    EditText EditCocukAdi;
    EditText EditCocukSoyadi;
    EditText EditYas;

    EditText EditAciklama;

    ILCE ilceler;
    IL iller;

    Button btn;

    CheckedTextView checkedTextView1;
    ImageButton buttonLoadImage;

    /**
     * The two request codes let onActivityResult tell a gallery pick from a camera capture.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1888;

    /**
     * The two selection flags gate the submit button. They are set by the province and district
     * listeners, and submit never reads the spinners directly.
     */
    Boolean secildimiIL = false;
    Boolean secildimiILCE = false;
    /**
     * Holds the result of the last connectivity check, which runs at attach time and on each
     * submit tap.
     */
    Boolean InternetVarmi = false;

    byte[] bytem;
    /**
     * The chosen photo, or null when there is none. onActivityResult sets it, the "İptal" option
     * clears it, and it is encoded only when the report is built.
     */
    Bitmap bit;

    ArrayList<IL> ILlist;
    ArrayList<ILCE> ILCElist;

    ProgressDialog progressDialog;
    /**
     * Shared with IhbarTask, which has no dialog field of its own. The two Mernis tasks declare
     * their own prodialog, which hides this one inside them.
     */
    ProgressDialogAsyn prodialog;

    /**
     * Filled by the spinner listeners and read by KayipIhbarEt. SeciliILCE gives the location code
     * of the report.
     */
    IL SeciliIL;
    ILCE SeciliILCE;
    Engel SeciliEngelDrm;
    Engel SeciliKypEngelDrm;
    String SeciliCins;

    Ihbar ihbar;

    // Loads the provinces on touch if the spinner has no adapter yet
    private View.OnTouchListener Spinner_OnTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (ilSpin.getAdapter() == null) {
                new MernisILTask().execute();
            }
            // Returning true consumes the touch, so the spinner does not open its own drop-down
            // from this event.
            return true;
        }
    };

    // Consumes the D-pad center key
    private View.OnKeyListener Spinner_OnKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == 23;
        }
    };


    /**
     * Inflates the form, looks up every view, prefills the e-mail, builds the static disability
     * and sex lists, and wires all listeners. The province list itself comes from the task that
     * onAttach started.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The activity is held in portrait. A rotation therefore causes no configuration change
        // that would rebuild this view and lose the typed fields.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ((DrawerActvityV4) getActivity()).frgManager.beginTransaction()
                .addToBackStack("FKayipSahis").commit();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.kayipcocuk, container, false);

        buttonLoadImage = (ImageButton) view.findViewById(R.id.imgview);
        ilSpin = (Spinner) view.findViewById(R.id.ilSpin);
        ilceSpin = (Spinner) view.findViewById(R.id.ilceSpin);

        EditTc = (EditText) view.findViewById(R.id.editTc);
        EditAdi = (EditText) view.findViewById(R.id.editAdi);
        EditSoyadi = (EditText) view.findViewById(R.id.editSoyadi);
        EditAciklama = (EditText) view.findViewById(R.id.editAciklama);

        Editposta = (EditText) view.findViewById(R.id.editEposta);
        EditAdres = (EditText) view.findViewById(R.id.editIkamet);
        EditTelno = (EditText) view.findViewById(R.id.editTelno);
        Editilkodu = (EditText) view.findViewById(R.id.editilkodu);
        checkedTextView1 = (CheckedTextView) view
                .findViewById(R.id.checkedTextView1);

        btn = (Button) view.findViewById(R.id.sorgulaBtn);

        EditCocukAdi = (EditText) view.findViewById(R.id.editAdiY1);
        EditCocukSoyadi = (EditText) view.findViewById(R.id.editSoyadiY1);


        engelSpin = (Spinner) view.findViewById(R.id.spinEngelK);
        engelKypSpin = (Spinner) view.findViewById(R.id.spinEngelCocuk);
        SpinCocukCnsyt = (Spinner) view.findViewById(R.id.spinKypCns);
        EditYas = (EditText) view.findViewById(R.id.editCocukYasi);
        // The TC field warns about length on every edit. The description field warns when it loses
        // focus while empty.
        EditTc.addTextChangedListener(this);
        EditAciklama.setOnFocusChangeListener(this);



      /*
      Cihazın kullandığı hesabın mailini bulmak için kod
       */
        AccountManager am = AccountManager.get(getActivity());
        // Account names and types are printed below. Only names that match the e-mail pattern are
        // kept.
        Account[] accounts = am.getAccounts();

        String mail = null;
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        // When several accounts match, the last one in the returned array wins, because each match
        // overwrites mail.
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


        /*
        Engel sorgulama kodları
         */
        List<Engel> listEngels = new ArrayList<Engel>();

        // The "-1" entry is only a prompt at position 0. Both listeners map position 0 to a new
        // Engel with code "0", so "-1" never reaches the report.
        listEngels.add(new Engel("-1", "Engel Durumunu Seçiniz"));
        listEngels.add(new Engel("0", "Engeli Bulunmamaktadır"));
        listEngels.add(new Engel("1", "İşitme Engelli"));
        listEngels.add(new Engel("2", "Görme Engelli"));
        listEngels.add(new Engel("3", "Konuşma Engelli"));
        listEngels.add(new Engel("4", "Zihinsel Engelli"));
        listEngels.add(new Engel("5", "Bedensel Engelli"));


        // Setting one adapter on both spinners gives them identical lists, while each spinner
        // keeps its own selected position.
        engelAdapter = new EngelAdapter(getActivity(),
                android.R.layout.simple_list_item_single_choice, listEngels);
        engelAdapter
                .setDropDownViewResource(R.layout.spinnerpopup);
        engelSpin.setAdapter(engelAdapter);
        engelKypSpin.setAdapter(engelAdapter);

        Log.e("engelSpin", "engelAdapter dolu");

        engelSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> adapter,
                                                                           View arg1, int position, long id) {

                                                    // Choosing the prompt row counts as "no disability",
                                                    // the same code "0" that index 1 carries.
                                                    if (position == 0) {
                                                        SeciliEngelDrm = new Engel("0", "Engeli Bulunmamaktadır");
                                                    } else {
                                                        SeciliEngelDrm = (Engel) engelSpin
                                                                .getSelectedItem();

                                                    }

                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> arg0) {
                                                    SeciliEngelDrm = new Engel("0", "Engeli Bulunmamaktadır");

                                                }

                                            }
        );

        engelKypSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> adapter,
                                                                              View arg1, int position, long id) {

                                                       if (position == 0) {
                                                           SeciliKypEngelDrm = new Engel("0", "Engeli Bulunmamaktadır");
                                                       } else {
                                                           SeciliKypEngelDrm = (Engel) engelKypSpin
                                                                   .getSelectedItem();

                                                       }

                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> arg0) {
                                                       SeciliKypEngelDrm = new Engel("0", "Engeli Bulunmamaktadır");

                                                   }

                                               }
        );


        // Positions must stay in this order, because the listener below maps 0, 1 and 2 to "-",
        // "K" and "E" by index.
        List<String> listCns = new ArrayList<String>();

        listCns.add("Cinsiyet Seçiniz");
        listCns.add("Kız");
        listCns.add("Erkek");

        ArrayAdapter<String> dataAdapterCins = new ArrayAdapter<String>(
                getActivity(), R.layout.customspin, listCns);

        dataAdapterCins
                .setDropDownViewResource(R.layout.spinnerpopup);


        SpinCocukCnsyt.setAdapter(dataAdapterCins);

        SpinCocukCnsyt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> adapter,
                                                                                View arg1, int position, long id) {

                                                         // Example: picking "Erkek" at index 2 sets
                                                         // SeciliCins to "E", and the prompt row sends "-".
                                                         if (position == 0) {
                                                             SeciliCins = "-";
                                                         } else if (position == 1) {
                                                             SeciliCins = "K";
                                                         } else if (position == 2) {
                                                             SeciliCins = "E";
                                                         }

                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> arg0) {
                                                         SeciliCins = "-";

                                                     }

                                                 }
        );


        // Tapping the image opens the camera, gallery or cancel dialog. The result arrives later
        // in onActivityResult.
        buttonLoadImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ResimSecici();
            }
        });

        // Province choices go to the fragment's own onItemSelected, which starts the district
        // load.
        ilSpin.setOnItemSelectedListener(this);

        ilceSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                // Only a position above 0 counts as a district. The flag goes back to false only
                // through onNothingSelected or a new province, so reselecting the first entry
                // keeps the earlier district.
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


        // Replaces the detector created in onAttach with a new one bound to the same activity.
        cd = new ConnectionDetector(getActivity());


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The raw length includes whitespace, so a description made only of spaces passes
                // this check.
                int olayuzunluk = EditAciklama.getText().toString().length();

                // When a check fails, the else-if chain shows one message, for the first missing
                // item in the order province, district, description. Example: a province is
                // chosen, no district is, and the description is empty. Only "Lütfen ilçe seçiniz"
                // appears, and focus moves to the district spinner.
                if (olayuzunluk > 0 && secildimiIL && secildimiILCE) {

                    InternetVarmi = cd.isConnectingToInternet();
                    if (InternetVarmi) {

                        // The TC number is checked on the untrimmed text, while afterTextChanged
                        // trims before counting. Surrounding spaces can therefore pass the length
                        // warning but still go to this check.
                        boolean sonuc = TcKontrol.TcDogrulaV2(EditTc
                                .getText().toString());

                        if (sonuc) {


                            // KayipIhbarEt is evaluated on the UI thread before execute runs.
                            // Reading the fields and the JPEG and Base64 encoding of the photo
                            // therefore happen here, and only the network call runs in the
                            // background.
                            new IhbarTask()
                                    .execute(KayipIhbarEt());

                        } else {

                            InternetKontrolEt.HataToast(getActivity(),
                                    "TC Kimlik Numarası Geçerli Değildir.", Toast.LENGTH_LONG);

                        }
                    } else {

                        InternetKontrolEt
                                .showAlertDialog(
                                        getActivity(),
                                        "Lütfen İnternet Bağlantınızı Kontrol Ediniz",
                                        null, false);

                    }
                } else if (secildimiIL == false) {
                    InternetKontrolEt.HataToast(getActivity(),
                            "Lütfen il seçiniz", Toast.LENGTH_SHORT);
                    ilSpin.requestFocus();
                } else if (secildimiILCE == false) {
                    InternetKontrolEt.HataToast(getActivity(),
                            "Lütfen ilçe seçiniz", Toast.LENGTH_SHORT);
                    ilceSpin.requestFocus();
                } else if (olayuzunluk == 0) {
                    InternetKontrolEt.HataToast(getActivity(),
                            "Olay özeti boş geçilemez.", Toast.LENGTH_SHORT);
                    EditAciklama.requestFocus();
                }

            }
        });

        return view;
    }

    /**
     * Shows a three-item dialog. The camera and gallery items start activities whose results come
     * back through onActivityResult, and "İptal" removes any chosen photo.
     */
    private void ResimSecici() {

        final CharSequence[] options = {"Fotoğraf çek", "Galeriden seç", "İptal"};

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity(),
                AlertDialog.THEME_HOLO_DARK);
        myAlertDialog.setTitle("Resim Seç");
        myAlertDialog.setIcon(R.drawable.resicon);
        myAlertDialog.setItems(options, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                // Items are matched by their label text, so renaming a label in the options array
                // also requires changing the matching string here.
                if (options[item].equals("Fotoğraf çek")) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent,
                            CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                } else if (options[item].equals("Galeriden seç")) {
                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                } else if (options[item].equals("İptal")) {
                    // Cancel resets the preview to the placeholder drawable and drops bit only if
                    // a photo was chosen; otherwise it does nothing.
                    if (bit != null) {
                        buttonLoadImage.setImageResource(R.drawable.fotekle);
                        bit = null;
                    }
                }
            }
        });
        myAlertDialog.show();

    }

    /**
     * Returns the bitmap as a Base64 string of a quality-100 JPEG, or an empty string for null.
     * Its longer side is first scaled to 800 pixels when both sides are at most 800, and to 960
     * pixels otherwise, keeping the aspect ratio with truncation. Smaller images are therefore
     * enlarged. Example: 600x400 becomes 800x533, and 4000x3000 becomes 960x720.
     */
    private String getBitmapDataString(Bitmap bitmap) {
        String strBase64 = "";
        if (bitmap != null) {

            // The choice between the two targets depends only on whether both sides are at most
            // 800. For example, 900x300 goes to the 960 branch.
            if (bitmap.getWidth() <= 800 && bitmap.getHeight() <= 800) {
                try {

                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int maxWidth = 800;
                    int maxHeight = 800;
                    if (width > height) {
                        // landscape
                        float ratio = (float) width / maxWidth;
                        width = maxWidth;
                        // Example: for 600x400, ratio = 600/800 = 0.75, width = 800, and height =
                        // (int)(400/0.75) = 533, truncated from 533.3.
                        height = (int) (height / ratio);
                    } else if (height > width) {
                        // portrait
                        float ratio = (float) height / maxHeight;
                        height = maxHeight;
                        width = (int) (width / ratio);
                    } else {
                        // square
                        height = maxHeight;
                        width = maxWidth;
                    }

                    Bitmap b = Bitmap.createScaledBitmap(bitmap, width, height,
                            true);

                    // The capacity is only an initial size hint for the buffer, which grows as
                    // needed.
                    ByteArrayOutputStream out = new ByteArrayOutputStream(width * height * 3);

                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // Closing a ByteArrayOutputStream has no effect. The try and catch exist
                    // because close declares IOException, and in that case the method returns the
                    // empty string.
                    out.close();
                    byte[] ba = out.toByteArray();
                    // Uses the kobjects Base64 encoder. This string is the photo value that
                    // IhbarKayip carries to the service.
                    strBase64 = Base64.encode(ba);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } else {
                try {
                    Log.v("Pictures", "Width and height are " + bitmap.getWidth() + "--" + bitmap.getHeight());


                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int maxWidth = 960;
                    int maxHeight = 960;
                    if (width > height) {
                        // landscape
                        float ratio = (float) width / maxWidth;
                        width = maxWidth;
                        // Example: for 4000x3000, ratio = 4000/960 ≈ 4.1667, width = 960, and
                        // height = (int)(3000/4.1667) = 720.
                        height = (int) (height / ratio);
                    } else if (height > width) {
                        // portrait
                        float ratio = (float) height / maxHeight;
                        height = maxHeight;
                        width = (int) (width / ratio);
                    } else {
                        // square
                        height = maxHeight;
                        width = maxWidth;
                    }

                    Bitmap b = Bitmap.createScaledBitmap(bitmap, width,
                            height, true);

                    ByteArrayOutputStream out = new ByteArrayOutputStream(width * height * 3);

                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    byte[] ba = out.toByteArray();
                    strBase64 = Base64.encode(ba);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }


        } else {
            strBase64 = "";

        }
        return strBase64;

    }

    /**
     * Stores the chosen or captured image in bit and shows it on the image button. A result with
     * any other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // The gallery result gives a content URI. It is turned into a file path through the
            // DATA column and then decoded, a large photo at a fraction of its size. It is
            // scaled to its final size later, in getBitmapDataString.
            case RESULT_LOAD_IMAGE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // Asks the content resolver for the DATA column of the picked URI, which holds
                    // a file path that BitmapFactory can read.
                    Cursor cursor = getActivity().getContentResolver().query(
                            selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();


                    // Read at a power-of-two fraction that keeps the longer side at 960 or more,
                    // the most the report sends, so a large photo does not fill the memory
                    BitmapFactory.Options secenek = new BitmapFactory.Options();
                    // This first pass only fills outWidth and outHeight and allocates no pixels.
                    secenek.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(picturePath, secenek);
                    // Example: a 4000x3000 photo gives 4000/960 = 4, so it decodes at about
                    // 1000x750. An 800x600 image gives 800/960 = 0, which max raises to 1, so it
                    // is read at full size.
                    secenek.inSampleSize = Math.max(1, Math.max(secenek.outWidth, secenek.outHeight) / 960);
                    secenek.inJustDecodeBounds = false;
                    bit = BitmapFactory
                            .decodeFile(picturePath, secenek);

                    buttonLoadImage.setImageBitmap(bit);

                }

                break;
            case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                // Without an output URI, the camera returns a small bitmap in the "data" extra,
                // and that bitmap is what is used here.
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap bmp = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The bitmap goes through a lossless PNG round trip, so bit holds a newly
                    // decoded bitmap with the same pixels.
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
     * The province load starts as soon as the fragment is attached. Without a connection, only an
     * alert is shown, no list loads, and secildimiIL cannot become true, so submit stays blocked.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        cd = new ConnectionDetector(getActivity());

        InternetVarmi = cd.isConnectingToInternet();

        if (InternetVarmi) {

            new MernisILTask().execute();

        } else {

            InternetKontrolEt.showAlertDialog(getActivity(),
                    "Lütfen İnternet Bağlantınızı Kontrol Ediniz", null,
                    false);

        }

    }

    /**
     * Builds the report from the current field texts and selections, in the argument order of the
     * IhbarKayip constructor. SeciliILCE supplies the location code; the submit handler calls this
     * only after secildimiILCE is true. The reporter and child disability codes come from the two
     * Engel selections, which have a value only once their spinners have reported a selection. The
     * fixed string literals are passed as written.
     */
    public IhbarKayip KayipIhbarEt() {

        IhbarKayip ih2 = new IhbarKayip(SeciliILCE.getIlcekod(),
                EditAciklama.getText().toString(), EditAdi.getText().toString(),
                EditSoyadi.getText().toString(), EditTc.getText().toString(), EditAdres.getText()
                .toString(), "90", Editilkodu.getText().toString(), EditTelno
                .getText().toString(), Editposta.getText().toString(),
                InternetKontrolEt.getIP(getActivity()), "01.01.2014",
                getBitmapDataString(bit), EditCocukAdi.getText().toString(),
                EditCocukSoyadi.getText().toString(), SeciliKypEngelDrm.getEngelKod(),
                SeciliEngelDrm.getEngelKod(), SeciliCins, EditYas.getText().toString());

        return ih2;
    }

    /**
     * Runs after every edit and warns whenever the trimmed text is not exactly 11 characters.
     * Typing an 11-digit number one digit at a time shows a toast for each of the first ten
     * digits.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String tc = EditTc.getText().toString().trim();
        if (tc.length() != 11) {
            InternetKontrolEt.HataToast(getActivity(),
                    "TC Kimlik Numarası 11 karakter olmalıdır.", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        if (EditTc.getText().toString().equals("")) {
        } else {
        }
    }

    /**
     * Warns only when focus leaves the field and the field is empty. The view id argument is not
     * used.
     */
    public void FocusKontrol(int vievId, boolean odak, EditText editX,
                             String Mesaj) {

        if (odak == false) {
            if (editX.getText().length() == 0) {
                Toast.makeText(getActivity(), Mesaj, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only the description field registers this listener. The switch sends its focus loss to
     * FocusKontrol with the empty-field message.
     */
    @Override
    public void onFocusChange(View view, boolean odaklandimi) {

        switch (view.getId()) {

            case R.id.editAciklama:
                FocusKontrol(R.id.editAciklama, odaklandimi, EditAciklama,
                        "Olay özeti boş geçilemez.");
                break;

            default:
                break;
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View arg1, int position,
                               long id) {

        // Position 0 is not a province. Each real choice starts a new district load for that
        // province code and marks the province as chosen immediately, before the districts arrive.
        // The previous province's districts no longer count.
        if (position > 0) {
            SeciliIL = (IL) ilSpin.getSelectedItem();
            secildimiILCE = false;
            // Removing the adapter clears the old province's districts from the spinner while the
            // new list loads. A failed load leaves the spinner empty.
            ilceSpin.setAdapter(null);

            new MernisILCETask().execute(SeciliIL.getIlkod());
            // The province flag is set even if the district load later fails. Submit still stays
            // blocked, because secildimiILCE was reset just above.
            secildimiIL = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Clearing the flag blocks submit until a province is chosen again.
        secildimiIL = false;

    }


    /**
     * The report is sent in the background, and any exception yields false. On true, the form is
     * replaced by FIlkGiris and the drawer is closed; on false, an error toast is shown.
     */
    private class IhbarTask extends AsyncTask<IhbarKayip, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is stored in the fragment's prodialog field, and onPostExecute dismisses
            // it through the same field.
            prodialog = new ProgressDialogAsyn(getActivity(), "Lütfen bekleyin...");
            prodialog.ProgressDialog();
        }

        @Override
        protected void onPostExecute(Boolean resultIhbar) {
            super.onPostExecute(resultIhbar);

            prodialog.Dismiss();
            // doInBackground starts from false and returns it on any exception, so the Boolean is
            // never null when it is unboxed here.
            if (resultIhbar) {
                Log.e("onPostExecute", "resultIhbar " + resultIhbar);

                InternetKontrolEt.NormalToast(getActivity(), "İhbar başarılı!", Toast.LENGTH_LONG);
                Fragment fragments = new FIlkGiris();

                FragmentManager frgManager = getActivity().getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
                // The replace is committed only after the title is set and the drawer is closed.
                // No back-stack entry is added for this replacement.
                fragmentTransaction.replace(R.id.content_frame, fragments);
                getActivity().setTitle("Talbeza");

                ((DrawerActvityV4) getActivity()).mDrawerLayout.closeDrawer(((DrawerActvityV4) getActivity()).mDrawerList);

                fragmentTransaction.commit();
            } else {
                InternetKontrolEt.HataToast(getActivity(), "İhbar kaydedilirken bir problemle karşılaşıldı, lütfen internet bağlantınızı kontrol ediniz", Toast.LENGTH_LONG);
            }

        }

        @Override
        protected Boolean doInBackground(IhbarKayip... ihbar) {

            JsonService api = new JsonService();
            IhbarKayip ihbr = ihbar[0];
            Boolean sonuc = false;

            try {
                // The IhbarKayip fields are passed in the order that ihbarKayipCocuk takes them,
                // and the two trailing empty strings are passed as written.
                JSONObject jsonObj = api.ihbarKayipCocuk(ihbr.Olyyerkod, ihbr.Olyack,
                        ihbr.Adi, ihbr.Soyadi, ihbr.Tc, ihbr.Ikmadr, ihbr.Tlfulkkod, ihbr.Tlfilkod, ihbr.Tlfnmr,
                        ihbr.Epstadr, ihbr.Bsvblgip, ihbr.Resim, ihbr.Cocukadi, ihbr.Cocuksoyadi,
                        ihbr.KypEnglDrm, ihbr.Engldrm, ihbr.Cnsyt, ihbr.Yas,
                        "", "");
                ConvertJSONToList parser = new ConvertJSONToList();
                // Success depends entirely on the parser's reading of the response. A response it
                // reads as a failure yields false without any exception.
                sonuc = parser.IhbarSonuc(jsonObj);

            } catch (Exception e) {
                // String.valueOf keeps the log call from failing when the exception has a null
                // message.
                Log.d("IhbarKayipTask", String.valueOf(e.getMessage()));
            }

            return sonuc;
        }

    }

    /**
     * The district task takes the province code as its only argument. A failed query returns null
     * and leaves the district spinner empty.
     */
    protected class MernisILCETask extends
            AsyncTask<String, JSONObject, ArrayList<ILCE>> {
        ProgressDialogAsyn prodialog;
        String Snvkod;
        String Ilkod;
        String Snvadm;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // This task has its own prodialog field, which hides the fragment's field of the same
            // name.
            prodialog = new ProgressDialogAsyn(getActivity(), "İlçeler Yükleniyor...");
            prodialog.ProgressDialog();

        }

        @Override
        protected void onPostExecute(ArrayList<ILCE> resultILCE) {
            super.onPostExecute(resultILCE);
            // The district adapter is set only on success; a failed load leaves the spinner
            // empty, as the province choice cleared it.
            prodialog.Dismiss();
            if (resultILCE != null) {

                Log.e("onPostExecute", "resultILCE dolu");
                ilceadapter = new MyIlceAdapter(getActivity(),
                        android.R.layout.simple_list_item_single_choice, resultILCE);
                ilceadapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

                ilceSpin.setAdapter(ilceadapter);


            }

        }

        @Override
        protected ArrayList<ILCE> doInBackground(String... gelenler) {

            JsonService api = new JsonService();
            ArrayList<ILCE> arrayList = null;
            JSONObject jsonObj;

            // Only the first argument is used: the province code passed by the province listener.
            Ilkod = gelenler[0];

            try {
                // The same service call serves both lists. MernisILTask passes "0" and parses the
                // result with ArrayIL, while this task passes a province code and parses with
                // ArrayILCE.
                jsonObj = api.mernisSorgula(Ilkod, "", "");

                ConvertJSONToList parser = new ConvertJSONToList();

                arrayList = parser.ArrayILCE(jsonObj);
            } catch (Exception e) {

                Log.d("ArrayList<IL>", String.valueOf(e.getMessage()));
            }


            return arrayList;

        }

    }

    /**
     * Loads the province list in the background and puts it on ilSpin. Any execute arguments are
     * ignored, because the query code is always "0".
     */
    protected class MernisILTask extends
            AsyncTask<String, JSONObject, ArrayList<IL>> {
        ProgressDialogAsyn prodialog;
        String Snvkod;
        String Ilkod;
        String Snvadm;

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
            // On failure, ilSpin keeps no adapter. No province can then be chosen, so secildimiIL
            // stays false.
            if (resultIL != null) {
                iladapter = new MyILAdapter(getActivity(),
                        android.R.layout.simple_list_item_single_choice, resultIL);
                iladapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

                ilSpin.setAdapter(iladapter);
                Log.e("onPostExecute", "resultIL dolu");
            }

        }

        @Override
        protected ArrayList<IL> doInBackground(String... gelenler) {

            JsonService api = new JsonService();
            ArrayList<IL> arrayList = null;
            JSONObject jsonObj;
            // This fixed code asks for the province list rather than the districts of one
            // province.
            Ilkod = "0";

            try {
                jsonObj = api.mernisSorgula(Ilkod, "", "");

                ConvertJSONToList parser = new ConvertJSONToList();

                arrayList = parser.ArrayIL(jsonObj);
            } catch (Exception e) {

                Log.d("ArrayList<IL>", String.valueOf(e.getMessage()));
            }


            return arrayList;

        }

    }


}
