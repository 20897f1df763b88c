/*
 * Shows a screen of skin thumbnails and lets the user fetch a chosen skin archive, either by
 * downloading it here or by handing it to another screen. Tapping a thumbnail fills four hidden
 * text fields with a title and a URL, then _showSkinDialog offers three actions: manual download,
 * automatic handoff, or a problem report sent through a WhatsApp chat link. Manual download runs
 * DownloadTask, which streams the URL to a timestamped zip under Download/CalmeToFiles and shows
 * progress; five seconds later it judges success from the saved file's length. The automatic path
 * picks its target activity from whether the Shizuku binder answers and from the Android version.
 * Setup waits for the storage permission step: initializeLogic runs when both permissions are
 * already held, or after the request returns.
 */
package com.calmeto.pro;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.pixplicity.easyprefs.library.Prefs;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import rikka.shizuku.Shizuku;

/**
 * View references and working values are kept as fields because click handlers, the dialog and
 * DownloadTask all read and write the same ones.
 */
public class TopupActivity extends AppCompatActivity {
	
	/**
	 * Runs the delayed check after a download; it is cancelled in onDestroy.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private LinearLayout linear55;
	private LinearLayout linearDownloadManual;
	private ScrollView vscroll1;
	private TextView textview1;
	private TextView textview2;
	private TextView textview3;
	private ImageView home;
	private ProgressBar progressbarDM;
	private TextView TeksDM;
	private TextView FileSize;
	private LinearLayout linear3;
	private Button button2;
	private HorizontalScrollView hscroll1;
	private Button button3;
	private HorizontalScrollView hscroll2;
	private Button button4;
	private HorizontalScrollView hscroll3;
	private Button button5;
	private HorizontalScrollView hscroll4;
	private Button button6;
	private HorizontalScrollView hscroll5;
	private Button button7;
	private HorizontalScrollView hscroll6;
	private Button button8;
	private HorizontalScrollView hscroll7;
	private Button button9;
	private HorizontalScrollView hscroll8;
	private Button button10;
	private HorizontalScrollView hscroll9;
	private Button button11;
	private HorizontalScrollView hscroll10;
	private Button button12;
	private HorizontalScrollView hscroll11;
	private Button button13;
	private HorizontalScrollView hscroll12;
	private Button button14;
	private HorizontalScrollView hscroll13;
	private Button button15;
	private HorizontalScrollView hscroll14;
	private Button button16;
	private HorizontalScrollView hscroll15;
	private Button button17;
	private HorizontalScrollView hscroll16;
	private Button button18;
	private HorizontalScrollView hscroll17;
	private Button button19;
	private HorizontalScrollView hscroll18;
	private Button button20;
	private HorizontalScrollView hscroll19;
	private Button button21;
	private HorizontalScrollView hscroll20;
	private Button button22;
	private HorizontalScrollView hscroll21;
	private Button button23;
	private HorizontalScrollView hscroll22;
	private Button button24;
	private HorizontalScrollView hscroll23;
	private Button button25;
	private HorizontalScrollView hscroll24;
	private Button button26;
	private HorizontalScrollView hscroll25;
	private Button button27;
	private HorizontalScrollView hscroll26;
	private Button button28;
	private HorizontalScrollView hscroll27;
	private Button button30;
	private HorizontalScrollView hscroll28;
	private Button button29;
	private HorizontalScrollView hscroll29;
	private Button button31;
	private HorizontalScrollView hscroll30;
	private Button button32;
	private HorizontalScrollView hscroll31;
	private Button button33;
	private HorizontalScrollView hscroll32;
	private Button button34;
	private HorizontalScrollView hscroll33;
	private Button button35;
	private HorizontalScrollView hscroll34;
	private Button button36;
	private HorizontalScrollView hscroll35;
	private Button button37;
	private HorizontalScrollView hscroll36;
	private Button button38;
	private HorizontalScrollView hscroll37;
	private Button button39;
	private HorizontalScrollView hscroll38;
	private Button button40;
	private HorizontalScrollView hscroll39;
	private Button button41;
	private HorizontalScrollView hscroll40;
	private Button button42;
	private HorizontalScrollView hscroll42;
	private Button button43;
	private LinearLayout linear49;
	private LinearLayout linear4;
	private ImageView imageview2;
	private LinearLayout linear5;
	private ImageView imageview3;
	private LinearLayout linear6;
	private ImageView imageview4;
	private LinearLayout linear7;
	private ImageView imageview5;
	private LinearLayout linear8;
	private ImageView imageview6;
	private LinearLayout linear9;
	private ImageView imageview7;
	private LinearLayout linear10;
	private ImageView imageview8;
	private LinearLayout linear11;
	private ImageView imageview9;
	private LinearLayout linear12;
	private ImageView imageview10;
	private LinearLayout linear13;
	private ImageView imageview11;
	private LinearLayout linear14;
	private ImageView imageview12;
	private LinearLayout linear15;
	private ImageView imageview13;
	private LinearLayout linear16;
	private ImageView imageview14;
	private LinearLayout linear17;
	private ImageView imageview15;
	private LinearLayout linear18;
	private ImageView imageview16;
	private LinearLayout linear19;
	private ImageView imageview17;
	private LinearLayout linear20;
	private ImageView imageview18;
	private ImageView badang1;
	private LinearLayout linear21;
	private ImageView imageview19;
	private LinearLayout linear22;
	private ImageView imageview20;
	private LinearLayout linear23;
	private ImageView imageview21;
	private LinearLayout linear24;
	private ImageView imageview22;
	private LinearLayout linear25;
	private ImageView imageview23;
	private LinearLayout linear26;
	private ImageView imageview24;
	private LinearLayout linear27;
	private ImageView imageview25;
	private LinearLayout linear28;
	private ImageView imageview26;
	private LinearLayout linear29;
	private ImageView imageview27;
	private LinearLayout linear30;
	private ImageView imageview28;
	private LinearLayout linear31;
	private ImageView imageview29;
	private LinearLayout linear32;
	private ImageView imageview30;
	private LinearLayout linear33;
	private ImageView imageview31;
	private LinearLayout linear34;
	private ImageView imageview32;
	private LinearLayout linear35;
	private ImageView imageview33;
	private LinearLayout linear36;
	private ImageView imageview34;
	private LinearLayout linear37;
	private ImageView imageview35;
	private LinearLayout linear38;
	private ImageView imageview36;
	private ImageView YuZhong1;
	private LinearLayout linear39;
	private ImageView imageview37;
	private LinearLayout linear40;
	private ImageView imageview38;
	private LinearLayout linear42;
	private ImageView imageview113;
	private LinearLayout linear43;
	private ImageView imageview114;
	private LinearLayout linear44;
	private ImageView imageview115;
	private ImageView banedeta1;
	/**
	 * Hidden carriers: thumbnail handlers write the title into edittext2 and the URL into
	 * edittext3, and clear edittext1 and edittext4. The dialog, the download task and the handoff
	 * extras all read these values back from here.
	 */
	private EditText edittext4;
	private EditText edittext3;
	private EditText edittext2;
	private EditText edittext1;
	private LinearLayout linear48;
	private ImageView imageview146;
	private ImageView imageview216;
	private AlertDialog.Builder dialog;
	/**
	 * Holds the key "rating"; once its value contains "done", the rate prompt no longer appears
	 * after a successful download.
	 */
	private SharedPreferences rating;
	/**
	 * One builder is reused for every rate prompt, and each showing replaces its view with a new
	 * CheckBox.
	 */
	private AlertDialog.Builder dialograte;
	/**
	 * Read only for the key "twinver", which is appended to report messages; that part is empty
	 * when the key is absent.
	 */
	private SharedPreferences version;
	/**
	 * Latest post-download check, replaced by each completed download.
	 */
	private TimerTask t;
	
