package com.calmeto.pro;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Queue;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TutorialActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private TextView index;
	private ImageView imageview1;
	private TextView SourceName;
	private LinearLayout linear4;
	private LinearLayout linearCount;
	private LinearLayout lnotic;
	private EditText LinkGpro;
	private TextView textview11;
	private TextView textview10;
	private TextView rewardCheck;
	private LinearLayout linearcancel;
	private TextView textinfo;
	private LinearLayout linearunzip;
	private TextView buttoncancel;
	private TextView buttonunzip;
	private ProgressBar progressbarUse;
	private TextView autoInjectControl;
	private ProgressBar progressbarCooldown;
	private TextView InjectCount;
	private TextView textview9;
	private TextView MaxCount;
	private ImageView imagePlus;
	
	private SharedPreferences cmt;
	private RequestNetwork net;
	private AlertDialog.Builder dreward;
	private AlertDialog.Builder rate;
	private SharedPreferences rating;
	private SharedPreferences dataInject;
	private Vibrator vib;
	private SharedPreferences imgplus;
	private SharedPreferences setpermission;
	
	private TimerTask t;
	private TimerTask tt;
	private TimerTask timer;
	
	DocumentFile filepath;
	Uri suri;
	
	DocumentFile path;
	DocumentFile path1;
	Uri urit;
	
	private String files = "";
	private double injectCount = 0;
	private double maxCount = 0;
	
	Uri destUri;
	DocumentFile parrentfile;
	Uri muri;
	DocumentFile mfile1;
	DocumentFile mfile;
	private Intent it = new Intent();
	
	static final int NEW_FOLDER_REQUEST_CODE = 43;
	
	private ObjectAnimator animasi = new ObjectAnimator();
	private Intent reviewApp = new Intent();
	
	private InterstitialAd iklaninter;
	private String _ad_unit_id;
	RewardedAd rewardad;
	private com.google.android.gms.ads.FullScreenContentCallback _iklaninter_full_screen_content_callback;
	private InterstitialAdLoadCallback _iklaninter_interstitial_ad_load_callback;
	private RequestNetwork.RequestListener _net_request_listener;
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.tutorial);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		_ad_unit_id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED ||ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED)
		{ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
		},1000);
		} else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		if(_requestCode == 1000) {
			initializeLogic();
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		index = findViewById(R.id.index);
		imageview1 = findViewById(R.id.imageview1);
		SourceName = findViewById(R.id.SourceName);
		linear4 = findViewById(R.id.linear4);
		linearCount = findViewById(R.id.linearCount);
		lnotic = findViewById(R.id.lnotic);
		LinkGpro = findViewById(R.id.LinkGpro);
		textview11 = findViewById(R.id.textview11);
		textview10 = findViewById(R.id.textview10);
		rewardCheck = findViewById(R.id.rewardCheck);
		linearcancel = findViewById(R.id.linearcancel);
		textinfo = findViewById(R.id.textinfo);
		linearunzip = findViewById(R.id.linearunzip);
		buttoncancel = findViewById(R.id.buttoncancel);
		buttonunzip = findViewById(R.id.buttonunzip);
		progressbarUse = findViewById(R.id.progressbarUse);
		autoInjectControl = findViewById(R.id.autoInjectControl);
		progressbarCooldown = findViewById(R.id.progressbarCooldown);
		InjectCount = findViewById(R.id.InjectCount);
		textview9 = findViewById(R.id.textview9);
		MaxCount = findViewById(R.id.MaxCount);
		imagePlus = findViewById(R.id.imagePlus);
		cmt = getSharedPreferences("cmt", Activity.MODE_PRIVATE);
		net = new RequestNetwork(this);
		dreward = new AlertDialog.Builder(this);
		rate = new AlertDialog.Builder(this);
		rating = getSharedPreferences("rating", Activity.MODE_PRIVATE);
		dataInject = getSharedPreferences("dataInject", Activity.MODE_PRIVATE);
		vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		imgplus = getSharedPreferences("imgplus", Activity.MODE_PRIVATE);
		setpermission = getSharedPreferences("setpermission", Activity.MODE_PRIVATE);
		
		textinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(TutorialActivity.this, MainActivity.class));
				Animatoo.animateFade(TutorialActivity.this);
			}
		});
		
		buttoncancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(TutorialActivity.this, MainActivity.class));
				Animatoo.animateFade(TutorialActivity.this);
			}
		});
		
		buttonunzip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Double.parseDouble(InjectCount.getText().toString()) == Double.parseDouble(MaxCount.getText().toString())) {
					if (imgplus.getString("plus", "").equals("acc")) {
						TastyToast.makeText(getApplicationContext(), "You have exceeded the limit.", TastyToast.LENGTH_LONG, TastyToast.CONFUSING);
						vib.vibrate(100);
						animasi.setTarget(imagePlus);
						animasi.setPropertyName("rotation");
						animasi.setFloatValues(0, 360);
						animasi.setDuration(1000);
						animasi.setRepeatCount(1);
						animasi.setInterpolator(new BounceInterpolator());
						animasi.start();
					}
					else {
						imgplus.edit().putString("plus", "acc").commit();
						_tapTarget(imagePlus, "FULL LIMIT MAX INJECT", "Click This Button. [Get Free Limit]", "#000000");
					}
				}
				else {
					if (buttonunzip.getText().toString().equals("Please Wait")) {
						TastyToast.makeText(getApplicationContext(), "Please Wait!", TastyToast.LENGTH_LONG, TastyToast.DEFAULT);
					}
					else {
						if (buttonunzip.getText().toString().equals("Watch Ads")) {
							if (iklaninter != null) {
								iklaninter.setFullScreenContentCallback(_iklaninter_full_screen_content_callback);
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd iklaninter hasn't been loaded yet!");
							}
							if (iklaninter != null) {
								iklaninter.show(TutorialActivity.this);
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd iklaninter hasn't been loaded yet!");
							}
							if (index.getText().toString().contains("clear")) {
								buttonunzip.setText("BACKUP");
							}
							else {
								buttonunzip.setText("START");
							}
						}
						else {
							if (buttonunzip.getText().toString().equals("START")) {
								if (LinkGpro.getText().toString().contains("blob")) {
									LinkGpro.setText(LinkGpro.getText().toString().replace("blob", "raw"));
								}
								new DownloadTask().execute(LinkGpro.getText().toString());
								progressbarUse.setVisibility(View.VISIBLE);
								
							}
							if (buttonunzip.getText().toString().equals("BACKUP")) {
								_backup();
							}
						}
					}
				}
			}
		});
		
		autoInjectControl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fj%2Fjianglin_end.unity3d"));
				filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
				if (filepath.exists()) {
					try {
						DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
					} catch (FileNotFoundException ignored) {}
				}
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fj%2Fjianglin_loop.unity3d"));
								filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
								if (filepath.exists()) {
									try {
										DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
									} catch (FileNotFoundException ignored) {}
								}
							}
						});
					}
				};
				_timer.schedule(t, 2000);
			}
		});
		
		imagePlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dreward.setIcon(R.drawable.splash);
				dreward.setTitle("Watch Ads Video?");
				dreward.setMessage("Get Free +5 Auto Inject");
				dreward.setPositiveButton("Okey", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						if (rewardCheck.getText().toString().equals("yes")) {
							if (rewardad != null) {
								rewardad.show(TutorialActivity.this, new OnUserEarnedRewardListener() {
									@Override
									public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
										MaxCount.setText(String.valueOf((long)(Double.parseDouble(MaxCount.getText().toString()) + 5)));
										dataInject.edit().putString("MaxCountSAF", MaxCount.getText().toString()).commit();
										progressbarCooldown.setProgress((int)(Double.parseDouble(MaxCount.getText().toString())));
										TastyToast.makeText(getApplicationContext(), "Congrats!! +5 Auto Inject", TastyToast.LENGTH_LONG, TastyToast.DEFAULT);
										progressbarCooldown.setProgress((int)(Double.parseDouble(InjectCount.getText().toString())));
										progressbarCooldown.setMax((int)(Double.parseDouble(MaxCount.getText().toString())));
										imagePlus.setVisibility(View.GONE);
									}
								});
							}
						}
						if (rewardCheck.getText().toString().equals("no")) {
							MaxCount.setText(String.valueOf((long)(Double.parseDouble(MaxCount.getText().toString()) + 1)));
							dataInject.edit().putString("MaxCountSAF", MaxCount.getText().toString()).commit();
							progressbarCooldown.setProgress((int)(Double.parseDouble(MaxCount.getText().toString())));
							TastyToast.makeText(getApplicationContext(), "Congrats!! +1 Auto Inject\n• [No Ads]", TastyToast.LENGTH_LONG, TastyToast.DEFAULT);
							progressbarCooldown.setProgress((int)(Double.parseDouble(InjectCount.getText().toString())));
							progressbarCooldown.setMax((int)(Double.parseDouble(MaxCount.getText().toString())));
							imagePlus.setVisibility(View.GONE);
						}
					}
				});
				dreward.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				dreward.create().show();
			}
		});
		
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_iklaninter_interstitial_ad_load_callback = new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd _interstitialAd) {
				iklaninter = _interstitialAd;
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								buttonunzip.setText("Watch Ads");
							}
						});
					}
				};
				_timer.schedule(t, 2500);
			}
			@Override
			public void onAdFailedToLoad(LoadAdError _loadAdError) {
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (index.getText().toString().contains("clear")) {
									buttonunzip.setText("BACKUP");
								}
								else {
									buttonunzip.setText("START");
								}
							}
						});
					}
				};
				_timer.schedule(t, 2500);
			}
		};
		
		_iklaninter_full_screen_content_callback = new com.google.android.gms.ads.FullScreenContentCallback() {
			@Override
			public void onAdShowedFullScreenContent() {
			}
			
			@Override
			public void onAdDismissedFullScreenContent() {
			}
			
			@Override
			public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError _adError) {
			}
		};
	}
	
	private void initializeLogic() {
		AdRequest iklaninterRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this, _ad_unit_id, iklaninterRequest, _iklaninter_interstitial_ad_load_callback);
		RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull RewardedAd ad) {
				rewardad = ad;
				rewardCheck.setText("yes");
			}
			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError error) {
				rewardad = null;
				rewardCheck.setText("no");
			}
		});

		FileUtil.makeDir(FileUtil.getPackageDataDir(getApplicationContext()));
		try {
			muri = Uri.parse(cmt.getString("CmtD_URI", ""));
			mfile1 = DocumentFile.fromTreeUri(this, muri);
			if (!mfile1.canRead() || !mfile1.canWrite()) {
				_AskPermission(linear1);
			}
		} catch (Exception e) {
			_AskPermission(linear1);
		}
		index.setText(getIntent().getStringExtra("Key1"));
		SourceName.setText("Source: ".concat(getIntent().getStringExtra("Key2")));
		LinkGpro.setText(getIntent().getStringExtra("Key3"));
		linearunzip.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(50, 5, 0xFFFFFFFF, Color.TRANSPARENT));
		buttoncancel.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(50, 10, 0xFFFFFFFF, 0xFF000000));
		buttonunzip.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(50, 10, 0xFFFFFFFF, 0xFF000000));
		autoInjectControl.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(50, 10, 0xFFFFFFFF, 0xFF000000));
		linearCount.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(20, 10, 0xFFFFFFFF, 0xFFFFFFFF));
		textinfo.setVisibility(View.GONE);
		index.setVisibility(View.GONE);
		rewardCheck.setVisibility(View.GONE);
		progressbarUse.setVisibility(View.GONE);
		if (dataInject.contains("InjectCountSAF")) {
			injectCount = Double.parseDouble(dataInject.getString("InjectCountSAF", ""));
			InjectCount.setText(String.valueOf((long)(injectCount)));
		}
		else {
			injectCount = 0;
			InjectCount.setText(String.valueOf(0));
		}
		if (dataInject.contains("MaxCountSAF")) {
			maxCount = Double.parseDouble(dataInject.getString("MaxCountSAF", ""));
			MaxCount.setText(String.valueOf((long)(maxCount)));
		}
		else {
			maxCount = 5;
			MaxCount.setText(String.valueOf(5));
		}
		progressbarCooldown.setProgress((int)(Double.parseDouble(InjectCount.getText().toString())));
		progressbarCooldown.setMax((int)(Double.parseDouble(MaxCount.getText().toString())));
		if (Double.parseDouble(InjectCount.getText().toString()) > Double.parseDouble(MaxCount.getText().toString())) {
			InjectCount.setText(MaxCount.getText().toString());
		}
		LinkGpro.setVisibility(View.GONE);
		textview11.setText("PERMISSION: "
				.concat(setpermission.getString("set", "").concat(" [".concat(setpermission.getString("vml", "").concat("]")))));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data != null) {
				muri = data.getData();
				if (!Uri.decode(muri.toString()).endsWith("files")) {
					TastyToast.makeText(getApplicationContext(), "ERROR PERMISSION", TastyToast.LENGTH_LONG, TastyToast.ERROR);
					_dakses();
				}
				else {
					final int takeFlags = it.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					getContentResolver().takePersistableUriPermission(muri, takeFlags);
					cmt.edit().putString("CmtFOLDER_URI", muri.toString()).commit();
					mfile = DocumentFile.fromTreeUri(this, muri);
					mfile1 = mfile.createFile("*/*", "aljo.ph");
					urit = mfile1.getUri();
					cmt.edit().putString("CmtD_URI", urit.toString().replace("aljo.ph", "")).commit();
					try { DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), urit); } catch (FileNotFoundException ignored) {}
				}
			}
		}
		else {
			TastyToast.makeText(getApplicationContext(), "ERROR PERMISSION", TastyToast.LENGTH_LONG, TastyToast.ERROR);
			_dakses();
		}
	}
	
	@Override
	public void onBackPressed(){
		startActivity(new Intent(TutorialActivity.this, MainActivity.class));
		Animatoo.animateFade(TutorialActivity.this);
	}
	
	public void _AskPermission(final View _view) {
		if (setpermission.getString("set", "").equals("V1")) {
			it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			it.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
			muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata%2F".concat(setpermission.getString("vml", "").concat("%2Ffiles%2F")));
			it.putExtra(DocumentsContract.EXTRA_INITIAL_URI, muri);
			startActivityForResult(it,NEW_FOLDER_REQUEST_CODE);
		}
		if (setpermission.getString("set", "").equals("V2")) {
			it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			it.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
			muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F".concat(setpermission.getString("vml", "").concat("/document/primary%3AAndroid%2Fdata%2F".concat(setpermission.getString("vml", "").concat("%2Ffiles%2F")))));
			it.putExtra(DocumentsContract.EXTRA_INITIAL_URI, muri);
			startActivityForResult(it,NEW_FOLDER_REQUEST_CODE);
		}
		if (setpermission.getString("set", "").equals("V3")) {
			it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			it.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
			muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdat%E2%80%8Ba/document/primary%3AAndroid%2Fdat%E2%80%8Ba%2F".concat(setpermission.getString("vml", "").concat("%2Ffiles%2F")));
			it.putExtra(DocumentsContract.EXTRA_INITIAL_URI, muri);
			startActivityForResult(it,NEW_FOLDER_REQUEST_CODE);
		}
		if (setpermission.getString("set", "").equals("V4")) {
			it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			it.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
			muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2F%E2%81%A0data%2F".concat(setpermission.getString("vml", "").concat("%2Ffiles%2F")));
			it.putExtra(DocumentsContract.EXTRA_INITIAL_URI, muri);
			startActivityForResult(it,NEW_FOLDER_REQUEST_CODE);
		}
	}
	
	
	public boolean copyFileFromUri2(Context context, Uri sourceUri, Uri destinationUri) {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			// Open input and output streams
			ContentResolver contentResolver = context.getContentResolver();
			inputStream = contentResolver.openInputStream(sourceUri);
			outputStream = contentResolver.openOutputStream(destinationUri, "wt");
			
			byte[] buffer = new byte[1024];
			int bytesRead;
			
			// Write the content from the source file to the destination file
			while ((bytesRead = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, bytesRead);
			}
			
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			// Close the streams
			try {
				if (inputStream != null) inputStream.close();
				if (outputStream != null) outputStream.close();
			} catch (IOException e) {
				return false;
			}
		}
	}
	public boolean copyFileFromAssets2(String assetFilePath, Uri destinationUri) {
		
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			// Open input and output streams
			ContentResolver contentResolver = getApplicationContext().getContentResolver();
			inputStream = getAssets().open(assetFilePath);
			outputStream = contentResolver.openOutputStream(destinationUri, "wt");
			
			byte[] buffer = new byte[1024];
			int bytesRead;
			
			// Write the content from the source file to the destination file
			while ((bytesRead = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, bytesRead);
			}
			
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Close the streams
			try {
				if (inputStream != null) inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}try {
				if (outputStream != null) outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	Boolean unzip(Uri uriZip, DocumentFile destDir) {
		try  {
			InputStream fileInputStream = getContentResolver().openInputStream(uriZip);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
			ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);
			ZipEntry zipEntry = null;
			OutputStream outputStream;
			
			DocumentFile rootDir = null;
			DocumentFile firstDir = null;
			DocumentFile secondDir = null;
			
			try {
				while ((zipEntry = zipInputStream.getNextEntry()) != null) {
					// Folder the current entry is written to; entries outside nested folders go to destDir
					DocumentFile targetDir = destDir;
					String entryName = zipEntry.getName();
					entryName = entryName.replace("\\", File.separator); // Replace Windows File Separator
					entryName = entryName.replace("/", File.separator); // Replace Unix File Separator
					if (entryName.lastIndexOf(File.separator) >= 0) {
						String[] folderNames = entryName.split(File.separator);
						// Nested folder structure in zip.
						if (folderNames.length == 1) {
							if (rootDir == null) {
								rootDir = destDir;
							}
							targetDir = rootDir;
						}
						else if (folderNames.length == 2) {
							if (firstDir == null) {
								firstDir = DocumentFile.fromSingleUri(TutorialActivity.this, Uri.parse(destDir.getUri().toString().concat(Uri.encode(File.separator).concat(folderNames[0]))));
								if (firstDir.exists() == false) {
									firstDir = destDir.createDirectory(folderNames[0]);
								}
							}
							entryName = folderNames[1];
							targetDir = firstDir;
						}
						else if (folderNames.length == 3) {
							if (firstDir == null) {
								firstDir = DocumentFile.fromSingleUri(TutorialActivity.this, Uri.parse(destDir.getUri().toString().concat(Uri.encode(File.separator).concat(folderNames[0]))));
								if (firstDir.exists() == false) {
									firstDir = destDir.createDirectory(folderNames[0]);
								}
							}
							if (secondDir == null) {
								secondDir = DocumentFile.fromSingleUri(TutorialActivity.this, Uri.parse(firstDir.getUri().toString().concat(Uri.encode(File.separator).concat(folderNames[1]))));
								if (secondDir.exists() == false) {
									secondDir = firstDir.createDirectory(folderNames[1]);
								}
							}
							entryName = folderNames[2];
							targetDir = secondDir;
						}
					}
					
					if (!zipEntry.isDirectory()) {
						
						DocumentFile docfile = DocumentFile.fromSingleUri(TutorialActivity.this, Uri.parse(targetDir.getUri().toString().concat(Uri.encode(File.separator).concat(entryName))));
						if (docfile.exists() == false) {
							docfile = targetDir.createFile("*/*", entryName);
						}
						// Now write the zipEntry to the destination file.
						outputStream = getContentResolver().openOutputStream(docfile.getUri(), "wt");
						BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
						int bytesRead;
						byte[] buffer = new byte[10000];
						while ((bytesRead = zipInputStream.read(buffer, 0, buffer.length)) > 0) {
							bufferedOutputStream.write(buffer, 0, bytesRead);
						}
						bufferedOutputStream.close();
					}
				}
				// Close all FileStreams
				fileInputStream.close();
				bufferedInputStream.close();
				zipInputStream.close();
			} catch (IOException ex) {
				SketchwareUtil.showMessage(getApplicationContext(), ex.getMessage());
				return false;
			}
		} catch(Exception ex) {
			SketchwareUtil.showMessage(getApplicationContext(), ex.getMessage());
			return false;
		}
		return true;
	}
	Boolean unzipAssets(String assetFilePath, DocumentFile destDir) {
		try  {
			InputStream fileInputStream = getAssets().open(assetFilePath);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
			ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);
			ZipEntry zipEntry = null;
			OutputStream outputStream;
			
			DocumentFile rootDir = null;
			DocumentFile firstDir = null;
			DocumentFile secondDir = null;
			
			try {
				while ((zipEntry = zipInputStream.getNextEntry()) != null) {
					// Folder the current entry is written to; entries outside nested folders go to destDir
					DocumentFile targetDir = destDir;
					String entryName = zipEntry.getName();
					entryName = entryName.replace("\\", File.separator); // Replace Windows File Separator
					entryName = entryName.replace("/", File.separator); // Replace Unix File Separator
					if (entryName.lastIndexOf(File.separator) >= 0) {
						String[] folderNames = entryName.split(File.separator);
						// Nested folder structure in zip.
						if (folderNames.length == 1) {
							if (rootDir == null) {
								rootDir = destDir;
							}
							targetDir = rootDir;
						}
						else if (folderNames.length == 2) {
							if (firstDir == null) {
								firstDir = DocumentFile.fromSingleUri(TutorialActivity.this, Uri.parse(destDir.getUri().toString().concat(Uri.encode(File.separator).concat(folderNames[0]))));
								if (firstDir.exists() == false) {
									firstDir = destDir.createDirectory(folderNames[0]);
								}
							}
							entryName = folderNames[1];
							targetDir = firstDir;
						}
						else if (folderNames.length == 3) {
							if (firstDir == null) {
								firstDir = DocumentFile.fromSingleUri(TutorialActivity.this, Uri.parse(destDir.getUri().toString().concat(Uri.encode(File.separator).concat(folderNames[0]))));
								if (firstDir.exists() == false) {
									firstDir = destDir.createDirectory(folderNames[0]);
								}
							}
							if (secondDir == null) {
								secondDir = DocumentFile.fromSingleUri(TutorialActivity.this, Uri.parse(firstDir.getUri().toString().concat(Uri.encode(File.separator).concat(folderNames[1]))));
								if (secondDir.exists() == false) {
									secondDir = firstDir.createDirectory(folderNames[1]);
								}
							}
							entryName = folderNames[2];
							targetDir = secondDir;
						}
					}
					
					if (!zipEntry.isDirectory()) {
						
						DocumentFile docfile = DocumentFile.fromSingleUri(TutorialActivity.this, Uri.parse(targetDir.getUri().toString().concat(Uri.encode(File.separator).concat(entryName))));
						if (docfile.exists() == false) {
							docfile = targetDir.createFile("*/*", entryName);
						}
						// Now write the zipEntry to the destination file.
						outputStream = getContentResolver().openOutputStream(docfile.getUri(), "wt");
						BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
						int bytesRead;
						byte[] buffer = new byte[10000];
						while ((bytesRead = zipInputStream.read(buffer, 0, buffer.length)) > 0) {
							bufferedOutputStream.write(buffer, 0, bytesRead);
						}
						bufferedOutputStream.close();
					}
				}
				// Close all FileStreams
				fileInputStream.close();
				bufferedInputStream.close();
				zipInputStream.close();
			} catch (IOException ex) {
				SketchwareUtil.showMessage(getApplicationContext(), ex.getMessage());
				return false;
			}
		} catch(Exception ex) {
			SketchwareUtil.showMessage(getApplicationContext(), ex.getMessage());
			return false;
		}
		return true;
	}
	private String readTextFromUri(Uri uri) throws IOException {
		StringBuilder stringBuilder = new StringBuilder();
		try (InputStream inputStream = getContentResolver().openInputStream(uri);
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(Objects.requireNonNull(inputStream)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
			}
		}
		return stringBuilder.toString();
	}
	
	private void alterDocument(String newContent, Uri uri) {
		try {
			ParcelFileDescriptor pfd = getApplicationContext().getContentResolver().
					openFileDescriptor(uri, "wt");
			FileOutputStream fileOutputStream =
					new FileOutputStream(pfd.getFileDescriptor());
			fileOutputStream.write((newContent).getBytes());
			fileOutputStream.close();
			pfd.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/* FILE to BITMAP */
	private Bitmap getBitmapFromUri(Uri uri) throws IOException {
		ParcelFileDescriptor parcelFileDescriptor =
				getContentResolver().openFileDescriptor(uri, "r");
		FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
		Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
		parcelFileDescriptor.close();
		return image;
	}
	
	
	
	
	public void _dakses() {
		cd = new AlertDialog.Builder(TutorialActivity.this).create();
		View _inflateAlert = getLayoutInflater().inflate(R.layout.akses, null);
		cd.setView(_inflateAlert);
		LinearLayout linear1 = _inflateAlert.findViewById(R.id.linear1);
		LinearLayout linear4 = _inflateAlert.findViewById(R.id.linear4);
		ImageView imageview1 = _inflateAlert.findViewById(R.id.imageview1);
		TextView textview9 = _inflateAlert.findViewById(R.id.textview9);
		cd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cd.setCancelable(true);
		cd.show();
		linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(50, 10, 0xFFFFFFFF, Color.TRANSPARENT));
		textview9.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(10, 5, 0xFFFFC107, Color.TRANSPARENT));
		linear4.setBackgroundColor(0xFFFFFFFF);
		textview9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Locale.getDefault().getDisplayLanguage().contains("Indonesia")) {
					reviewApp.setAction(Intent.ACTION_VIEW);
					reviewApp.setData(Uri.parse("https://www.injector-guide.example/2024/06/halo-injector-2024.html"));
					startActivity(reviewApp);
				}
				else {
					reviewApp.setAction(Intent.ACTION_VIEW);
					reviewApp.setData(Uri.parse("https://www.injector-guide.example/2024/06/en-halo-injector-2024.html"));
					startActivity(reviewApp);
				}
			}
		});
		cd.setOnDismissListener(
				new Dialog.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						startActivity(new Intent(TutorialActivity.this, MainActivity.class));
						Animatoo.animateFade(TutorialActivity.this);
					}
				});
	}
	AlertDialog cd;
	
	
	public void _tapTarget(final View _view, final String _title, final String _description, final String _hexa) {
		TapTargetView.showFor(TutorialActivity.this, TapTarget.forView(_view, _title, _description) 
		          .outerCircleColorInt(Color.parseColor("#"+_hexa.replace("#",""))) 
		        .outerCircleAlpha(0.99f) 
		        .targetCircleColor(android.R.color.white) 
		        .titleTextSize(24) 
		        .titleTextColor(android.R.color.white) 
		        .descriptionTextSize(18) 
		        .descriptionTextColor(android.R.color.white) 
		        .textColor(android.R.color.white) 
		        .dimColor(android.R.color.black) 
		        .drawShadow(true) 
		        .cancelable(false) 
		        .tintTarget(true) 
		        .transparentTarget(true)  
		        .targetRadius(20), 
		      new TapTargetView.Listener() { 
		          @Override 
		          public void onTargetClick(TapTargetView view) { 
		            super.onTargetClick(view);      
		          } 
		      });
	}
	
	
	public void _backup() {
		TastyToast.makeText(getApplicationContext(), "Please Wait [Checking Files]", TastyToast.LENGTH_LONG, TastyToast.DEFAULT);
		linearunzip.setVisibility(View.GONE);
		textinfo.setVisibility(View.VISIBLE);
		textinfo.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(20, 3, 0xFFFFC107, 0xFF000000));
		textinfo.setText("Loading");
		suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fj%2Fjianglin_end.unity3d"));
		filepath = DocumentFile.fromTreeUri(this, suri);
		if (filepath.exists()) {
			try {
				DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
			} catch (FileNotFoundException ignored) {}
		}
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fj%2Fjianglin_loop.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("2 Files");
						}
					});
				}
			};
			_timer.schedule(t, 250);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fy%2Fyingxiong_chusheng.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("3 Files");
						}
					});
				}
			};
			_timer.schedule(t, 500);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fr%2Frenwu_dead.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("4 Files");
						}
					});
				}
			};
			_timer.schedule(t, 750);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fr%2Frenwu_jiasu.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("5 Files");
						}
					});
				}
			};
			_timer.schedule(t, 1000);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fzzp1_j%2Fzzp1_jianglin_end.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("6 Files");
						}
					});
				}
			};
			_timer.schedule(t, 1250);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fzzp1_j%2Fzzp1_jianglin_loop.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("7 Files");
						}
					});
				}
			};
			_timer.schedule(t, 1500);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fzzp2_j%2Fzzp2_jianglin_end.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("8 Files");
						}
					});
				}
			};
			_timer.schedule(t, 1750);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fzzp2_j%2Fzzp2_jianglin_loop.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("9 Files");
						}
					});
				}
			};
			_timer.schedule(t, 2000);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FAudio%2Fandroid%2Fui03_sfx.bnk"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("10 Files");
						}
					});
				}
			};
			_timer.schedule(t, 2250);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FUI%2Fandroid%2Fecho_ph.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("11 Files");
						}
					});
				}
			};
			_timer.schedule(t, 2500);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fzzp1_y%2Fzzp1_yingxiong_chusheng.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("12 Files");
						}
					});
				}
			};
			_timer.schedule(t, 2750);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fzzp2_y%2Fzzp2_yingxiong_chusheng.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("13 Files");
						}
					});
				}
			};
			_timer.schedule(t, 3000);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fzzp1_r%2Fzzp1_renwu_dead.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("14 Files");
						}
					});
				}
			};
			_timer.schedule(t, 3250);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							suri = Uri.parse(cmt.getString("CmtD_URI", "").concat("%2Fdragon2017%2Fassets%2FArt%2Fandroid%2Fzzp2_r%2Fzzp2_renwu_dead.unity3d"));
							filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
							if (filepath.exists()) {
								try {
									DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
								} catch (FileNotFoundException ignored) {}
							}
							textinfo.setText("Wait");
						}
					});
				}
			};
			_timer.schedule(t, 3500);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TastyToast.makeText(getApplicationContext(), "SUCCESSFULL", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
							textinfo.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(20, 3, 0xFFFFFFFF, 0xFF4CAF50));
							textinfo.setText("SUCCESS");
							textinfo.setTextColor(0xFFFFFFFF);
							progressbarUse.setVisibility(View.GONE);
							injectCount++;
							InjectCount.setText(String.valueOf((long)(injectCount)));
							dataInject.edit().putString("InjectCountSAF", InjectCount.getText().toString()).commit();
							progressbarCooldown.setProgress((int)(Double.parseDouble(InjectCount.getText().toString())));
							progressbarCooldown.setMax((int)(Double.parseDouble(MaxCount.getText().toString())));
							if (!rating.getString("rating", "").contains("done")) {
								rate.setIcon(R.drawable.splash);
								rate.setTitle("RATE THIS APP");
								rate.setMessage("Please Give Me 5 Stars to Full Support!");
								final CheckBox cb1 = new CheckBox(TutorialActivity.this);
								cb1.setText("I Have Given a Rating!");
								cb1.setLayoutParams(new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
								rate.setView(cb1);
								rate.setPositiveButton("Okey", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface _dialog, int _which) {
										if (cb1.isChecked()) {
											rating.edit().putString("rating", "done").commit();
										}
										TastyToast.makeText(getApplicationContext(), "Thank you so much", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
										reviewApp.setAction(Intent.ACTION_VIEW);
										reviewApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calmeto.pro"));
										startActivity(reviewApp);
									}
								});
								rate.setNegativeButton("Maybe later", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface _dialog, int _which) {
										if (cb1.isChecked()) {
											rating.edit().putString("rating", "done").commit();
										}
										TastyToast.makeText(getApplicationContext(), "I'm Waiting for You", TastyToast.LENGTH_LONG, TastyToast.CONFUSING);
									}
								});
								rate.create().show();
							}
						}
					});
				}
			};
			_timer.schedule(t, 4000);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	public void _Auto11 (){
	}
	
	public void _unzip (){
	}
	
	public void _xtra (){
	}
	
	
	private class DownloadTask extends AsyncTask<String, Integer, String> {
		String result = "";
		String filename = "";
		KProgressHUD hud;
		double size = 0;
		double sumCount = 0;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			hud = KProgressHUD.create(TutorialActivity.this)
					.setStyle(KProgressHUD.Style.BAR_DETERMINATE)
					.setLabel("Get Source Files")
					.setMaxProgress(100);
			hud.show();
		}
		
		@Override
		protected String doInBackground(String... sUrl) {
			InputStream input = null;
			try {
				
				filename = URLUtil.guessFileName(sUrl[0], null, null);
				urit = Uri.parse(cmt.getString("CmtD_URI",""));
				path = DocumentFile.fromTreeUri(TutorialActivity.this, urit);
				path1 = path.createFile("*/*", filename.toLowerCase());
				URL url = new URL(sUrl[0]);
				URLConnection conn = url.openConnection();
				if ( conn instanceof HttpURLConnection ) {
					HttpURLConnection httpConn = (HttpURLConnection) conn;
					httpConn.setAllowUserInteraction(false);
					httpConn.setInstanceFollowRedirects(true);
					httpConn.setRequestMethod("GET");
					httpConn.connect();
					if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						input = httpConn.getInputStream();
						size = httpConn.getContentLength();
					} else {
						result = "There was an error";
					}
				} else {
					throw new IOException ( "URL is not an Http URL" );
				}
				
				OutputStream out = getContentResolver().openOutputStream(path1.getUri());
				
				try {
					sumCount = 0;
					byte[] buf = new byte[1024];
					int len;
					while ((len = input.read(buf)) != -1) {
						out.write(buf, 0, len);
						sumCount += len;
						if ( size > 0 ) {
							publishProgress((int) Math.round((sumCount*100)/size));
						}
					}
				} finally {
					out.close();
				}
				result = "";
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
			super.onProgressUpdate(progress);
			hud.setProgress(progress[progress.length - 1]);
			hud.setDetailsLabel(String.valueOf(progress[progress.length - 1].intValue()).concat("% Downloaded"));
		}
		
		@Override
		protected void onPostExecute(String result) {
			hud.dismiss();
			urit = Uri.parse(cmt.getString("CmtD_URI",""));
			suri = Uri.parse(cmt.getString("CmtD_URI", "").concat(filename.toLowerCase()));
			path = DocumentFile.fromTreeUri(TutorialActivity.this, urit);
			filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
			files = filename;
			Decompress decompress = new Decompress(filepath, path, TutorialActivity.this);
			// a failed download ends as FAILED, not as an extracted pack
			decompress.result = result.isEmpty() ? 0 : 1;
			decompress.execute();
		}
	}
	
	
	private class Decompress extends AsyncTask<Void, Integer, Integer> {
		DocumentFile srcZipFile, destDir;
		int result = 0;
		Context ctx;
		final AlertDialog.Builder builder = new AlertDialog.Builder(TutorialActivity.this);
		final AlertDialog ODialog = builder.create();
		final View inflate = getLayoutInflater().inflate(R.layout.dialoger, null);
		ProgressBar pb1 = inflate.findViewById(R.id.progressbar1);
		TextView texter = inflate.findViewById(R.id.textviewer);
		TextView source = inflate.findViewById(R.id.source);
		TextView note = inflate.findViewById(R.id.note);
		
		public Decompress(DocumentFile srcZipFile, DocumentFile destDir, Context ctx) {
			this.srcZipFile = srcZipFile;
			this.destDir = destDir;
			this.ctx = ctx;
			
		}
		
		@Override  protected void onPreExecute() {
			LinearLayout linear1 = inflate.findViewById(R.id.linear1);
			linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color, int _stroke) {setCornerRadius(_round); setColor(_color); setStroke(_stroke, 0xffffffff); return this;} }.getIns(30, 0xff9E9E9E, 0));
			ODialog.setView(inflate);
			ODialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			ODialog.setCancelable(false);
			ODialog.show();
		}
		
		@Override protected Integer doInBackground(Void ... voids)  {
			try (InputStream fileInputStream = getContentResolver().openInputStream(srcZipFile.getUri());
					BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
					ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream)) {
				ZipEntry zipEntry = null;
				int fileCount = 0;
				
				while ((zipEntry = zipInputStream.getNextEntry()) != null) {
					// Every entry starts from the extraction root
					DocumentFile docFile = destDir;
					fileCount+=1;
					publishProgress(fileCount);
					
					if (zipEntry.toString().endsWith("/")) {
						for (String folder : zipEntry.toString().split("/")) {
							if(folder =="UI"){
								if (docFile.findFile(folder.toUpperCase()) == null) {
									docFile = docFile.createDirectory(folder);
								} else {
									docFile = docFile.findFile(folder.toUpperCase());
								}
							}
							else{
								if (docFile.findFile(folder) == null) {
									docFile = docFile.createDirectory(folder);
								} else {
									docFile = docFile.findFile(folder);
								}
							}
						}
					}
					else if (zipEntry.toString().contains("/")){
						for (int i = 0; i < zipEntry.toString().split("/").length - 1; i++) {
							String folder = zipEntry.toString().split("/")[i];
							if (docFile.findFile(folder) == null) {
								docFile = docFile.createDirectory(folder);
							} else {
								docFile = docFile.findFile(folder);
							}
						}
						unzipFile(zipEntry, zipInputStream, docFile);
					}
					
					else  {
						if(!zipEntry.toString().equals("/")){
							unzipFile(zipEntry, zipInputStream, destDir);
						}
					}
				}
			} catch (IOException ex) {
				result = 1;
				final String err = ex.toString();
				runOnUiThread(new Runnable() {
					public void run() {
						SketchwareUtil.showMessage(getApplicationContext(), err);
					}
				});
			}
			return result;
		}
		
		private void unzipFile(ZipEntry ze, ZipInputStream zin, DocumentFile destDir) throws IOException {
			if (!ze.isDirectory()) {
				DocumentFile docfile = DocumentFile.fromSingleUri(TutorialActivity.this, Uri.parse(destDir.getUri().toString().concat(Uri.encode(File.separator).concat(Uri.parse(ze.toString()).getLastPathSegment()))));
				if (docfile.exists() == false) {
					docfile = destDir.createFile("*/*", Uri.parse(ze.toString()).getLastPathSegment());
				}
				final int BUFFER_SIZE = 1024;
				try (OutputStream outputStream = getContentResolver().openOutputStream(docfile.getUri(), "wt");
						BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream)) {
					int bytesRead;
					byte[] buffer = new byte[BUFFER_SIZE];
					while ((bytesRead = zin.read(buffer, 0, BUFFER_SIZE)) > 0) {
						bufferedOutputStream.write(buffer, 0, bytesRead);
					}
				}
				catch (Exception e) {
					result = 1;
					final String err = e.toString();
					runOnUiThread(new Runnable() {
						public void run() {
							SketchwareUtil.showMessage(getApplicationContext(), err);
						}
					});
				}
			}
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) {
			texter.setText(String.valueOf(progress[progress.length - 1]).concat(" Files Extracted..."));
			source.setText(getIntent().getStringExtra("Key2"));
			note.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iki.ttf"), Typeface.NORMAL);
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			ODialog.dismiss();
			suri = Uri.parse(cmt.getString("CmtD_URI", "").concat(files.toLowerCase()));
			filepath = DocumentFile.fromTreeUri(TutorialActivity.this, suri);
			if (suri.toString().endsWith(".zip")) {
				try {
					DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), suri);
					if (result != 0) {
						throw new FileNotFoundException("Failed Unzip File");
					}
					TastyToast.makeText(getApplicationContext(), "SUCCESSFULL", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
					textinfo.setVisibility(View.VISIBLE);
					textinfo.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(20, 3, 0xFFFFFFFF, 0xFF4CAF50));
					textinfo.setText("SUCCESS");
					textinfo.setTextColor(0xFFFFFFFF);
					linearunzip.setVisibility(View.GONE);
					progressbarUse.setVisibility(View.GONE);
					injectCount++;
					InjectCount.setText(String.valueOf((long)(injectCount)));
					dataInject.edit().putString("InjectCountSAF", InjectCount.getText().toString()).commit();
					progressbarCooldown.setProgress((int)(Double.parseDouble(InjectCount.getText().toString())));
					progressbarCooldown.setMax((int)(Double.parseDouble(MaxCount.getText().toString())));
					if (!rating.getString("rating", "").contains("done")) {
						rate.setIcon(R.drawable.splash);
						rate.setTitle("RATE THIS APP");
						rate.setMessage("Please Give Me 5 Stars to Full Support!");
						final CheckBox cb1 = new CheckBox(TutorialActivity.this);
						cb1.setText("I Have Given a Rating!");
						cb1.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						rate.setView(cb1);
						rate.setPositiveButton("Okey", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								if (cb1.isChecked()) {
									rating.edit().putString("rating", "done").commit();
								}
								TastyToast.makeText(getApplicationContext(), "Thank you so much", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
								reviewApp.setAction(Intent.ACTION_VIEW);
								reviewApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calmeto.pro"));
								startActivity(reviewApp);
							}
						});
						rate.setNegativeButton("Maybe later", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								if (cb1.isChecked()) {
									rating.edit().putString("rating", "done").commit();
								}
								TastyToast.makeText(getApplicationContext(), "I'm Waiting for You", TastyToast.LENGTH_LONG, TastyToast.CONFUSING);
							}
						});
						rate.create().show();
					}
				} catch (FileNotFoundException e) {
					textinfo.setVisibility(View.VISIBLE);
					textinfo.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(20, 3, 0xFFFFFFFF, 0xFFF44336));
					textinfo.setText("FAILED");
					textinfo.setTextColor(0xFFFFFFFF);
					linearunzip.setVisibility(View.GONE);
					progressbarUse.setVisibility(View.GONE);
					TastyToast.makeText(getApplicationContext(), "Failed Unzip File", TastyToast.LENGTH_LONG, TastyToast.ERROR);
				}
				
			} else {
				textinfo.setVisibility(View.VISIBLE);
				textinfo.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) {setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this;} }.getIns(20, 3, 0xFFFFFFFF, 0xFFF44336));
				textinfo.setText("FAILED");
				textinfo.setTextColor(0xFFFFFFFF);
				linearunzip.setVisibility(View.GONE);
				progressbarUse.setVisibility(View.GONE);
				TastyToast.makeText(getApplicationContext(), "Failed Unzip File", TastyToast.LENGTH_LONG, TastyToast.ERROR);
			}
		}
	}
	
	static class TapTargetSequence {
		
		private final Queue<TapTarget> targets;
		private final Activity activity;
		private final Dialog dialog;
		private TapTargetView currentView;
		boolean considerOuterCircleCanceled;
		Listener listener;
		private boolean active;
		boolean continueOnCancel;
		private final TapTargetView.Listener tapTargetListener =
				new TapTargetView.Listener() {
					@Override
					public void onTargetClick(TapTargetView view) {
						super.onTargetClick(view);
						
						if (continueOnCancel || view.target.id() != -1) {
							showNext();
						}
						if (listener != null) {
							listener.onSequenceStep(view.target, true);
						}
					}
					
					@Override
					public void onOuterCircleClick(TapTargetView view) {
						super.onOuterCircleClick(view);
						
						if (continueOnCancel) {
							showNext();
						} else if (considerOuterCircleCanceled) {
							if (listener != null) {
								listener.onSequenceCanceled(view.target);
							}
						}
					}
					
					@Override
					public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
						if (view.target.id() == -1 && userInitiated) {
							if (listener != null) {
								listener.onSequenceCanceled(view.target);
							}
						}
					}
				};
		
		/**
		 * Listener for a {@link TapTargetSequence}.
		 */
		public interface Listener {
			
			/**
			 * Fired when the sequence has been canceled.
			 *
			 * @param lastTarget the last target seen by the user
			 */
			void onSequenceCanceled(TapTarget lastTarget);
			
			/**
			 * Fired when the final has been clicked and dismissed.
			 */
			void onSequenceFinish();
			
			/**
			 * Fired when a target has been clicked and dismissed. Note that this will not be fired for
			 * a finished sequence.
			 *
			 * @param lastTarget the last target seen by the user
			 * @param targetClicked whether or not the target view was clicked, or the back button was
			 *                      pressed.
			 */
			void onSequenceStep(TapTarget lastTarget, boolean targetClicked);
		}
		
		public TapTargetSequence(Activity activity) {
			if (activity == null) {
				throw new IllegalArgumentException("Activity is null");
			}
			this.activity = activity;
			dialog = null;
			targets = new LinkedList<>();
		}
		
		public TapTargetSequence(Dialog dialog) {
			if (dialog == null) {
				throw new IllegalArgumentException("Given null Dialog");
			}
			this.dialog = dialog;
			activity = null;
			targets = new LinkedList<>();
		}
		
		public TapTargetSequence targets(List<TapTarget> targetList) {
			targets.addAll(targetList);
			return this;
		}
		
		public TapTargetSequence targets(TapTarget... targetList) {
			Collections.addAll(targets, targetList);
			return this;
		}
		
		public TapTargetSequence target(TapTarget target) {
			targets.add(target);
			return this;
		}
		
		public TapTargetSequence continueOnCancel(boolean continueOnCancel) {
			this.continueOnCancel = continueOnCancel;
			return this;
		}
		
		public TapTargetSequence considerOuterCircleCanceled(boolean considerOuterCircleCanceled) {
			this.considerOuterCircleCanceled = considerOuterCircleCanceled;
			return this;
		}
		
		public TapTargetSequence listener(Listener listener) {
			this.listener = listener;
			return this;
		}
		
		public void start() {
			if (targets.isEmpty() || active) {
				return;
			}
			active = true;
			showNext();
		}
		
		public void startWith(int id) {
			if (active) {
				return;
			}
			while (targets.peek() != null && targets.peek().id() != id) {
				targets.poll();
			}
			TapTarget next = targets.peek();
			if (next == null || next.id() != id) {
				throw new IllegalStateException("Given target " + id + " not in sequence");
			}
			start();
		}
		
		public void startAt(int index) {
			if (active) {
				return;
			}
			if (index < 0 || index >= targets.size()) {
				throw new IllegalArgumentException("Given invalid index " + index);
			}
			int size = targets.size() - index;
			while (targets.peek() != null && targets.size() != size) {
				targets.poll();
			}
			if (targets.size() != size) {
				throw new IllegalStateException("Given index " + index + " not in sequence");
			}
			start();
		}
		
		public boolean cancel() {
			if (targets.isEmpty() || !active) {
				return false;
			}
			if (currentView == null || !currentView.cancelable) {
				return false;
			}
			currentView.dismiss(false);
			active = false;
			targets.clear();
			if (listener != null) {
				listener.onSequenceCanceled(currentView.target);
			}
			return true;
		}
		
		
		void showNext() {
			try {
				TapTarget target = targets.remove();
				if (activity != null) {
					currentView = TapTargetView.showFor(activity, target, tapTargetListener);
				} else {
					currentView = TapTargetView.showFor(dialog, target, tapTargetListener);
				}
			} catch (NoSuchElementException e) {
				if (listener != null) {
					listener.onSequenceFinish();
				}
			}
		}
	}
	
	static class TapTargetView extends View {
		
		private boolean isDismissed = false;
		boolean isDismissing = false;
		
		boolean isInteractable = true;
		
		final FloatValueAnimatorBuilder.UpdateListener expandContractUpdateListener =
				new FloatValueAnimatorBuilder.UpdateListener() {
					@Override
					public void onUpdate(float value) {
						outerCircleRadius = value * calculatedOuterCircleRadius;
						outerCirclePath.reset();
						if (outlineProvider != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							outerCirclePath.addCircle(outerCircleCenter[0], outerCircleCenter[1] + SHADOW_DIM,
									outerCircleRadius, Path.Direction.CW);
						} else {
							int nearestWholeX = (int) (outerCircleCenter[0] + 0.5f);
							int nearestWholeY = (int) (outerCircleCenter[1] + SHADOW_DIM + 0.5F);
							int nearestWholeR = (int) (outerCircleRadius + 2.0F);
							
							tintedTarget = null;
							
							Rect oldBounds = new Rect(drawingBounds);
							drawingBounds.set(
									nearestWholeX - nearestWholeR,
									nearestWholeY - nearestWholeR,
									nearestWholeX + nearestWholeR,
									nearestWholeY + nearestWholeR
							);
							if (oldBounds.isEmpty()) {
								oldBounds = drawingBounds;
							}
							oldBounds.union(drawingBounds);
							invalidateViewAndOutline(oldBounds);
						}
					}
				};
		
		final ValueAnimator expandAnimation =
				new FloatValueAnimatorBuilder()
						.duration(250)
						.delayBy(250)
						.interpolator(new AccelerateDecelerateInterpolator())
						.onUpdate(
								new FloatValueAnimatorBuilder.UpdateListener() {
									@Override
									public void onUpdate(float value) {
										expandContractUpdateListener.onUpdate(value);
										textAlpha = (int) (255 * delayedLerp(value, 1f / 3f));
										
										if (value < .8f) {
											// Grow until 80% is reached
											final float growValue = value * 10 / 8f;
											targetCircleRadius = targetBounds.width() / 2.0F * growValue;
										} else {
											// Then shrink by up to 25%
											final float shrinkValue = (value - .8f) / .2f;
											targetCircleRadius = targetBounds.width() / 2.0F * (1f - shrinkValue * .25f);
										}
										targetCircleAlpha = (int) (255 * Math.min(1f, value / 0.5f));
										if (value < 0.5f) {
											outerCircleAlpha = (int) (target.outerCircleAlpha * 255 * value / 0.5f);
										} else {
											outerCircleAlpha = (int) (target.outerCircleAlpha * 255 * (1f - value) / 0.5f);
										}
										
										invalidate();
									}
								}
						)
						.onEnd(
								new FloatValueAnimatorBuilder.EndListener() {
									@Override
									public void onEnd() {
										isInteractable = true;
										pulseAnimation.start();
									}
								}
						)
						.build();
		
		final ValueAnimator pulseAnimation =
				new FloatValueAnimatorBuilder()
						.duration(1000)
						.repeat(ValueAnimator.INFINITE)
						.interpolator(new AccelerateDecelerateInterpolator())
						.onUpdate(
								new FloatValueAnimatorBuilder.UpdateListener() {
									@Override
									public void onUpdate(float value) {
										targetCirclePulseRadius = value * TARGET_PULSE_RADIUS;
										targetCirclePulseAlpha = (int) (255 * (1f - value));
										
										invalidate();
									}
								}
						)
						.build();
		
		final ValueAnimator dismissAnimation =
				new FloatValueAnimatorBuilder(true)
						.duration(250)
						.interpolator(new AccelerateDecelerateInterpolator())
						.onUpdate(
								new FloatValueAnimatorBuilder.UpdateListener() {
									@Override
									public void onUpdate(float value) {
										
										textAlpha = (int) (255 * delayedLerp(value, 2f / 3f));
										
										if (value < .6f) {
											final float shrinkValue = value * 10 / 8f;
											targetCircleRadius = targetBounds.width() / 2.0F * shrinkValue;
										} else {
											final float growValue = (value - .8f) / .2f;
											targetCircleRadius = targetBounds.width() / 2.0F * (1f - growValue * .25f);
										}
										targetCircleAlpha = (int) (255 * Math.min(1f, value / 0.5f));
										if (value < 0.5f) {
											outerCircleAlpha = (int) (target.outerCircleAlpha * 255 * value / 0.5f);
										} else {
											outerCircleAlpha = (int) (target.outerCircleAlpha * 255 * (1f - value) / 0.5f);
										}
										
										invalidate();
									}
								}
						)
						.onEnd(
								new FloatValueAnimatorBuilder.EndListener() {
									@Override
									public void onEnd() {
										onDismiss(false);
										ViewUtil.removeView(parent, TapTargetView.this);
									}
								}
						)
						.build();
		
		private final ValueAnimator dismissConfirmAnimation =
				new FloatValueAnimatorBuilder()
						.duration(250)
						.interpolator(new AccelerateDecelerateInterpolator())
						.onUpdate(
								new FloatValueAnimatorBuilder.UpdateListener() {
									@Override
									public void onUpdate(float value) {
										targetCirclePulseRadius = TARGET_PULSE_RADIUS + value * TARGET_PULSE_RADIUS;
										targetCirclePulseAlpha = (int) (255 * value);
										
										if (value < 0.5f) {
											outerCircleAlpha = (int) (target.outerCircleAlpha * 255 * (1f - value / 0.5f));
										} else {
											outerCircleAlpha = 0;
											textAlpha = (int) (255 * (value - 0.5f) / 0.5f);
										}
										
										invalidate();
									}
								}
						)
						.onEnd(
								new FloatValueAnimatorBuilder.EndListener() {
									@Override
									public void onEnd() {
										onDismiss(true);
										ViewUtil.removeView(parent, TapTargetView.this);
									}
								}
						)
						.build();
		
		private ValueAnimator[] animators =
				new ValueAnimator[] {
						expandAnimation, pulseAnimation, dismissConfirmAnimation, dismissAnimation
				};
		
		final TapTarget target;
		final ViewManager parent;
		final ViewGroup boundingParent;
		
		CharSequence title;
		CharSequence description;
		DynamicLayout debugLayout;
		SpannableStringBuilder debugStringBuilder;
		
		final int TARGET_PADDING;
		final int CIRCLE_PADDING;
		final int TARGET_RADIUS;
		final int TEXT_PADDING;
		final int TEXT_SPACING;
		final int TEXT_MAX_WIDTH;
		final int TEXT_POSITIONING_BIAS;
		final int GUTTER_DIM;
		final int SHADOW_DIM;
		final int SHADOW_JITTER_DIM;
		final int TARGET_PULSE_RADIUS;
		int bottomBoundary;
		boolean cancelable;
		float targetCircleRadius;
		
		float targetCirclePulseRadius;
		float outerCircleRadius;
		float lastTouchX;
		float lastTouchY;
		int calculatedOuterCircleRadius;
		int textAlpha;
		int targetCircleAlpha;
		int targetCirclePulseAlpha;
		boolean debug;
		Path outerCirclePath;
		final Rect targetBounds;
		Rect drawingBounds;
		Rect textBounds;
		int[] outerCircleCenter;
		boolean shouldTintTarget;
		Bitmap tintedTarget;
		ViewOutlineProvider outlineProvider;
		
		final TextPaint titlePaint;
		final TextPaint descriptionPaint;
		StaticLayout titleLayout;
		StaticLayout descriptionLayout;
		final Paint outerCirclePaint;
		final Paint outerCircleShadowPaint;
		final Paint targetCirclePaint;
		final Paint targetCirclePulsePaint;
		Paint debugPaint;
		TextPaint debugTextPaint;
		
		Listener listener;
		int outerCircleAlpha;
		boolean shouldDrawShadow;
		private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
		int topBoundary;
		int dimColor;
		boolean isDark;
		boolean visible;
		
		public TapTargetView(
				final Context context,
				ViewManager parent,
				final ViewGroup boundingParent,
				TapTarget target,
				Listener listener) {
			super(context);
			
			if (target == null) {
				throw new IllegalArgumentException("Target cannot be null");
			}
			this.target = target;
			this.parent = parent;
			this.boundingParent = boundingParent;
			this.listener = (listener != null) ? listener : new Listener();
			
			title = target.title;
			description = target.description;
			
			TARGET_PADDING = UiUtil.dp(context, 20);
			CIRCLE_PADDING = UiUtil.dp(context, 40);
			TARGET_RADIUS = UiUtil.dp(context, target.targetRadius);
			TEXT_PADDING = UiUtil.dp(context, 40);
			TEXT_SPACING = UiUtil.dp(context, 8);
			TEXT_MAX_WIDTH = UiUtil.dp(context, 360);
			TEXT_POSITIONING_BIAS = UiUtil.dp(context, 20);
			
			GUTTER_DIM = UiUtil.dp(context, 88);
			SHADOW_DIM = UiUtil.dp(context, 8);
			SHADOW_JITTER_DIM = UiUtil.dp(context, 1);
			TARGET_PULSE_RADIUS = (int) (TARGET_RADIUS * 0.10f);
			
			outerCirclePath = new Path();
			targetBounds = new Rect();
			drawingBounds = new Rect();
			
			// Text paint
			titlePaint = new TextPaint();
			titlePaint.setTextSize(target.titleTextSizePx(context));
			titlePaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
			titlePaint.setAntiAlias(true);
			
			descriptionPaint = new TextPaint();
			descriptionPaint.setTextSize(target.descriptionTextSizePx(context));
			descriptionPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
			descriptionPaint.setAntiAlias(true);
			descriptionPaint.setAlpha((int) (0.54f * 255f));
			
			// Create the paint for drawing the outer circle
			outerCirclePaint = new Paint();
			outerCirclePaint.setAntiAlias(true);
			outerCirclePaint.setAlpha((int) (target.outerCircleAlpha * 255));
			
			outerCircleShadowPaint = new Paint();
			outerCircleShadowPaint.setAntiAlias(true);
			outerCircleShadowPaint.setAlpha(50);
			outerCircleShadowPaint.setStyle(Paint.Style.STROKE);
			outerCircleShadowPaint.setStrokeWidth(SHADOW_JITTER_DIM);
			outerCircleShadowPaint.setColor(0xFF000000);
			
			// Create the paint for drawing the target in the center of the outer circle
			targetCirclePaint = new Paint();
			targetCirclePaint.setAntiAlias(true);
			
			// Create the paint for the target pulse
			targetCirclePulsePaint = new Paint();
			targetCirclePulsePaint.setAntiAlias(true);
			
			applyTargetOptions(context);
			
			globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					final ViewTreeObserver observer = getViewTreeObserver();
					
					target.onReady(
							new Runnable() {
								@Override
								public void run() {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
											target.icon != null && target.icon.getBounds().isEmpty()) {
										target.icon.setBounds(
												new Rect(0, 0, target.icon.getIntrinsicWidth(),
														target.icon.getIntrinsicHeight())
										);
									}
									if (boundingParent != null) {
										// Keep the view inside the bounding parent
										bottomBoundary = boundingParent.getBottom();
									}
									updateTextLayouts();
									targetBounds.set(target.bounds());
									drawTintedTarget();
									calculateDimensions();
									calculateDrawingBounds();
									startExpandAnimation();
									
									ViewUtil.removeOnGlobalLayoutListener(observer, globalLayoutListener);
								}
							}
					);
				}
			};
			
			getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
			
			setFocusableInTouchMode(true);
			setClickable(true);
			
			setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!isVisible() || outerCircleCenter == null || !isInteractable) {
								return;
							}
							float dist = (float) distance(outerCircleCenter[0], outerCircleCenter[1],
									(int) lastTouchX, (int) lastTouchY);
							if (dist > outerCircleRadius) {
								if (cancelable) {
									isInteractable = false;
									TapTargetView.this.listener.onOuterCircleClick(TapTargetView.this);
								}
							} else {
								isInteractable = false;
								TapTargetView.this.listener.onTargetClick(TapTargetView.this);
							}
						}
					}
			);
			
			setOnLongClickListener(
					new OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							if (!isVisible() || outerCircleCenter == null || !isInteractable) {
								return false;
							}
							float dist = (float) distance(outerCircleCenter[0], outerCircleCenter[1],
									(int) lastTouchX, (int) lastTouchY);
							
							// Ensure long-press is inside the target
							if (dist <= targetCircleRadius && cancelable) {
								isInteractable = false;
								TapTargetView.this.listener.onTargetLongClick(TapTargetView.this);
								return true;
							}
							return false;
						}
					}
			);
		}
		
		public static TapTargetView showFor(Activity activity, TapTarget target) {
			return showFor(activity, target, null);
		}
		
		public static TapTargetView showFor(
				Activity activity, final TapTarget target, final Listener listener) {
			if (activity == null) {
				throw new IllegalArgumentException("Activity is null");
			}
			
			ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
			final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			
			
			// Create the TapTargetView and add it to the decor
			TapTargetView tapTargetView = new TapTargetView(
					activity, decor, (ViewGroup) decor.findViewById(android.R.id.content), target,
					listener
			);
			decor.addView(tapTargetView, params);
			
			return tapTargetView;
		}
		
		public static TapTargetView showFor(Dialog dialog, TapTarget target) {
			return showFor(dialog, target, null);
		}
		
		public static TapTargetView showFor(
				Dialog dialog, final TapTarget target, final Listener listener) {
			if (dialog == null) {
				throw new IllegalArgumentException("Dialog is null");
			}
			
			Context context = dialog.getContext();
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
			params.format = PixelFormat.RGBA_8888;
			params.flags = 0;
			params.gravity = Gravity.START | Gravity.TOP;
			params.x = 0;
			params.y = 0;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			
			TapTargetView tapTargetView = new TapTargetView(
					context, windowManager, null, target, listener
			);
			
			windowManager.addView(tapTargetView, params);
			
			return tapTargetView;
		}
		
		final void startExpandAnimation() {
			if (visible) {
				return;
			}
			isInteractable = false;
			expandAnimation.start();
			visible = true;
		}
		
		protected void applyTargetOptions(Context context) {
			shouldTintTarget = target.tintTarget;
			shouldDrawShadow = target.drawShadow;
			cancelable = target.cancelable;
			
			if (shouldDrawShadow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !target.transparentTarget) {
				outlineProvider =
						new ViewOutlineProvider() {
							@Override
							public void getOutline(View view, Outline outline) {
								outline.setOval(
										drawingBounds.left,
										drawingBounds.top,
										drawingBounds.right,
										drawingBounds.bottom
								);
							}
						};
				setOutlineProvider(outlineProvider);
				setElevation(SHADOW_DIM);
			}
			
			if (!shouldDrawShadow || outlineProvider != null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				setLayerType(LAYER_TYPE_HARDWARE, null);
			} else {
				setLayerType(LAYER_TYPE_SOFTWARE, null);
			}
			
			Resources.Theme theme = context.getTheme();
			isDark = (UiUtil.themeIntAttr(context, "isLightTheme") == 0);
			
			// Set up outer circle
			Integer outerCircleColorInt = target.outerCircleColorInt(context);
			
			if (outerCircleColorInt != null) {
				outerCirclePaint.setColor(outerCircleColorInt);
			} else {
				if (theme != null) {
					int colorId = UiUtil.themeIntAttr(context, "colorPrimary");
					outerCirclePaint.setColor(colorId);
				} else {
					outerCirclePaint.setColor(Color.WHITE);
				}
			}
			
			// Set up target circle
			Integer targetCircleColorInt = target.targetCircleColorInt(context);
			
			if (targetCircleColorInt != null) {
				targetCirclePaint.setColor(targetCircleColorInt);
			} else {
				targetCirclePaint.setColor((isDark) ? Color.BLACK : Color.WHITE);
			}
			if (target.transparentTarget) {
				targetCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			}
			targetCirclePulsePaint.setColor(targetCirclePaint.getColor());
			
			// Dim
			Integer dimColorInt = target.dimColorInt(context);
			
			dimColor = (dimColorInt != null) ? UiUtil.setAlpha(dimColorInt, 0.3f) : -1;
			
			// Title and description text colors
			Integer titleTextColorInt = target.titleTextColorInt(context);
			
			if (titleTextColorInt != null) {
				titlePaint.setColor(titleTextColorInt);
			} else {
				titlePaint.setColor((isDark) ? Color.BLACK : Color.WHITE);
			}
			
			Integer descriptionTextColorInt = target.descriptionTextColorInt(context);
			
			if (descriptionTextColorInt != null) {
				descriptionPaint.setColor(descriptionTextColorInt);
			} else {
				descriptionPaint.setColor(titlePaint.getColor());
			}
			
			// Text typeface
			if (target.titleTypeface != null) {
				titlePaint.setTypeface(target.titleTypeface);
			}
			if (target.descriptionTypeface != null) {
				descriptionPaint.setTypeface(target.descriptionTypeface);
			}
		}
		
		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			onDismiss(false);
		}
		
		void onDismiss(boolean userInitiated) {
			if (isDismissed) {
				return;
			}
			
			isDismissing = false;
			isDismissed = true;
			for (ValueAnimator animator : animators) {
				animator.cancel();
				animator.removeAllUpdateListeners();
			}
			ViewUtil.removeOnGlobalLayoutListener(getViewTreeObserver(), globalLayoutListener);
			
			visible = false;
			
			if (listener != null) {
				listener.onTargetDismissed(this, userInitiated);
			}
		}
		
		@Override
		protected void onDraw(Canvas c) {
			if (isDismissed || outerCircleCenter == null) {
				return;
			}
			
			if (topBoundary > 0 && bottomBoundary > 0) {
				c.clipRect(0, topBoundary, getWidth(), bottomBoundary);
			}
			
			// Draw the dim overlay
			if (dimColor != -1) {
				c.drawColor(dimColor);
			}
			
			// Draw the outer circle
			outerCirclePaint.setAlpha(outerCircleAlpha);
			if (shouldDrawShadow && outlineProvider == null) {
				int sc = c.save();
				c.clipPath(outerCirclePath, Region.Op.DIFFERENCE); // Clip out the circle to reduce self-shadowing
				drawJitteredShadow(c);
				c.restoreToCount(sc);
			}
			
			c.drawCircle(outerCircleCenter[0], outerCircleCenter[1], outerCircleRadius, outerCirclePaint);
			
			// Draw the target circle
			targetCirclePaint.setAlpha(targetCircleAlpha);
			
			// Draw the pulse
			if (targetCirclePulseAlpha > 0) {
				targetCirclePulsePaint.setAlpha(targetCirclePulseAlpha);
				c.drawCircle(
						targetBounds.centerX(), targetBounds.centerY(), targetCirclePulseRadius, targetCirclePulsePaint);
			}
			
			c.drawCircle(targetBounds.centerX(), targetBounds.centerY(), targetCircleRadius, targetCirclePaint);
			
			// Draw the text on the outer circle
			int saveCount = c.save();
			c.translate(textBounds.left, textBounds.top);
			
			titlePaint.setAlpha(textAlpha);
			
			if (titleLayout != null) {
				titleLayout.draw(c);
			}
			if (descriptionLayout != null && titleLayout != null) {
				c.translate(0, titleLayout.getHeight() + TEXT_SPACING);
				descriptionPaint.setAlpha((int) (target.descriptionTextAlpha * textAlpha));
				descriptionLayout.draw(c);
			}
			
			c.restoreToCount(saveCount);
			
			// Draw the target
			saveCount = c.save();
			if (tintedTarget != null) {
				c.translate(targetBounds.centerX() - tintedTarget.getWidth() / 2,
						targetBounds.centerY() - tintedTarget.getHeight() / 2);
				c.drawBitmap(tintedTarget, 0, 0, targetCirclePaint);
			} else if (target.icon != null) {
				c.translate(targetBounds.centerX() - target.icon.getBounds().width() / 2,
						targetBounds.centerY() - target.icon.getBounds().height() / 2);
				target.icon.setAlpha(targetCirclePaint.getAlpha());
				target.icon.draw(c);
			}
			c.restoreToCount(saveCount);
			
			if (debug) {
				drawDebugInformation(c);
			}
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			lastTouchX = event.getX();
			lastTouchY = event.getY();
			return super.onTouchEvent(event);
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (!isVisible()) {
				return false;
			}
			// If cancelable, we want to track the key event to make sure it is not canceled
			// in the onKeyUp event.
			if (cancelable && keyCode == KeyEvent.KEYCODE_BACK) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
					event.startTracking();
				}
				return true;
			}
			return false;
		}
		
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			if (!isVisible() || !isInteractable) {
				return false;
			}
			boolean isTracking = false;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
				isTracking = event.isTracking();
			}
			// Cancel automatically for them on back key-up
			if (cancelable && keyCode == KeyEvent.KEYCODE_BACK && isTracking && !event.isCanceled()) {
				isInteractable = false;
				if (listener != null) {
					listener.onTargetCancel(this);
				} else {
					new Listener().onTargetCancel(this);
				}
				return true;
			}
			return false;
		}
		
		public void dismiss(boolean tappedTarget) {
			isDismissing = true;
			pulseAnimation.cancel();
			expandAnimation.cancel();
			if (tappedTarget) {
				dismissConfirmAnimation.start();
			} else {
				dismissAnimation.start();
			}
		}
		
		public void setDrawDebug(boolean debug) {
			if (this.debug != debug) {
				this.debug = debug;
				postInvalidate();
			}
		}
		
		public boolean isVisible() {
			return !isDismissed && visible;
		}
		
		void drawJitteredShadow(Canvas c) {
			float baseAlpha = outerCircleAlpha * 0.20f;
			
			outerCircleShadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			outerCircleShadowPaint.setAlpha((int) (baseAlpha));
			c.drawCircle(outerCircleCenter[0], outerCircleCenter[1] + SHADOW_DIM, outerCircleRadius,
					outerCircleShadowPaint);
			
			outerCircleShadowPaint.setStyle(Paint.Style.STROKE);
			for (int i = 6; i > 0; i--) {
				float multiplier = i / 7.0f;
				outerCircleShadowPaint.setAlpha((int) (multiplier * baseAlpha));
				c.drawCircle(outerCircleCenter[0], outerCircleCenter[1] + SHADOW_DIM,
						outerCircleRadius + ((7 - i) * SHADOW_JITTER_DIM), outerCircleShadowPaint);
			}
		}
		
		void drawDebugInformation(Canvas c) {
			if (debugPaint == null) {
				debugPaint = new Paint();
				debugPaint.setARGB(0xff, 0xff, 0, 0);
				debugPaint.setStyle(Paint.Style.STROKE);
				debugPaint.setStrokeWidth(UiUtil.dp(getContext(), 1));
			}
			if (debugTextPaint == null) {
				debugTextPaint = new TextPaint();
				debugTextPaint.setColor(0xFFFF0000);
				debugTextPaint.setTextSize(UiUtil.sp(getContext(), 16));
			}
			
			// Draw debug rectangles
			debugPaint.setStyle(Paint.Style.STROKE);
			c.drawRect(textBounds, debugPaint);
			c.drawRect(targetBounds, debugPaint);
			c.drawCircle(outerCircleCenter[0], outerCircleCenter[1], 10f, debugPaint);
			c.drawCircle(outerCircleCenter[0], outerCircleCenter[1],
					calculatedOuterCircleRadius - CIRCLE_PADDING, debugPaint);
			c.drawCircle(targetBounds.centerX(), targetBounds.centerY(), TARGET_RADIUS + TARGET_PADDING,
					debugPaint);
			
			// Draw debug information
			
			// Make the filled box big enough for information, blocks below, and the edge of the text block
			debugPaint.setStyle(Paint.Style.FILL);
			String debugInfo = "Text bounds: " + textBounds.toShortString()
					+ "nTarget bounds: " + targetBounds.toShortString()
					+ "nCenter: " + outerCircleCenter[0] + " " + outerCircleCenter[1]
					+ "nView size: " + getWidth() + " " + getHeight()
					+ "nTarget bounds: " + targetBounds.toShortString();
			
			if (debugStringBuilder == null) {
				debugStringBuilder = new SpannableStringBuilder(debugInfo);
			} else {
				debugStringBuilder.clear();
				debugStringBuilder.append(debugInfo);
			}
			
			if (debugLayout == null) {
				debugLayout = new DynamicLayout(
						debugInfo, debugTextPaint, getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f,
						false
				);
			}
			
			int saveCount = c.save();
			
			debugPaint.setARGB(220, 0, 0, 0);
			c.translate(0, topBoundary);
			c.drawRect(0, 0, debugLayout.getWidth(), debugLayout.getHeight(), debugPaint);
			debugPaint.setARGB(0xff, 0xff, 0, 0);
			debugLayout.draw(c);
			
			c.restoreToCount(saveCount);
		}
		
		void drawTintedTarget() {
			Drawable icon = target.icon;
			
			if (!shouldTintTarget || icon == null) {
				tintedTarget = null;
				return;
			}
			if (tintedTarget != null) {
				return;
			}
			tintedTarget = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(tintedTarget);
			icon.setColorFilter(new PorterDuffColorFilter(outerCirclePaint.getColor(),
					PorterDuff.Mode.SRC_ATOP));
			icon.draw(canvas);
			icon.setColorFilter(null);
		}
		
		void updateTextLayouts() {
			final int adjustedWidth = Math.min(getWidth(), TEXT_MAX_WIDTH) - TEXT_PADDING * 2;
			if (adjustedWidth <= 0) {
				return;
			}
			titleLayout = new StaticLayout(
					title, titlePaint, adjustedWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			
			if (description != null) {
				descriptionLayout = new StaticLayout(
						description, descriptionPaint, adjustedWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
						false
				);
			} else {
				descriptionLayout = null;
			}
		}
		
		void calculateDimensions() {
			textBounds = getTextBounds();
			outerCircleCenter = getOuterCircleCenterPoint();
			calculatedOuterCircleRadius = getOuterCircleRadius(
					outerCircleCenter[0], outerCircleCenter[1], textBounds, targetBounds);
		}
		
		void calculateDrawingBounds() {
			if (outerCircleCenter == null) {
				return;
			}
			drawingBounds.left = (int) Math.max(0, outerCircleCenter[0] - outerCircleRadius);
			drawingBounds.top = (int) Math.max(0, outerCircleCenter[1] - outerCircleRadius);
			
			drawingBounds.right = (int) Math.min(getWidth(),
					outerCircleCenter[0] + outerCircleRadius + CIRCLE_PADDING);
			drawingBounds.bottom = (int) Math.min(getHeight(),
					outerCircleCenter[1] + outerCircleRadius + CIRCLE_PADDING);
		}
		
		int getOuterCircleRadius(int centerX, int centerY, Rect textBounds, Rect targetBounds) {
			final int targetCenterX = targetBounds.centerX();
			final int targetCenterY = targetBounds.centerY();
			
			final float growFactor = 1.1f;
			int expandedRadius = (int) (TARGET_RADIUS * growFactor);
			
			Rect expandedBounds = new Rect(targetCenterX, targetCenterY, targetCenterX, targetCenterY);
			expandedBounds.inset(-expandedRadius, -expandedRadius);
			
			int distanceToFarthestText = maxDistanceToPoints(centerX, centerY, textBounds);
			int distanceToFarthestPoint =
					Math.max(distanceToFarthestText, maxDistanceToPoints(centerX, centerY, expandedBounds));
			return distanceToFarthestPoint + CIRCLE_PADDING;
		}
		
		Rect getTextBounds() {
			int sx;
			int sy;
			final int textHeight = getTotalTextHeight();
			final int textWidth = getTotalTextWidth();
			
			sy = targetBounds.centerY() - TARGET_RADIUS - TARGET_PADDING - textHeight;
			if (sy <= topBoundary) { // Unfit on top, position text below
				sy = targetBounds.centerY() + TARGET_RADIUS + TARGET_PADDING;
			}
			
			final boolean right = ((getWidth() / 2) - targetBounds.centerX()) < 0;
			final int bias = right ? -TEXT_POSITIONING_BIAS : TEXT_POSITIONING_BIAS;
			sx = Math.max(TEXT_PADDING, targetBounds.centerX() - bias - textWidth);
			final int ex = Math.min(getWidth() - TEXT_PADDING, sx + textWidth);
			
			return new Rect(sx, sy, ex, sy + textHeight);
		}
		
		int[] getOuterCircleCenterPoint() {
			if (inGutter(targetBounds.centerY())) {
				return new int[] {targetBounds.centerX(), targetBounds.centerY()};
			}
			final int targetCenterX = targetBounds.centerX();
			final int targetCenterY = targetBounds.centerY();
			final int tl = Math.max(targetBounds.width(), targetBounds.height()) / 2 + TARGET_PADDING;
			final int textHeight = getTotalTextHeight();
			final boolean above = targetCenterY - TARGET_RADIUS - TARGET_PADDING - textHeight > 0;
			
			final int left = Math.min(textBounds.left, targetBounds.left - tl);
			final int right = Math.max(textBounds.right, targetBounds.right + tl);
			
			final int titleHeight = titleLayout == null ? 0 : titleLayout.getHeight();
			final int y = above
					? targetCenterY - TARGET_RADIUS - TARGET_PADDING - textHeight + titleHeight
					: targetCenterY + TARGET_RADIUS + TARGET_PADDING + titleHeight;
			return new int[] {(left + right) / 2, y};
		}
		
		int getTotalTextHeight() {
			if (titleLayout == null) {
				return 0;
			}
			if (descriptionLayout == null) {
				return titleLayout.getHeight() + TEXT_SPACING;
			}
			return titleLayout.getHeight() + descriptionLayout.getHeight() + TEXT_SPACING;
		}
		
		int getTotalTextWidth() {
			if (titleLayout == null) {
				return 0;
			} else if (descriptionLayout == null) {
				return titleLayout.getWidth();
			}
			return Math.max(titleLayout.getWidth(), descriptionLayout.getWidth());
		}
		
		boolean inGutter(int y) {
			if (bottomBoundary > 0) {
				return y < GUTTER_DIM || y > bottomBoundary - GUTTER_DIM;
			}
			return y < GUTTER_DIM || y > getHeight() - GUTTER_DIM;
		}
		
		int maxDistanceToPoints(int x, int y, Rect bounds) {
			return (int) Math.max(distance(x, y, bounds.left, bounds.top),
					Math.max(distance(x, y, bounds.right, bounds.top),
							Math.max(distance(x, y, bounds.left, bounds.bottom),
									distance(x, y, bounds.right, bounds.bottom))));
		}
		
		double distance(int x1, int y1, int x2, int y2) {
			return Math.sqrt(
					Math.pow(x2 - x1, 2)
							+ Math.pow(y2 - y1, 2)
			);
		}
		
		void invalidateViewAndOutline(Rect oldBounds) {
			invalidate(oldBounds);
			if (outlineProvider == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				return;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				invalidateOutline();
			}
		}
		
		float delayedLerp(float animatedValue, float threshold) {
			if (animatedValue < threshold) {
				return 0f;
			}
			
			return (animatedValue - threshold) / (1f - threshold);
		}
		
		float halfwayLerp(float animatedValue) {
			if (animatedValue < .5f) {
				return animatedValue / .5f;
			} else {
				return (1f - animatedValue) / .5f;
			}
		}
		
		/**
		 * Listener for handling events on this {@link TapTargetView}.
		 */
		public static class Listener {
			
			/**
			 * Called when the user clicks inside the target, signalling successful completion of the
			 * 'step' represented by this target.
			 * <p>
			 * By default, this will call {@link TapTargetView#dismiss(boolean)} with {@code true}.
			 *
			 * @param view the view representing the clicked target
			 */
			public void onTargetClick(TapTargetView view) {
				view.dismiss(true);
			}
			
			/**
			 * Called when the target is long-clicked.
			 * <p>
			 * By default, this will dispatch to {@link #onTargetClick(TapTargetView)}.
			 *
			 * @param view the view representing the clicked target
			 */
			public void onTargetLongClick(TapTargetView view) {
				// Dispatch default to onTargetClick
				onTargetClick(view);
			}
			
			/**
			 * Called when the user clicks outside the outer circle, signalling intent to cancel the step. By
			 * default, this is a no-op.
			 * <p>
			 * If you wish to dismiss the view, make sure to call {@link TapTargetView#dismiss(boolean)} with
			 * {@code false}.
			 *
			 * @param view the view representing the clicked target
			 */
			public void onOuterCircleClick(TapTargetView view) {
				// No-op by default
			}
			
			/**
			 * Called when the user clicks the back button, signalling intent to cancel the step.
			 * <p>
			 * By default, this will call {@link TapTargetView#dismiss(boolean)} with {@code false}.
			 *
			 * @param view the view representing the clicked target
			 */
			public void onTargetCancel(TapTargetView view) {
				view.dismiss(false);
			}
			
			/**
			 * Called when the target view is dismissed. By default, this is a no-op.
			 *
			 * @param view the view representing the clicked target
			 * @param tappedTarget whether the user tapped the target or not
			 */
			public void onTargetDismissed(TapTargetView view, boolean tappedTarget) {
				// No-op
			}
		}
	}
	
	static class TapTarget {
		/* package */ final CharSequence title;
		/* package */ final CharSequence description;
		/* package */ Rect bounds;
		/* package */ Drawable icon;
		/* package */ Typeface titleTypeface;
		/* package */ Typeface descriptionTypeface;
		/* package */ float outerCircleAlpha = 0.96f;
		/* package */ int targetRadius = 44;
		private int outerCircleColorRes = -1;
		private int targetCircleColorRes = -1;
		private int dimColorRes = -1;
		private int titleTextColorRes = -1;
		private int descriptionTextColorRes = -1;
		private Integer outerCircleColor = null;
		private Integer targetCircleColor = null;
		private Integer dimColor = null;
		private Integer titleTextColor = null;
		private Integer descriptionTextColor = null;
		private int titleTextDimen = -1;
		private int descriptionTextDimen = -1;
		private int titleTextSize = 20;
		private int descriptionTextSize = 18;
		/* package */ float descriptionTextAlpha = 0.54f;
		/* package */ int id = -1;
		/* package */ boolean drawShadow = false;
		/* package */ boolean cancelable = true;
		/* package */ boolean tintTarget = true;
		/* package */ boolean transparentTarget = false;
		
		/**
		 * Create a {@code TapTarget} centered on the given view with the given title.
		 */
		public static TapTarget forView(View view, CharSequence title) {
			return forView(view, title, null);
		}
		
		/**
		 * Create a {@code TapTarget} centered on the given view with the given title and description.
		 */
		public static TapTarget forView(View view, CharSequence title, CharSequence description) {
			return new ViewTapTarget(view, title, description);
		}
		
		/**
		 * Create a {@code TapTarget} centered on the given bounds with the given title.
		 */
		public static TapTarget forBounds(Rect bounds, CharSequence title) {
			return forBounds(bounds, title, null);
		}
		
		/**
		 * Create a {@code TapTarget} centered on the given bounds with the given title and description.
		 */
		public static TapTarget forBounds(Rect bounds, CharSequence title, CharSequence description) {
			return new TapTarget(bounds, title, description);
		}
		
		protected TapTarget(CharSequence title, CharSequence description) {
			if (title == null) {
				throw new IllegalArgumentException("Cannot pass null title");
			}
			this.title = title;
			this.description = description;
		}
		
		protected TapTarget(Rect bounds, CharSequence title, CharSequence description) {
			this(title, description);
			if (bounds == null) {
				throw new IllegalArgumentException("Cannot pass null bounds or title");
			}
			this.bounds = bounds;
		}
		
		/**
		 * Whether or not to clear the background of the target circle.
		 */
		public TapTarget transparentTarget(boolean transparent) {
			transparentTarget = transparent;
			return this;
		}
		
		/**
		 * Specify the color of the outer circle.
		 */
		public TapTarget outerCircleColor(int colorResId) {
			outerCircleColorRes = colorResId;
			return this;
		}
		
		/**
		 * Specify the color of the outer circle, as an integer.
		 */
		public TapTarget outerCircleColorInt(int color) {
			outerCircleColor = color;
			return this;
		}
		
		/**
		 * Specify the intended opacity of the outer circle.
		 */
		public TapTarget outerCircleAlpha(float alpha) {
			if (alpha < 0 || alpha > 1) {
				throw new IllegalArgumentException("Given an invalid alpha value: " + alpha);
			}
			outerCircleAlpha = alpha;
			return this;
		}
		
		/**
		 * Specify the color of the target circle that overlays the main target view.
		 */
		public TapTarget targetCircleColor(int colorResId) {
			targetCircleColorRes = colorResId;
			return this;
		}
		
		/**
		 * Specify the color of the target circle that overlays the main target view, as an integer.
		 */
		public TapTarget targetCircleColorInt(int color) {
			targetCircleColor = color;
			return this;
		}
		
		/**
		 * Specify the color of the title and description text.
		 */
		public TapTarget textColor(int colorResId) {
			titleTextColorRes = descriptionTextColorRes = colorResId;
			return this;
		}
		
		/**
		 * Specify the color of the title and description text, as an integer.
		 */
		public TapTarget textColorInt(int color) {
			titleTextColor = descriptionTextColor = color;
			return this;
		}
		
		/**
		 * Specify the color of the title text.
		 */
		public TapTarget titleTextColor(int colorResId) {
			titleTextColorRes = colorResId;
			return this;
		}
		
		/**
		 * Specify the color of the title text, as an integer.
		 */
		public TapTarget titleTextColorInt(int color) {
			titleTextColor = color;
			return this;
		}
		
		/**
		 * Specify the color of the description text.
		 */
		public TapTarget descriptionTextColor(int colorResId) {
			descriptionTextColorRes = colorResId;
			return this;
		}
		
		/**
		 * Specify the color of the description text, as an integer.
		 */
		public TapTarget descriptionTextColorInt(int color) {
			descriptionTextColor = color;
			return this;
		}
		
		/**
		 * Specify the typeface to use in the title and description.
		 *
		 * @throws IllegalArgumentException if {@code null} is given.
		 */
		public TapTarget textTypeface(Typeface typeface) {
			if (typeface == null) {
				throw new IllegalArgumentException("Cannot use a null typeface");
			}
			titleTypeface = descriptionTypeface = typeface;
			return this;
		}
		
		/**
		 * Specify the typeface to use for the title.
		 *
		 * @throws IllegalArgumentException if {@code null} is given.
		 */
		public TapTarget titleTypeface(Typeface typeface) {
			if (typeface == null) {
				throw new IllegalArgumentException("Cannot use a null typeface");
			}
			titleTypeface = typeface;
			return this;
		}
		
		/**
		 * Specify the typeface to use for the description.
		 *
		 * @throws IllegalArgumentException if {@code null} is given.
		 */
		public TapTarget descriptionTypeface(Typeface typeface) {
			if (typeface == null) {
				throw new IllegalArgumentException("Cannot use a null typeface");
			}
			descriptionTypeface = typeface;
			return this;
		}
		
		/**
		 * Specify the size of the title text in sp.
		 *
		 * Note that if you wish to use multiple units (eg pt or mm), use
		 * {@link #titleTextDimen(int)}.
		 */
		public TapTarget titleTextSize(int sp) {
			if (sp < 0) {
				throw new IllegalArgumentException("Given negative text size");
			}
			titleTextSize = sp;
			return this;
		}
		
		/**
		 * Specify the size of the description text in sp.
		 *
		 * Note that if you wish to use multiple units (eg pt or mm), use
		 * {@link #descriptionTextDimen(int)}.
		 */
		public TapTarget descriptionTextSize(int sp) {
			if (sp < 0) {
				throw new IllegalArgumentException("Given negative text size");
			}
			descriptionTextSize = sp;
			return this;
		}
		
		/**
		 * Specify the size of the title text using a dimension resource id.
		 */
		public TapTarget titleTextDimen(int dimen) {
			titleTextDimen = dimen;
			return this;
		}
		
		/**
		 * Specify the intended opacity of the description text.
		 */
		public TapTarget descriptionTextAlpha(float alpha) {
			if (alpha < 0 || alpha > 1) {
				throw new IllegalArgumentException("Given an invalid alpha value: " + alpha);
			}
			descriptionTextAlpha = alpha;
			return this;
		}
		
		/**
		 * Specify the size of the description text using a dimension resource id.
		 */
		public TapTarget descriptionTextDimen(int dimen) {
			descriptionTextDimen = dimen;
			return this;
		}
		
		/**
		 * Specify a color with which to dim the entire screen while the tutorial step is shown.
		 */
		public TapTarget dimColor(int dimColor) {
			this.dimColorRes = dimColor;
			return this;
		}
		
		/**
		 * As above, but takes an integer.
		 */
		public TapTarget dimColorInt(int dimColor) {
			this.dimColor = dimColor;
			return this;
		}
		
		/**
		 * Specify whether or not to draw a drop shadow. Note that to draw a drop shadow on Lollipop+,
		 * {@link #transparentTarget(boolean)} must be {@code false}.
		 */
		public TapTarget drawShadow(boolean drawShadow) {
			this.drawShadow = drawShadow;
			return this;
		}
		
		/**
		 * Specify whether this target can be canceled by tapping outside the outer circle or pressing the
		 * back key.
		 */
		public TapTarget cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}
		
		/**
		 * Specify whether to apply a tint to the target view for greater contrast.
		 */
		public TapTarget tintTarget(boolean tintTarget) {
			this.tintTarget = tintTarget;
			return this;
		}
		
		/**
		 * Specify a {@link Drawable} to render in place of a target view.
		 */
		public TapTarget icon(Drawable icon) {
			return icon(icon, false);
		}
		
		/**
		 * Specify a {@link Drawable} to render in place of a target view, with an optional flag to specify
		 * handling of the drawable bounds.
		 *
		 * @param useOwnBounds whether to use the existing {@link Drawable#getBounds() drawable bounds}
		 */
		public TapTarget icon(Drawable icon, boolean useOwnBounds) {
			if (icon == null) {
				throw new IllegalArgumentException("Cannot use null drawable");
			}
			this.icon = icon;
			if (!useOwnBounds) {
				this.icon.setBounds(new Rect(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight()));
			}
			return this;
		}
		
		/**
		 * Assign an ID to this target. Useful for any callbacks you may have attached.
		 */
		public TapTarget id(int id) {
			this.id = id;
			return this;
		}
		
		/**
		 * Specify the target radius in dp. Defaults to {@code 44}.
		 */
		public TapTarget targetRadius(int radius) {
			targetRadius = radius;
			return this;
		}
		
		/**
		 * Get the ID assigned to this target.
		 *
		 * @see #id(int)
		 */
		public int id() {
			return id;
		}
		
		/**
		 * Callback to compute bounds after layout.
		 */
		public void onReady(Runnable action) {
			action.run();
		}
		
		/**
		 * Get the bounds of this {@code TapTarget}. Must be called after {@link #onReady(Runnable)} has
		 * been called.
		 */
		public Rect bounds() {
			if (bounds == null) {
				throw new IllegalStateException(
						"Requesting bounds that are not set! Make sure your target is ready");
			}
			return bounds;
		}
		
		/* package */ Integer outerCircleColorInt(Context context) {
			return colorResOrInt(context, outerCircleColor, outerCircleColorRes);
		}
		
		/* package */ Integer targetCircleColorInt(Context context) {
			return colorResOrInt(context, targetCircleColor, targetCircleColorRes);
		}
		
		/* package */ Integer dimColorInt(Context context) {
			return colorResOrInt(context, dimColor, dimColorRes);
		}
		
		/* package */ Integer titleTextColorInt(Context context) {
			return colorResOrInt(context, titleTextColor, titleTextColorRes);
		}
		
		/* package */ Integer descriptionTextColorInt(Context context) {
			return colorResOrInt(context, descriptionTextColor, descriptionTextColorRes);
		}
		
		/* package */ int titleTextSizePx(Context context) {
			return dimenOrSize(context, titleTextSize, titleTextDimen);
		}
		
		/* package */ int descriptionTextSizePx(Context context) {
			return dimenOrSize(context, descriptionTextSize, descriptionTextDimen);
		}
		
		private Integer colorResOrInt(Context context, Integer colorInt, int colorRes) {
			if (colorRes == -1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				return colorInt;
			}
			return context.getColor(colorRes);
		}
		
		private int dimenOrSize(Context context, int size, int dimen) {
			if (dimen != -1) {
				return context.getResources().getDimensionPixelSize(dimen);
			}
			return UiUtil.sp(context, size);
		}
	}
	
	static class ViewTapTarget extends TapTarget {
		
		final View view;
		
		ViewTapTarget(View view, CharSequence title, CharSequence description) {
			super(title, description);
			if (view == null) {
				throw new IllegalArgumentException("Given null view to target");
			}
			this.view = view;
		}
		
		@Override
		public void onReady(final Runnable action) {
			ViewUtil.onLaidOut(view, new Runnable() {
				@Override
				public void run() {
					if (bounds == null) {
						bounds = new Rect();
					}
					
					boolean globalRect = false;
					try {
						globalRect = view.getGlobalVisibleRect(bounds);
					} catch (NullPointerException ignored) {
					}
					if (!globalRect || bounds.isEmpty()) {
						// The view is not visible, so there is nothing to highlight
						return;
					}
					action.run();
				}
			});
		}
	}
	
	static class FloatValueAnimatorBuilder {
		private final ValueAnimator animator;
		
		protected FloatValueAnimatorBuilder() {
			this(false);
		}
		
		FloatValueAnimatorBuilder(boolean reverse) {
			if (reverse) {
				animator = ValueAnimator.ofFloat(1f, 0f);
			} else {
				animator = ValueAnimator.ofFloat(0f, 1f);
			}
		}
		
		FloatValueAnimatorBuilder.EndListener endListener;
		
		/**
		 * Begin the animation after the give delay.
		 */
		public FloatValueAnimatorBuilder delayBy(long delay) {
			animator.setStartDelay(delay);
			return this;
		}
		
		/**
		 * Perform the animation for the target duration.
		 */
		public FloatValueAnimatorBuilder duration(long duration) {
			animator.setDuration(duration);
			return this;
		}
		
		/**
		 * Specify an interpolator to use for the animation.
		 */
		public FloatValueAnimatorBuilder interpolator(TimeInterpolator interpolator) {
			animator.setInterpolator(interpolator);
			return this;
		}
		
		/**
		 * Repeat the animation for the target number of repetitions.
		 */
		public FloatValueAnimatorBuilder repeat(int times) {
			animator.setRepeatCount(times);
			return this;
		}
		
		/**
		 * Register an update listener which receives an event for each animation frame.
		 */
		public FloatValueAnimatorBuilder onUpdate(final FloatValueAnimatorBuilder.UpdateListener listener) {
			animator.addUpdateListener(
					new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator valueAnimator) {
							listener.onUpdate((Float) valueAnimator.getAnimatedValue());
						}
					}
			);
			return this;
		}
		
		/**
		 * Register a listener for when the animation ends.
		 */
		public FloatValueAnimatorBuilder onEnd(final FloatValueAnimatorBuilder.EndListener listener) {
			endListener = listener;
			return this;
		}
		
		/**
		 * Finalize the animation.
		 */
		public ValueAnimator build() {
			if (endListener != null) {
				animator.addListener(
						new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								endListener.onEnd();
							}
						}
				);
			}
			return animator;
		}
		
		/**
		 * Receive an event when any animation frame is performed.
		 */
		interface UpdateListener {
			
			/**
			 * Called on each animation frame with the elapsed percent as a float.
			 */
			void onUpdate(float percentComplete);
		}
		
		/**
		 * Receive an event when the animation ends.
		 */
		interface EndListener {
			
			/**
			 * Called when the animation has ended.
			 */
			void onEnd();
		}
	}
	
	static class ViewUtil {
		
		/**
		 * Check if the source view has been laid out. If so, take action now. Otherwise, listen for
		 * layout and then take action.
		 */
		@SuppressWarnings("deprecation")
		static void onLaidOut(final View view, final Runnable action) {
			if (isLaidOut(view)) {
				action.run();
			} else {
				final ViewTreeObserver observer = view.getViewTreeObserver();
				observer.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								final ViewTreeObserver vto = (observer.isAlive())
										? observer : view.getViewTreeObserver();
								removeOnGlobalLayoutListener(vto, this);
								action.run();
							}
						}
				);
			}
		}
		
		private static boolean isLaidOut(View view) {
			return true;
		}
		
		@SuppressWarnings("deprecation")
		static void removeOnGlobalLayoutListener(ViewTreeObserver observer,
		                                         ViewTreeObserver.OnGlobalLayoutListener listener) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				observer.removeOnGlobalLayoutListener(listener);
			} else {
				observer.removeGlobalOnLayoutListener(listener);
			}
		}
		
		/**
		 * Gracefully attempts to remove a view from its parent (if it has one).
		 *
		 * @param parent the view's parent
		 * @param view the view itself
		 */
		static void removeView(ViewManager parent, View view) {
			if (parent != null && view != null) {
				try {
					parent.removeView(view);
				} catch (Exception e) {
				}
			}
		}
	}
	
	static class UiUtil {
		
		static int dp(Context context, int dp) {
			return (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
		}
		
		static int sp(Context context, int sp) {
			return (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
		}
		
		/**
		 * Attempt to fetch an int-based color from the given theme attribute.
		 */
		static int themeIntAttr(Context context, String attr) {
			Resources.Theme theme = context.getTheme();
			if (theme == null) {
				return -1;
			}
			TypedValue outValue = new TypedValue();
			int attrId = context.getResources().getIdentifier(attr, "attr", context.getPackageName());
			if (attrId == 0) {
				return -1;
			}
			theme.resolveAttribute(attrId, outValue, true);
			return outValue.data;
		}
		
		static int setAlpha(int color, float factor) {
			int baseAlpha = Color.alpha(color);
			factor = (factor > 1f) ? 1f : ((factor <= 0) ? 0f : factor);
			int adjustedAlpha = (int) (baseAlpha * factor);
			return adjustedAlpha << 24 | (0x00ffffff & color);
		}
	}
	
	static class ReflectUtil {
		
		/**
		 * Attempts to retrieve a private field via reflection. There's probably a reason why it isn't
		 * exposed, so take care.
		 */
		static Object getPrivateField(Object object, String fieldName)
				throws NoSuchFieldException, IllegalAccessException {
			Field field = object.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(object);
		}
	}
}
