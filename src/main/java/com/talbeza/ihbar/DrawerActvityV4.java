package com.talbeza.ihbar;

import adapters.CustomDrawerAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cysadex.FEnyakinYerler;
import cysadex.FGaleriFoto;
import cysadex.FIhalelerList;
import cysadex.FIhbarJson;
import cysadex.FIlkGiris;
import cysadex.FTalbezaDergisi;
import cysadex.FKayipSahis;
import cysadex.FMarsYeni;
import cysadex.FSiddetAile;
import cysadex.FTeminYeni;
import cysadex.FVideoList;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Timer;

import kontroller.ConnectionDetector;
import kontroller.InternetKontrolEt;
import kontroller.TransparentProgressDialog;

import maps.GPSTracker;

import evletix.DrawerItem;

public class DrawerActvityV4 extends FragmentActivity implements
		 FragmentManager.OnBackStackChangedListener{

	
	ConnectionDetector cd;
	Boolean InternetVarmi;
	
	
	public DrawerLayout mDrawerLayout;
	public ListView mDrawerList;
	public ActionBarDrawerToggle mDrawerToggle;
	FrameLayout frame;
	// nav drawer title
	public CharSequence mDrawerTitle;

	// used to store app title
	public CharSequence mTitle;

	CustomDrawerAdapter adapter;
	List<DrawerItem> dataList;
	Timer myTimer = new Timer();
	Boolean sonuc=false;

	Fragment fragment = null;
	public FragmentManager frgManager;
	
	GPSTracker gps;
	
	private TransparentProgressDialog tranpd;
	private Handler h;
	private Runnable r;
	
	public Stack<String> mFragmentStack = new Stack<String>();
	
	// The first screen is the home screen, until a screen pushes its own name
	public String stackName="FIlkGiris";

	boolean ilkgirildi = false;

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.activity_drawer);
		  		  
	    //SEKMELERI KAYDEDIYORUZ
	    // Screens that the system restores push their names through frgManager before any selection
	    frgManager = getSupportFragmentManager();
	    getSupportFragmentManager().addOnBackStackChangedListener(this);

	    // Follows the sensor so the screen turns with the device, which sends configuration
	    // changes to onConfigurationChanged.
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

	    dataList = new ArrayList<DrawerItem>();

	    //USTTEKI TITLE YAZISI (ACTION BAR)
	    mTitle = mDrawerTitle = getTitle();

	    mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    frame = (FrameLayout) findViewById(R.id.content_frame);

	    // DRAWER ICINDEKILERI GETIRDIK
	    mDrawerList = (ListView) findViewById(R.id.left_drawer);

	    // drawer golge
	    mDrawerLayout.setDrawerShadow(R.drawable.listview_selector_focussed, GravityCompat.START);

		// ICERDEKI TITLE LAR
		dataList.add(new DrawerItem("Anasayfa", R.drawable.hom2));
		dataList.add(new DrawerItem("Talbeza İhbar", R.drawable.jan));
		dataList.add(new DrawerItem("Kadına Yönelik Şiddet İhbarı", R.drawable.kadinsiddet));
		dataList.add(new DrawerItem("Kayıp Çocuk İhbarı", R.drawable.cocukss));
		dataList.add(new DrawerItem("İhale İlanları", R.drawable.canta));
		dataList.add(new DrawerItem("Personel Alımı", R.drawable.sinavs));
		dataList.add(new DrawerItem("Talbeza Dergisi", R.drawable.jandergi));
		dataList.add(new DrawerItem("Müzik Galerisi", R.drawable.speaker));
		dataList.add(new DrawerItem("Video Galerisi", R.drawable.videos1));
		dataList.add(new DrawerItem("Fotoğraf Galerisi", R.drawable.resicon));
		dataList.add(new DrawerItem("Neredeyim", R.drawable.mapis));

		// setting the nav drawer list adapter
		adapter = new CustomDrawerAdapter(this, R.layout.custom_drawer_item, dataList);
		mDrawerList.setAdapter(adapter);

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
				
		// uzun basinca menuyu ac
		frame.setOnLongClickListener(new View.OnLongClickListener() {
	        @Override
	        public boolean onLongClick(View v) {
	        	mDrawerLayout.openDrawer(mDrawerList);
	            // Returns false, so the long click is not consumed after the drawer opens.
	            return false;
	        }
		});
		
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
		R.drawable.baslik2, // nav menu toggle icon
			R.string.drawer_open, // nav drawer open - description for accessibility
			R.string.drawer_close // nav drawer close - description for
									// accessibility
			) {
		@Override
		public void onDrawerClosed(View view) {
			getActionBar().setTitle(mTitle);

			// calling onPrepareOptionsMenu() to show action bar icons
			invalidateOptionsMenu();
		}

		@Override
		public void onDrawerOpened(View drawerView) {
			getActionBar().setTitle(mDrawerTitle);

			// calling onPrepareOptionsMenu() to hide action bar icons
			invalidateOptionsMenu();
		}
		};
			
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		// After the drawer is set up, as the rebuilt case selects the home screen
		Getir();

		// After recreation the FragmentManager restores the shown fragment, so the home screen is
		// selected only on a fresh start.
		if (savedInstanceState == null) {			
			
			if (ilkgirildi == false) 
			{
				// on first time display view for first nav item
				SelectItem(0);
				ilkgirildi = true;
			}
		}
		else {
			Log.e("else blogu", "savedInstanceState dolu");
		}

	}

	// PROGRAMDAYKEN BACK BUTONUNA BASILIRSA CALISAN KISIM
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed with true, so the system never finishes the activity on
		// back; leaving happens only through the exit dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			// o anki fragmana gore back tusunu ayarliyoruz
			if(stackName.equals("FIlkGiris"))
			{
				mDrawerList.setItemChecked(0, true);
				setTitle(dataList.get(0).getItemName());
				CikisUyarisiVer();
			}
			else if(stackName.equals("FIhbarJson"))
			{
				SelectItem(0);
			}
			else if(stackName.equals("FSiddetAile"))
			{
				SelectItem(0);
			}
			else if(stackName.equals("FKayipSahis"))
			{
				SelectItem(0);
			}
			//////----------------------------------------------- Ihaleler -------------------------------------
			else if(stackName.equals("FIhalelerList"))
			{
				SelectItem(0);
			}
			else if(stackName.equals("FIhaleDetay"))
			{
				SelectItem(4);
			}
			////----------------------------------------------- Personel Alim ----------------------------------------------------
			else if(stackName.equals("FTeminYeni"))
			{
				SelectItem(0);
			}
			else if(stackName.equals("FSinavTcKontrolJson"))
			{
				SelectItem(5);
			}
			else if(stackName.equals("FVideoList"))
			{
				SelectItem(0);
			}
			else if(stackName.equals("FVideolar"))
			{
				SelectItem(8);
			}
			else if(stackName.equals("FGaleriFoto"))
			{
				SelectItem(0);
			}
			else if(stackName.equals("FMarsYeni"))
			{
				SelectItem(0);
			}
			else if(stackName.equals("FSarkilist"))
			{
				SelectItem(7);
			}
			else if(stackName.equals("FMaps"))
			{
				SelectItem(0);
			}
			else if(stackName.equals("FEnyakinYerler"))
			{
				SelectItem(0);
			}
			else if(stackName.equals("FYerDetayBilgi"))
			{
				SelectItem(10);
			}
			else if(stackName.equals("FSinavIslem"))
			{
				SelectItem(5);
			}
			else if(stackName.equals("FTalbezaDergisi"))
			{
				SelectItem(0);
			}
		
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	// GPS acik mi diye kontrol et fonksiyonu
	public Boolean GpsAcikmi(){
	    // Returns true only when GPSTracker can get a location. Otherwise the settings alert is
	    // shown and false is returned.
	    boolean sonuc=false;
                     
        // GPS'i baslat
        gps = new GPSTracker(DrawerActvityV4.this);
 
        // GPS acik mi diye kontrol et
        if(gps.canGetLocation()){
        	sonuc=true;
        }else
        {
        sonuc=false;
        // GPS kapali ya da bagli degil ise ayarlar uyarisini goster
        gps.showSettingsAlert(R.drawable.satel3);
        }
	 return sonuc;
	}
	
	// KONFIGURASYON DEGISINCE ( ekran yataya cevirilerek veya diger ornekler buna gire bilir )
	public void Getir()
	{
		// This is null on the first creation and non-null only when the activity is rebuilt after
		// a configuration change with something retained; the handler and progress dialog are set
		// up in both cases, and a rebuilt activity shows the home screen.
		final Object data = getLastNonConfigurationInstance();
		 
        if (data == null)
        {
        	Log.e(" created first time","The activity is starting for the first time");
        	
	        Dialog();
        }
        else
        {
        	Log.e("activity was destroyed/created","The activity was destroyed/created automatically,");
        	
        	Dialog();
        	SelectItem(0);
        } 
	}
	 
	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
		 // Removes the pending hide runnable and closes the dialog so neither outlives the
		 // activity window.
		 if (h != null)
		    h.removeCallbacks(r);
		 if (tranpd != null && tranpd.isShowing())
		    tranpd.dismiss();
	 }
	 
	 public void Dialog()
	 {
	     // DialogRun uses h, r and tranpd, so Dialog has to run before any item that calls
	     // DialogRun is selected.
	     h = new Handler();
	     h.sendMessage(h.obtainMessage());
	     tranpd = new TransparentProgressDialog(this, R.drawable.anim2);
	     
         r = new Runnable() {
                @Override
                public void run() {
               	    if (tranpd.isShowing() && tranpd != null)
            	        tranpd.dismiss();
                }
         };
	 }
	 
	 public void DialogRun()
	 {
		 tranpd.show();
		 // Shows the spinner and hides it after a fixed 1500 ms, without waiting for the fragment
		 // to load.
		 h.postDelayed(r, 1500);
		 h.sendMessage(h.obtainMessage());
	 }
	
	 
	// CIKIS UYARISI KISMI
	public void CikisUyarisiVer() {
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					DrawerActvityV4.this, AlertDialog.THEME_HOLO_DARK);

			
			alertDialogBuilder
					.setTitle("Uygulamadan çıkmak istiyor musunuz?")
					.setIcon(R.drawable.cikis2)
					.setCancelable(false)
					.setPositiveButton("Hayır",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {

									//Hayir secerek alertdialog kapattigimiz zaman drawer menumuz actiriyoruz
									mDrawerLayout.openDrawer(mDrawerList);
								}
							})
					.setNegativeButton("Evet",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
									dialog.dismiss();
									
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}

		catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	//  PROGRAMDA GEZINME
	public void SelectItem(int possition) {
		// update the main content by replacing fragments		

		cd = new ConnectionDetector(getApplicationContext());
		InternetVarmi = cd.isConnectingToInternet();

		// Plays a click sound on every selection, including ones that end with no screen change.
		MediaPlayer mp = MediaPlayer.create(getBaseContext(), R.drawable.button50);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer oynatici) {
				oynatici.release();
			}
		});
		mp.start();
		
		// Positions are indexes into dataList, so cases 0 to 10 must follow the order the items
		// are added in onCreate.
		switch (possition) {

		// Anasyafaya tiklandiginda
		case 0:
				fragment = new FIlkGiris();
			break;
		// Talbeza ihbari tiklandiginda
		case 1:
			if (InternetVarmi) {
				DialogRun();
				
				fragment = new FIhbarJson();
			} else {
				fragment = null;
				InternetKontrolEt.showAlertDialog(DrawerActvityV4.this,
						"Lütfen İnternet Bağlantınızı Kontrol Ediniz", null,
						false);
			}
			break;
		//siddet ihbari tiklandiginda
		case 2:
			if (InternetVarmi) {
				DialogRun();
				
				fragment = new FSiddetAile();
			} else {
				fragment = null;
				InternetKontrolEt.showAlertDialog(DrawerActvityV4.this,
						"Lütfen İnternet Bağlantınızı Kontrol Ediniz", null,
						false);
			}
			break;
		// Kayip cocuk ihbari tiklandiginda
		case 3:
			if (InternetVarmi) {
				DialogRun();
				
				fragment = new FKayipSahis();
			} else {
				fragment = null;
				InternetKontrolEt.showAlertDialog(DrawerActvityV4.this,
						"Lütfen İnternet Bağlantınızı Kontrol Ediniz", null,
						false);
			}
			break;
			
		// Ihalelerimiz tiklandiginda
		case 4:
			if (InternetVarmi) {
				DialogRun();
				
				fragment = new FIhalelerList();
			} else {
				fragment = null;
				InternetKontrolEt.showAlertDialog(DrawerActvityV4.this,
						"Lütfen İnternet Bağlantınızı Kontrol Ediniz", null,
						false);
			}
			break;
			
			// Personel Alim tiklandiginda
		case 5:
			if (InternetVarmi) {
				DialogRun();
				
				fragment = new FTeminYeni();
			} else {
				fragment = null;
				InternetKontrolEt.showAlertDialog(DrawerActvityV4.this,
						"Lütfen İnternet Bağlantınızı Kontrol Ediniz", null,
						false);
			}
			break;
		
			// Talbeza Dergisi tiklandiginda
		case 6:
			if (InternetVarmi) {
				DialogRun();
				
				fragment = new FTalbezaDergisi();
			} else {
				fragment = null;
				InternetKontrolEt.showAlertDialog(DrawerActvityV4.this,
						"Lütfen İnternet Bağlantınızı Kontrol Ediniz", null,
						false);
			}
			break;
			
		//MUZIK Galerisi tiklandiginda
		case 7:
	
				fragment = new FMarsYeni();
				break;
		
		//Video Galerisi tiklandiginda
		case 8:
			if (InternetVarmi) {
				DialogRun();
				
				fragment = new FVideoList();
			} else {
				fragment = null;
				InternetKontrolEt.showAlertDialog(DrawerActvityV4.this,
						"Lütfen İnternet Bağlantınızı Kontrol Ediniz", null,
						false);
			}
			break;
			
		//Fotograf Galerisi tiklandiginda
		case 9:
			// The photo gallery and item 7 open without a connection check.
			fragment = new FGaleriFoto();
			break;
			
			// Neredeyim tiklandiginda
		case 10:
			if (InternetVarmi) {

                DialogRun();
                
				// Neredeyim needs both a connection and GPS. The progress dialog has already been
				// started, so it still shows for 1.5 s when GPS is off and the settings alert
				// appears.
				if(GpsAcikmi() == true){
					fragment = new FEnyakinYerler();
				}else
				{
					fragment = null;
				}
			}
			else {
					fragment = null;
					InternetKontrolEt.showAlertDialog(DrawerActvityV4.this, "Lütfen İnternet Bağlantınızı Kontrol Ediniz", null, false);
				}
			break;

		default:
			break;
		}

		// When fragment is null (no connection, or GPS off for item 10), nothing is replaced, the
		// checked item and title stay the same, and the drawer stays open.
		if (fragment != null) {
		
			frgManager = getSupportFragmentManager();			

			// update the main content by replacing fragments
			frgManager.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
					.replace(R.id.content_frame, fragment).commit();

			// update selected item and title, then close the drawer
			mDrawerList.setItemChecked(possition, true);
			
			// ACTION BAR A YAZIYORUZ MENU ISMINI
			setTitle(dataList.get(possition).getItemName());
			
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}

	private class DrawerItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			SelectItem(position);
		}
	}


	  @Override
	  public void setTitle(CharSequence title) {
	      // Stored in mTitle so that onDrawerClosed can restore the section title after the drawer
	      // has shown mDrawerTitle.
	      mTitle = title;
	      getActionBar().setTitle(mTitle);
	  }

	  /**
	   * When using the ActionBarDrawerToggle, you must call it during
	   * onPostCreate() and onConfigurationChanged()...
	   */

	  @Override
	  protected void onPostCreate(Bundle savedInstanceState) {
	    super.onPostCreate(savedInstanceState);
	    // Sync the toggle state after onRestoreInstanceState has occurred.
	    mDrawerToggle.syncState();
	  }

	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    // Pass the event to ActionBarDrawerToggle
	    return mDrawerToggle.onOptionsItemSelected(item);
	  }

	  @Override
	  public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Pass any configuration change to the drawer toggls
	    mDrawerToggle.onConfigurationChanged(newConfig);
	    Log.e("onConfigurationChanged", "Değişti");
	  }
	  
	
	  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuler, menu);
		return true;
	}
	  
	@Override
	  public void onBackStackChanged() {
	  
	  // Keeps the name of the topmost back-stack entry; onKeyDown picks the back target by this
	  // name, so fragment tags must match the strings compared there.
	  stackName = frgManager.getBackStackEntryAt(frgManager.getBackStackEntryCount()-1).getName();
	  Log.e("Yigindaki son eleman: ", stackName);
	  }
}