	/**
	 * Byte count from the Content-Length header; getContentLength gives -1 when the header is
	 * missing, and progress reports are then skipped.
	 */
	private double size = 0;
	/**
	 * Bytes written so far in the current download, reset before each copy loop.
	 */
	private double sumCount = 0;
	/**
	 * Target file built in doInBackground and read again in onPostExecute for the length check.
	 */
	private String path = "";
	private String myurl = "";
	/**
	 * Guessed from the URL and used only in the success message.
	 */
	private String filename = "";
	/**
	 * Message returned by the task and shown as a toast in onPostExecute.
	 */
	private String result = "";
	/**
	 * One Intent is reused by the handoff buttons and by the store link in the rate prompt, so
	 * state set by one can remain when the other runs.
	 */
	private Intent intent = new Intent();
	/**
	 * Moment captured by _refreshTime just before a download starts; its date and time digits form
	 * the saved file's name.
	 */
	private Calendar cal = Calendar.getInstance();
	/**
	 * Reused by both report buttons for their chat links.
	 */
	private Intent cs = new Intent();
	/**
	 * The method reference binds to the private two-int overload below, which matches the
	 * listener's (requestCode, grantResult) shape, not the Activity's three-argument callback.
	 */
	private final Shizuku.OnRequestPermissionResultListener shizukuPermission = this::onRequestPermissionsResult;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.topup);
		// Views must be bound before initializeLogic styles them, so initialize runs first.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		// Registered before any request, so the answer to Shizuku.requestPermission(69) from the
		// auto button reaches the two-int handler.
		Shizuku.addRequestPermissionResultListener(shizukuPermission);
		// checkSelfPermission returns only GRANTED or DENIED, so "not DENIED" means granted. Both
		// read and write must be held to skip the request.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
			initializeLogic();
		}
		else {
			// Request code 1000 ties the answer to the switch in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(TopupActivity.this, new String[]{
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, @NonNull String[] _permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, grantResults);
		// Any answer to request 1000 runs initializeLogic, whether or not the user granted; other
		// codes do nothing here.
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so this activity stops receiving Shizuku results
		// once it is gone.
		Shizuku.removeRequestPermissionResultListener(shizukuPermission);
		// Cancelling drops a pending length check, so it cannot run against a destroyed screen.
		_timer.cancel();
	}
	
	/**
	 * Binds every view by id and wires the tap handlers. An id missing from R.layout.topup makes
	 * findViewById return null, and the later calls on that field fail.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear55 = findViewById(R.id.linear55);
		linearDownloadManual = findViewById(R.id.linearDownloadManual);
		vscroll1 = findViewById(R.id.vscroll1);
		textview1 = findViewById(R.id.textview1);
		textview2 = findViewById(R.id.textview2);
		textview3 = findViewById(R.id.textview3);
		home = findViewById(R.id.home);
		progressbarDM = findViewById(R.id.progressbarDM);
		TeksDM = findViewById(R.id.TeksDM);
		FileSize = findViewById(R.id.FileSize);
		linear3 = findViewById(R.id.linear3);
		button2 = findViewById(R.id.button2);
		hscroll1 = findViewById(R.id.hscroll1);
		button3 = findViewById(R.id.button3);
		hscroll2 = findViewById(R.id.hscroll2);
		button4 = findViewById(R.id.button4);
		hscroll3 = findViewById(R.id.hscroll3);
		button5 = findViewById(R.id.button5);
		hscroll4 = findViewById(R.id.hscroll4);
		button6 = findViewById(R.id.button6);
		hscroll5 = findViewById(R.id.hscroll5);
		button7 = findViewById(R.id.button7);
		hscroll6 = findViewById(R.id.hscroll6);
		button8 = findViewById(R.id.button8);
		hscroll7 = findViewById(R.id.hscroll7);
		button9 = findViewById(R.id.button9);
		hscroll8 = findViewById(R.id.hscroll8);
		button10 = findViewById(R.id.button10);
		hscroll9 = findViewById(R.id.hscroll9);
		button11 = findViewById(R.id.button11);
		hscroll10 = findViewById(R.id.hscroll10);
		button12 = findViewById(R.id.button12);
		hscroll11 = findViewById(R.id.hscroll11);
		button13 = findViewById(R.id.button13);
		hscroll12 = findViewById(R.id.hscroll12);
		button14 = findViewById(R.id.button14);
		hscroll13 = findViewById(R.id.hscroll13);
		button15 = findViewById(R.id.button15);
		hscroll14 = findViewById(R.id.hscroll14);
		button16 = findViewById(R.id.button16);
		hscroll15 = findViewById(R.id.hscroll15);
		button17 = findViewById(R.id.button17);
		hscroll16 = findViewById(R.id.hscroll16);
		button18 = findViewById(R.id.button18);
		hscroll17 = findViewById(R.id.hscroll17);
		button19 = findViewById(R.id.button19);
		hscroll18 = findViewById(R.id.hscroll18);
		button20 = findViewById(R.id.button20);
		hscroll19 = findViewById(R.id.hscroll19);
		button21 = findViewById(R.id.button21);
		hscroll20 = findViewById(R.id.hscroll20);
		button22 = findViewById(R.id.button22);
		hscroll21 = findViewById(R.id.hscroll21);
		button23 = findViewById(R.id.button23);
		hscroll22 = findViewById(R.id.hscroll22);
		button24 = findViewById(R.id.button24);
		hscroll23 = findViewById(R.id.hscroll23);
		button25 = findViewById(R.id.button25);
		hscroll24 = findViewById(R.id.hscroll24);
		button26 = findViewById(R.id.button26);
		hscroll25 = findViewById(R.id.hscroll25);
		button27 = findViewById(R.id.button27);
		hscroll26 = findViewById(R.id.hscroll26);
		button28 = findViewById(R.id.button28);
		hscroll27 = findViewById(R.id.hscroll27);
		button30 = findViewById(R.id.button30);
		hscroll28 = findViewById(R.id.hscroll28);
		button29 = findViewById(R.id.button29);
		hscroll29 = findViewById(R.id.hscroll29);
		button31 = findViewById(R.id.button31);
		hscroll30 = findViewById(R.id.hscroll30);
		button32 = findViewById(R.id.button32);
		hscroll31 = findViewById(R.id.hscroll31);
		button33 = findViewById(R.id.button33);
		hscroll32 = findViewById(R.id.hscroll32);
		button34 = findViewById(R.id.button34);
		hscroll33 = findViewById(R.id.hscroll33);
		button35 = findViewById(R.id.button35);
		hscroll34 = findViewById(R.id.hscroll34);
		button36 = findViewById(R.id.button36);
		hscroll35 = findViewById(R.id.hscroll35);
		button37 = findViewById(R.id.button37);
		hscroll36 = findViewById(R.id.hscroll36);
		button38 = findViewById(R.id.button38);
		hscroll37 = findViewById(R.id.hscroll37);
		button39 = findViewById(R.id.button39);
		hscroll38 = findViewById(R.id.hscroll38);
		button40 = findViewById(R.id.button40);
		hscroll39 = findViewById(R.id.hscroll39);
		button41 = findViewById(R.id.button41);
		hscroll40 = findViewById(R.id.hscroll40);
		button42 = findViewById(R.id.button42);
		hscroll42 = findViewById(R.id.hscroll42);
		button43 = findViewById(R.id.button43);
		linear49 = findViewById(R.id.linear49);
		linear4 = findViewById(R.id.linear4);
		imageview2 = findViewById(R.id.imageview2);
		linear5 = findViewById(R.id.linear5);
		imageview3 = findViewById(R.id.imageview3);
		linear6 = findViewById(R.id.linear6);
		imageview4 = findViewById(R.id.imageview4);
		linear7 = findViewById(R.id.linear7);
		imageview5 = findViewById(R.id.imageview5);
		linear8 = findViewById(R.id.linear8);
		imageview6 = findViewById(R.id.imageview6);
		linear9 = findViewById(R.id.linear9);
		imageview7 = findViewById(R.id.imageview7);
		linear10 = findViewById(R.id.linear10);
		imageview8 = findViewById(R.id.imageview8);
		linear11 = findViewById(R.id.linear11);
		imageview9 = findViewById(R.id.imageview9);
		linear12 = findViewById(R.id.linear12);
		imageview10 = findViewById(R.id.imageview10);
		linear13 = findViewById(R.id.linear13);
		imageview11 = findViewById(R.id.imageview11);
		linear14 = findViewById(R.id.linear14);
		imageview12 = findViewById(R.id.imageview12);
		linear15 = findViewById(R.id.linear15);
		imageview13 = findViewById(R.id.imageview13);
		linear16 = findViewById(R.id.linear16);
		imageview14 = findViewById(R.id.imageview14);
		linear17 = findViewById(R.id.linear17);
		imageview15 = findViewById(R.id.imageview15);
		linear18 = findViewById(R.id.linear18);
		imageview16 = findViewById(R.id.imageview16);
		linear19 = findViewById(R.id.linear19);
		imageview17 = findViewById(R.id.imageview17);
		linear20 = findViewById(R.id.linear20);
		imageview18 = findViewById(R.id.imageview18);
		badang1 = findViewById(R.id.badang1);
		linear21 = findViewById(R.id.linear21);
		imageview19 = findViewById(R.id.imageview19);
		linear22 = findViewById(R.id.linear22);
		imageview20 = findViewById(R.id.imageview20);
		linear23 = findViewById(R.id.linear23);
		imageview21 = findViewById(R.id.imageview21);
		linear24 = findViewById(R.id.linear24);
		imageview22 = findViewById(R.id.imageview22);
		linear25 = findViewById(R.id.linear25);
		imageview23 = findViewById(R.id.imageview23);
		linear26 = findViewById(R.id.linear26);
		imageview24 = findViewById(R.id.imageview24);
		linear27 = findViewById(R.id.linear27);
		imageview25 = findViewById(R.id.imageview25);
		linear28 = findViewById(R.id.linear28);
		imageview26 = findViewById(R.id.imageview26);
		linear29 = findViewById(R.id.linear29);
		imageview27 = findViewById(R.id.imageview27);
		linear30 = findViewById(R.id.linear30);
		imageview28 = findViewById(R.id.imageview28);
		linear31 = findViewById(R.id.linear31);
		imageview29 = findViewById(R.id.imageview29);
		linear32 = findViewById(R.id.linear32);
		imageview30 = findViewById(R.id.imageview30);
		linear33 = findViewById(R.id.linear33);
		imageview31 = findViewById(R.id.imageview31);
		linear34 = findViewById(R.id.linear34);
		imageview32 = findViewById(R.id.imageview32);
		linear35 = findViewById(R.id.linear35);
		imageview33 = findViewById(R.id.imageview33);
		linear36 = findViewById(R.id.linear36);
		imageview34 = findViewById(R.id.imageview34);
		linear37 = findViewById(R.id.linear37);
		imageview35 = findViewById(R.id.imageview35);
		linear38 = findViewById(R.id.linear38);
		imageview36 = findViewById(R.id.imageview36);
		YuZhong1 = findViewById(R.id.YuZhong1);
		linear39 = findViewById(R.id.linear39);
		imageview37 = findViewById(R.id.imageview37);
		linear40 = findViewById(R.id.linear40);
		imageview38 = findViewById(R.id.imageview38);
		linear42 = findViewById(R.id.linear42);
		imageview113 = findViewById(R.id.imageview113);
		linear43 = findViewById(R.id.linear43);
		imageview114 = findViewById(R.id.imageview114);
		linear44 = findViewById(R.id.linear44);
		imageview115 = findViewById(R.id.imageview115);
		banedeta1 = findViewById(R.id.banedeta1);
		edittext4 = findViewById(R.id.edittext4);
		edittext3 = findViewById(R.id.edittext3);
		edittext2 = findViewById(R.id.edittext2);
		edittext1 = findViewById(R.id.edittext1);
		linear48 = findViewById(R.id.linear48);
		imageview146 = findViewById(R.id.imageview146);
		imageview216 = findViewById(R.id.imageview216);
		dialog = new AlertDialog.Builder(this);
		rating = getSharedPreferences("rating", Activity.MODE_PRIVATE);
		dialograte = new AlertDialog.Builder(TopupActivity.this);
		version = getSharedPreferences("version", Activity.MODE_PRIVATE);
		
		// Navigation taps open another screen with a fade transition; this activity is not
		// finished and stays in the back stack.
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(TopupActivity.this, AllskinexpActivity.class));
				Animatoo.animateFade(TopupActivity.this);
			}
		});
		
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(TopupActivity.this, RevampheroActivity.class));
				Animatoo.animateFade(TopupActivity.this);
			}
		});
		
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(TopupActivity.this, MainActivity.class));
				Animatoo.animateFade(TopupActivity.this);
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			}
		});
		
		imageview18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(TopupActivity.this, Allskin3Activity.class));
				Animatoo.animateFade(TopupActivity.this);
			}
		});
		
		// Each skin thumbnail loads its title and a GitHub page URL into the hidden fields and
		// opens the choice dialog. Clearing edittext1 and edittext4 makes the handoff extras Key1
		// and Key4 arrive empty.
		badang1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittext1.setText("");
				edittext2.setText("Badang ~ Akaza [Custom]");
				// This is a page link containing "blob"; the manual download rewrites it to a raw
				// link before fetching.
				edittext3.setText("https://github.com/sampleowner/updatejuni/blob/main/BadangAkaza.zip");
				edittext4.setText("");
				_showSkinDialog();
			}
		});
		
		imageview36.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(TopupActivity.this, Allskin3Activity.class));
				Animatoo.animateFade(TopupActivity.this);
			}
		});
		
		YuZhong1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittext1.setText("");
				edittext2.setText("YuZhong ~ Kaido [Custom]");
				edittext3.setText("https://github.com/sampleowner/CUSTOMSKIN/blob/main/YuZhongKaido.zip");
				edittext4.setText("");
				_showSkinDialog();
			}
		});
		
		imageview115.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(TopupActivity.this, Allskin3Activity.class));
				Animatoo.animateFade(TopupActivity.this);
			}
		});
		
		banedeta1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittext1.setText("");
				edittext2.setText("Banedetta ~ Shinobu [Custom]");
				// %20 is an encoded space in the archive name and is passed on in the URL
				// unchanged.
				edittext3.setText("https://github.com/sampleowner/updatejuni/blob/main/banedetta%20shinobu.zip");
				edittext4.setText("");
				_showSkinDialog();
			}
		});
	}
	
	/**
	 * Hides the carrier fields and the download panel, gives three views rounded borders, then
	 * loads the thumbnails.
	 */
	private void initializeLogic() {
		edittext1.setVisibility(View.GONE);
		edittext2.setVisibility(View.GONE);
		edittext3.setVisibility(View.GONE);
		edittext4.setVisibility(View.GONE);
		// getIns on an anonymous GradientDrawable subclass sets the corner radius, border width
		// and color, and fill in one expression, then returns itself. The values are pixels: here
		// 50 px corners and a 10 px black border on white.
		textview3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(50, 10, 0xFF000000, 0xFFFFFFFF));
		linearDownloadManual.setVisibility(View.GONE);
		TeksDM.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(50, 10, 0xFFFFC107, 0xFFFFFFFF));
		// This two-argument form sets only the radius and fill, with no border.
		progressbarDM.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns(50, 0xFFFFFFFF));
		_image();
	}
	
	/**
	 * Receives Shizuku's answer. A grant stores "On" under "Shizuku" through Prefs, and any other
	 * result shows a message. requestCode is not checked, so every Shizuku request ends here.
	 */
	private void onRequestPermissionsResult(int requestCode, int grantResult) {
		if (grantResult == PackageManager.PERMISSION_GRANTED) {
			Prefs.putString("Shizuku", "On");
		} else {
			SketchwareUtil.showMessage(getApplicationContext(), "Shizuku is not running...");
		}
	}
	
	public void _Shizuku_Extra() {
	}
	
	/**
	 * Copies an asset to _AssetTarget joined directly with _NameTarget, with no separator, so the
	 * folder must end in "/". For example, ("a.zip", "/sdcard/x/", "b.zip") writes
	 * /sdcard/x/b.zip.
	 */
	public void _copyAssetFile(final String _PathFile, final String _AssetTarget, final String _NameTarget) {
		InputStream input;
		try {
			input = getAssets().open(_PathFile);
			OutputStream output = new FileOutputStream(_AssetTarget + _NameTarget);
			byte[] buffer = new byte[1024];
			int bytesRead;
			// Copies in 1024-byte chunks until read returns 0 or -1.
			while ((bytesRead = input.read(buffer)) > 0) {
				output.write(buffer, 0, bytesRead);
			}
			// The streams are closed only on this path. An exception ends the copy and the method
			// returns normally, so a caller cannot tell success from failure.
			output.flush();
			output.close();
			input.close();
		}
		catch (Exception e) {
		}
	}
	/**
	 * Dialog last built by _showSkinDialog; its buttons dismiss it through this field.
	 */
	private AlertDialog cd;
	
	
	/**
	 * Builds the per-skin dialog from R.layout.dinjex, shows the title taken from edittext2, and
	 * wires report, manual download and automatic handoff.
	 */
	public void _showSkinDialog() {
		cd = new AlertDialog.Builder(TopupActivity.this).create();
		View _view = getLayoutInflater().inflate(R.layout.dinjex, null);
		cd.setView(_view);
		LinearLayout background = _view.findViewById(R.id.linear1);
		LinearLayout header = _view.findViewById(R.id.linear4);
		ImageView icon = _view.findViewById(R.id.imageview1);
		TextView reportButton = _view.findViewById(R.id.btreport);
		TextView manualButton = _view.findViewById(R.id.btmanual);
		TextView autoButton = _view.findViewById(R.id.btauto);
		TextView source = _view.findViewById(R.id.source);
		// A transparent window background lets the layout's own rounded background show at the
		// corners.
		cd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LinearLayout laporanLinear = _view.findViewById(R.id.linearReport);
		LinearLayout linearCS = _view.findViewById(R.id.linearCS);
		TextView btbug = _view.findViewById(R.id.btbug);
		TextView btsound = _view.findViewById(R.id.btsound);
		TextView bteffect = _view.findViewById(R.id.bteffect);
		TextView btwa1 = _view.findViewById(R.id.btwa1);
		TextView btwa2 = _view.findViewById(R.id.btwa2);
		TextView laporan = _view.findViewById(R.id.laporan);
		cd.setCancelable(true);
		cd.show();
		laporanLinear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(0, 0, 0xFFFFFFFF, 0xFFFFFFFF));
		// The report panels start hidden and appear only through the report flow.
		laporanLinear.setVisibility(View.GONE);
		linearCS.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(0, 0, 0xFFFFFFFF, 0xFFFFFFFF));
		linearCS.setVisibility(View.GONE);
		laporan.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(0, 0, 0xFFFFFFFF, 0xFF000000));
		laporan.setVisibility(View.GONE);
		btbug.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(20, 5, 0xFF000000, 0xFFF44336));
		btsound.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(20, 5, 0xFF000000, 0xFFF44336));
		bteffect.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(20, 5, 0xFF000000, 0xFFF44336));
		btwa1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(20, 5, 0xFF000000, 0xFF4CAF50));
		btwa2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(20, 5, 0xFF000000, 0xFF4CAF50));
		background.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(50, 10, 0xFFFFFFFF, Color.TRANSPARENT));
		header.setBackgroundColor(0xFFFFFFFF);
		reportButton.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(20, 5, 0xFFFFC107, Color.TRANSPARENT));
		manualButton.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(20, 5, 0xFF000000, Color.TRANSPARENT));
		autoButton.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(20, 5, 0xFF000000, Color.TRANSPARENT));
		// Shows the title written by the thumbnail handler that opened this dialog.
		source.setText(edittext2.getText().toString());
		// Reporting takes two steps. This tap reveals the problem buttons and the label, and only
		// then attaches their listeners. Choosing a problem stores its text in laporan and swaps
		// the problem panel for the contact panel.
		reportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				laporanLinear.setVisibility(View.VISIBLE);
				laporan.setVisibility(View.VISIBLE);
				
				btbug.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						laporan.setText("Error : BUG");
						laporanLinear.setVisibility(View.GONE);
						linearCS.setVisibility(View.VISIBLE);
					}
				});
				btsound.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						laporan.setText("Error : NO SOUND");
						laporanLinear.setVisibility(View.GONE);
						linearCS.setVisibility(View.VISIBLE);
					}
				});
				bteffect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						laporan.setText("Error : NO EFFECT");
						laporanLinear.setVisibility(View.GONE);
						linearCS.setVisibility(View.VISIBLE);
					}
				});
				btwa1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// The message joins a fixed greeting, the skin title, the chosen problem
						// label and the stored "twinver" value, each on its own line.
						cs.setAction(Intent.ACTION_VIEW);
						cs.setData(Uri.parse("https://wa.me/6280000000001?text=Halo%20CS%20%5BCalmeTo%20Injector%5D\n".concat("\nReport Details 🔻\n".concat(edittext2.getText().toString().concat("\n".concat(laporan.getText().toString().concat("\nCalmeToVer: ".concat(version.getString("twinver", "")))))))));
						startActivity(cs);
						cd.dismiss();
					}
				});
				btwa2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Same message as the first contact button, sent to a second number.
						cs.setAction(Intent.ACTION_VIEW);
						cs.setData(Uri.parse("https://wa.me/6280000000002?text=Halo%20CS%20%5BCalmeTo%20Injector%5D\n".concat("\nReport Details 🔻\n".concat(edittext2.getText().toString().concat("\n".concat(laporan.getText().toString().concat("\nCalmeToVer: ".concat(version.getString("twinver", "")))))))));
						startActivity(cs);
						cd.dismiss();
					}
				});
			}
		});
		manualButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// GitHub page links become direct download links
				if (edittext3.getText().toString().contains("blob")) {
					// replace changes every "blob" in the string: .../owner/repo/blob/main/X.zip
					// becomes .../owner/repo/raw/main/X.zip, and a repo or file name containing
					// "blob" changes too. Writing it back means later reads of edittext3 see the
					// rewritten link.
					edittext3.setText(edittext3.getText().toString().replace("blob", "raw"));
				}
				myurl = edittext3.getText().toString();
				// Capturing the time before execute fixes the file-name timestamp at the moment of
				// the tap.
				_refreshTime();
				// An AsyncTask instance runs only once, so each tap creates a new one.
				new DownloadTask().execute(myurl);
				cd.dismiss();
			}
		});
		autoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// pingBinder is true only when the Shizuku service answers. The skin data then
				// goes to InjexActivity, and permission is requested with code 69, whose answer
				// arrives through shizukuPermission.
				if (Shizuku.pingBinder()) {
					intent.setAction(Intent.ACTION_VIEW);
					intent.setClass(getApplicationContext(), InjexActivity.class);
					intent.putExtra("Key1", edittext1.getText().toString());
					intent.putExtra("Key2", edittext2.getText().toString());
					intent.putExtra("Key3", edittext3.getText().toString());
					intent.putExtra("Key4", edittext4.getText().toString());
					startActivity(intent);
					Shizuku.requestPermission(69);
				} else {
					// Without Shizuku, Android 11 (API 30) and later go to TutorialActivity and
					// older versions to Injexa10Activity, each with the same four extras.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						intent.setAction(Intent.ACTION_VIEW);
						intent.setClass(getApplicationContext(), TutorialActivity.class);
						intent.putExtra("Key1", edittext1.getText().toString());
						intent.putExtra("Key2", edittext2.getText().toString());
						intent.putExtra("Key3", edittext3.getText().toString());
						intent.putExtra("Key4", edittext4.getText().toString());
						startActivity(intent);
					}
					else {
						intent.setAction(Intent.ACTION_VIEW);
						intent.setClass(getApplicationContext(), Injexa10Activity.class);
						intent.putExtra("Key1", edittext1.getText().toString());
						intent.putExtra("Key2", edittext2.getText().toString());
						intent.putExtra("Key3", edittext3.getText().toString());
						intent.putExtra("Key4", edittext4.getText().toString());
						startActivity(intent);
					}
				}
				// The dialog is dismissed on every branch after the activity starts.
				cd.dismiss();
			}
		});
	}
	
	
	/**
	 * doInBackground reads cal to name the file, so this must run before each download starts.
	 */
	public void _refreshTime() {
		cal = Calendar.getInstance();
	}
	
	
	/**
	 * Writes the byte count as plain digits, which the delayed check in onPostExecute parses back
	 * with Double.parseDouble; any formatting added here would break that parse.
	 */
	public void _showFileLength(final String _path, final TextView _textview) {
		_textview.setText(Long.toString(FileUtil.getFileLength(_path)));
	}
	
	
	/**
	 * Loads the three clickable thumbnails from fixed image URLs through Glide. Using the
	 * application context means these loads are not tied to this activity's lifecycle.
	 */
	public void _image() {
		Glide.with(getApplicationContext()).load(Uri.parse("https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEiKrOPf4P676kMn2a7po3iuA9-UvMQmp2eCfVYTEp8iHdpCu81HPENtWTOhSwlFOdoSkoASQIEbrsRQSjad5W20ExS5_fQAkMTptjtGyiA-eOcTXMlhcqPKj58wbre3jlWHiKWDZKx023AlgPKkmyEsVx-khZUHJHAjDaoM_zu4tRTrn6pKOVwHKDB40tg_/s1768/Picsart_24-05-30_17-33-11-511.jpg")).into(YuZhong1);
		Glide.with(getApplicationContext()).load(Uri.parse("https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEh282gg1V-eYXX_3-ED9XrnqK27uAuCjhk_nLrekc67RU3yKOAV0ovA0U4r0KD6qiMPNQWp-2IqmuuLsOtaRwPmpzmW2U3KfDjNbnN41K_r2Tcn5peWvM7RZw4Z9oPire6fpvfkbihgFecs18ddO1kFSTO2fvzpdCp_RP_IfXRcywWMJd3fM5OpALjBvD1W/s1768/Picsart_24-06-02_10-59-33-842.jpg")).into(badang1);
		Glide.with(getApplicationContext()).load(Uri.parse("https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEiNeunXBbrglHmOOzgdqyDoB1mtT7EwD6FkdSHkxDDZAwlsP4_6_B6RsD4sk4MIjb5JEOCleb-RkBOD8mBRsK_CasFdu6q1QNnQYsFdfm9jew3RmGOPIx6VnVDjbuS-HE-0JTzyrli9RHX2O0X6t5_KwDun-xzmCiypVXiLfQg8DWaN9C4Jzw6oW4r6qpSb/s1768/Picsart_24-06-02_10-59-51-774.jpg")).into(banedeta1);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Coordinates are relative to the window, not the screen.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both ends of the range are included: min 1 and max 6 give nextInt(6)+1, so 1 to 6. If max is
	 * below min, the bound is zero or negative and nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold false entries for unchecked rows, so only true ones are kept;
		// positions come back as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density; 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	
	/**
	 * Streams one URL to a file on a background thread, while the pre, progress and post steps
	 * update the download panel on the UI thread. It writes the activity fields path, size,
	 * sumCount, filename and result, which onPostExecute then reads.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {
		
		@Override
		protected void onPreExecute() {
			linearDownloadManual.setVisibility(View.VISIBLE);
			TeksDM.setText("Starting Download");
			// The bar stays indeterminate until the first progress report, which happens only when
			// the length is known.
			progressbarDM.setIndeterminate(true);
		}
		
		@Override
		protected String doInBackground(String... urls) {
			
			try {
				// Guessed from the URL alone, with no Content-Disposition header or MIME type.
				filename = URLUtil.guessFileName(urls[0], null, null);
				
				URLConnection con;
				con = new URL(urls[0]).openConnection();
				
				InputStream input = null;
				// HTTPS passes because HttpsURLConnection extends HttpURLConnection. Other schemes
				// are rejected here, and the exception text becomes the result.
				if (!(con instanceof HttpURLConnection)) throw new IOException ("URL is not an Http URL");
				
				HttpURLConnection httpCon = (HttpURLConnection) con;
				httpCon.setAllowUserInteraction(false);
				// HttpURLConnection follows redirects only within the same protocol; a redirect
				// from HTTPS to HTTP is not followed.
				httpCon.setInstanceFollowRedirects(true);
				httpCon.setRequestMethod("GET");
				httpCon.connect();
				
				if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
					input = httpCon.getInputStream();
					size = httpCon.getContentLength();
					} else {
					result = "There was an error";
				}
				
				// The name is the skin title, then ddMMyy and hhmmss from cal, then .zip, under
				// Download/CalmeToFiles. hh is a 12-hour field, so 2 AM and 2 PM on the same day
				// give the same digits. Two downloads of the same title in the same second write
				// the same path.
				path = FileUtil.getExternalStorageDir().concat("/Download/CalmeToFiles/".concat(edittext2.getText().toString().concat(new SimpleDateFormat("ddMMyy").format(cal.getTime()).concat(new SimpleDateFormat("hhmmss").format(cal.getTime()).concat(".zip")))));
				FileUtil.writeFile(path, "");
				File file = new File (path);
				OutputStream output = new FileOutputStream(file);
				
				try {
					sumCount = 0;
					byte data[] = new byte[1024];
					int count = 0;
					
					while((count = input.read(data)) != -1) {
						output.write(data, 0, count);
						sumCount = sumCount + count;
						if (size > 0) {
							// The percentage is rounded: 512000 of 1024000 bytes gives 50, and
							// 1023 of 1024 gives 99.9, which rounds to 100.
							publishProgress((int) Math.round(sumCount * 100 / size));
						}
					}
					} finally {
					// The finally closes the file even when a read fails, so any bytes already
					// written remain at path.
					output.close();
				}
				
				result = filename + " saved";
				input.close();
				
				} catch (MalformedURLException e) {
				result = e.getMessage();
				} catch (IOException e) {
				result = e.getMessage();
				} catch (Exception e) {
				result = e.toString();
			}
			return result;
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Progress values can arrive in a batch, so only the last one is shown.
			TeksDM.setText((progress[progress.length - 1]) + "% downloaded");
			progressbarDM.setIndeterminate(false);
			progressbarDM.setProgress(progress[progress.length - 1]);
		}
		
		@Override
		protected void onPostExecute(String text) {
			showMessage(text);
			TeksDM.setText("See Tutorial");
			// path is read whatever the outcome, so FileSize shows the length of whatever file
			// sits there.
			_showFileLength(path, FileSize);
			
			// A file under 2000 bytes counts as a failed download
			t = new TimerTask() {
				@Override
				public void run() {
					// A TimerTask runs on the timer's own thread; runOnUiThread moves the view and
					// toast work to the main thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// For example, a 1500-byte file reads "1500", fails the check and
							// hides the panel with an error toast; a 2000-byte file passes.
							if (Double.parseDouble(FileSize.getText().toString()) < 2000) {
								TastyToast.makeText(getApplicationContext(), "Please Try Again Later", TastyToast.LENGTH_LONG, TastyToast.ERROR);
								linearDownloadManual.setVisibility(View.GONE);
							} else {
								linearDownloadManual.setVisibility(View.GONE);
								TastyToast.makeText(getApplicationContext(), "SUCCESSFULL \n[Download/CalmeToFiles/]\n".concat(edittext2.getText().toString()), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
								// The prompt returns after each successful download until the
								// stored value contains "done".
								if (!rating.getString("rating", "").contains("done")) {
									dialograte.setIcon(R.drawable.splash);
									dialograte.setTitle("RATE THIS APP");
									dialograte.setMessage("Please Give Me 5 Stars to Full Support!");
									final CheckBox cb1 = new CheckBox(TopupActivity.this);
									cb1.setText("I Have Given a Rating!");
									cb1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
									// setView replaces the view from any earlier prompt, so each
									// prompt shows a new, unchecked box.
									dialograte.setView(cb1);
									dialograte.setPositiveButton("Okey", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface _dialog, int _which) {
											if (cb1.isChecked()) {
												// The checkbox decides whether the prompt stops,
												// whichever button is pressed; commit writes
												// synchronously.
												rating.edit().putString("rating", "done").commit();
											}
											TastyToast.makeText(getApplicationContext(), "Thank you so much", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
											intent.setAction(Intent.ACTION_VIEW);
											intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calmeto.pro"));
											// The shared intent may still name an explicit class
											// from a handoff button. Clearing the component lets
											// the store link resolve to whichever app handles it.
											intent.setComponent(null);
											startActivity(intent);
										}
									});
									dialograte.setNegativeButton("Maybe later", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface _dialog, int _which) {
											if (cb1.isChecked()) {
												rating.edit().putString("rating", "done").commit();
											}
											TastyToast.makeText(getApplicationContext(), "I'm Waiting for You", TastyToast.LENGTH_LONG, TastyToast.CONFUSING);
										}
									});
									dialograte.create().show();
								}
							}
						}
					});
				}
			};
			// Runs once, 5000 ms after the result message is shown.
			_timer.schedule(t, 5000);
		}
	}
}
