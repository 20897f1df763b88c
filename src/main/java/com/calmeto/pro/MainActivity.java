package com.calmeto.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

public class MainActivity extends AppCompatActivity {
	
	private RadioGroup method;
	private EditText folder;
	private Button skinmenu;
	
	private SharedPreferences setpermission;
	private SharedPreferences version;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		method = findViewById(R.id.method);
		folder = findViewById(R.id.folder);
		skinmenu = findViewById(R.id.skinmenu);
		setpermission = getSharedPreferences("setpermission", Activity.MODE_PRIVATE);
		version = getSharedPreferences("version", Activity.MODE_PRIVATE);
		
		skinmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				RadioButton _chosen = findViewById(method.getCheckedRadioButtonId());
				setpermission.edit().putString("set", _chosen.getText().toString()).putString("vml", folder.getText().toString().trim()).commit();
				startActivity(new Intent(MainActivity.this, TopupActivity.class));
				Animatoo.animateFade(MainActivity.this);
			}
		});
	}
	
	private void initializeLogic() {
		try {
			version.edit().putString("twinver", getPackageManager().getPackageInfo(getPackageName(), 0).versionName).commit();
		} catch (PackageManager.NameNotFoundException _e) {
		}
		folder.setText(setpermission.getString("vml", ""));
		for (int _i = 0; _i < method.getChildCount(); _i++) {
			RadioButton _method = (RadioButton) method.getChildAt(_i);
			if (_method.getText().toString().equals(setpermission.getString("set", ""))) {
				method.check(_method.getId());
			}
		}
	}
}
