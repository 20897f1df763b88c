package com.calmeto.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStoresTheMethodAndFolderAndOpensTheSkinMenu() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		main.findViewById(R.id.v2).performClick();
		((EditText) main.findViewById(R.id.folder)).setText("com.example.game");
		main.findViewById(R.id.skinmenu).performClick();

		SharedPreferences setpermission = app.getSharedPreferences("setpermission", Context.MODE_PRIVATE);
		assertEquals("V2", setpermission.getString("set", ""));
		assertEquals("com.example.game", setpermission.getString("vml", ""));
		assertEquals(TopupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// back home, the stored choice is shown again
		MainActivity again = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals(R.id.v2, ((android.widget.RadioGroup) again.findViewById(R.id.method)).getCheckedRadioButtonId());
		assertEquals("com.example.game", ((EditText) again.findViewById(R.id.folder)).getText().toString());
	}
}
