package com.calmeto.pro;

import android.app.Application;

import com.pixplicity.easyprefs.library.Prefs;

public class SketchApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// TopupActivity stores the Shizuku answer with Prefs, which must be built once first
		new Prefs.Builder().setContext(this).setUseDefaultSharedPreference(true).build();
	}
}
