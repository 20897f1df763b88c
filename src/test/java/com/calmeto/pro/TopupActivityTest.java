package com.calmeto.pro;

import static com.calmeto.pro.TestSupport.idle;
import static com.calmeto.pro.TestSupport.serve;
import static com.calmeto.pro.TestSupport.url;
import static com.calmeto.pro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import moe.shizuku.privileged.api.ShizukuService;

@RunWith(RobolectricTestRunner.class)
public class TopupActivityTest {

	private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	@Before
	public void grantStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
	}

	private static TopupActivity open() {
		return Robolectric.buildActivity(TopupActivity.class).setup().get();
	}

	private static String next(TopupActivity topup) {
		return shadowOf(topup).getNextStartedActivity().getComponent().getClassName();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Picks the skin and answers with the root view of the dinjex dialog it opens. */
	private static View pick(TopupActivity topup, int skin) {
		topup.findViewById(skin).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return shadowOf(dialog).getView();
	}

	@Test
	public void openShowsTheMenuAsksGlideForTheSkinsAndHidesTheFields() {
		TopupActivity topup = open();
		for (int skin : new int[] {R.id.badang1, R.id.YuZhong1, R.id.banedeta1}) {
			assertNotNull(topup.findViewById(skin).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
		}
		for (int hidden : new int[] {R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4, R.id.linearDownloadManual}) {
			assertEquals(View.GONE, topup.findViewById(hidden).getVisibility());
		}
		assertEquals(null, shadowOf(topup).getLastRequestedPermission());
	}

	@Test
	public void withoutStorageTheRequestIsMadeAndItsAnswerRunsTheLogicEitherWay() {
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
		TopupActivity topup = open();
		assertEquals(1000, shadowOf(topup).getLastRequestedPermission().requestCode);
		assertEquals(View.VISIBLE, topup.findViewById(R.id.edittext1).getVisibility());

		topup.onRequestPermissionsResult(1000, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertEquals(View.GONE, topup.findViewById(R.id.edittext1).getVisibility());
		assertEquals(View.GONE, topup.findViewById(R.id.linearDownloadManual).getVisibility());
	}

	@Test
	public void menuLinksOpenTheirScreensWithAFade() {
		TopupActivity topup = open();
		int[] links = {R.id.textview1, R.id.textview2, R.id.imageview18, R.id.imageview36, R.id.imageview115, R.id.home};
		Class<?>[] screens = {AllskinexpActivity.class, RevampheroActivity.class, Allskin3Activity.class,
				Allskin3Activity.class, Allskin3Activity.class, MainActivity.class};
		for (int i = 0; i < links.length; i++) {
			topup.findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), next(topup));
			assertEquals(android.R.anim.fade_in, shadowOf(topup).getPendingTransitionEnterAnimationResourceId());
		}
	}

	@Test
	public void pickingASkinFillsTheFieldsAndShowsItsSource() {
		TopupActivity topup = open();
		int[] skins = {R.id.badang1, R.id.YuZhong1, R.id.banedeta1};
		String[] names = {"Badang ~ Akaza [Custom]", "YuZhong ~ Kaido [Custom]", "Banedetta ~ Shinobu [Custom]"};
		String[] links = {"/updatejuni/blob/main/BadangAkaza.zip", "/CUSTOMSKIN/blob/main/YuZhongKaido.zip",
				"/updatejuni/blob/main/banedetta%20shinobu.zip"};
		for (int i = 0; i < skins.length; i++) {
			View dialog = pick(topup, skins[i]);
			assertEquals(names[i], text(dialog, R.id.source));
			assertEquals(names[i], text(topup.getWindow().getDecorView(), R.id.edittext2));
			assertTrue(text(topup.getWindow().getDecorView(), R.id.edittext3).endsWith(links[i]));
			assertEquals("", text(topup.getWindow().getDecorView(), R.id.edittext1));
		}
	}

	@Test
	public void reportSendsTheSkinTheErrorAndTheVersionToCustomerService() {
		Robolectric.buildActivity(MainActivity.class).setup();
		TopupActivity topup = open();
		int[][] cases = {{R.id.btbug, R.id.btwa1}, {R.id.bteffect, R.id.btwa2}};
		String[] errors = {"Error : BUG", "Error : NO EFFECT"};
		String[] numbers = {"wa.me/6280000000001", "wa.me/6280000000002"};
		for (int i = 0; i < cases.length; i++) {
			View dialog = pick(topup, R.id.YuZhong1);
			dialog.findViewById(R.id.btreport).performClick();
			assertEquals(View.VISIBLE, dialog.findViewById(R.id.linearReport).getVisibility());
			dialog.findViewById(cases[i][0]).performClick();
			assertEquals(errors[i], text(dialog, R.id.laporan));
			assertEquals(View.GONE, dialog.findViewById(R.id.linearReport).getVisibility());
			assertEquals(View.VISIBLE, dialog.findViewById(R.id.linearCS).getVisibility());
			dialog.findViewById(cases[i][1]).performClick();

			Intent wa = shadowOf(topup).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, wa.getAction());
			String link = wa.getDataString();
			assertTrue(link, link.contains(numbers[i]));
			assertTrue(link, link.contains("YuZhong ~ Kaido [Custom]\n" + errors[i] + "\nCalmeToVer: 1.0"));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	/** Picks a skin, points its link at the test server and presses MANUAL, then waits for the 5 s check. */
	private static TopupActivity download(HttpServer server) {
		TopupActivity topup = open();
		View dialog = pick(topup, R.id.badang1);
		EditText link = topup.findViewById(R.id.edittext3);
		link.setText(url(server, "/sampleowner/blob/main/BadangAkaza.zip"));
		dialog.findViewById(R.id.btmanual).performClick();
		assertEquals(url(server, "/sampleowner/raw/main/BadangAkaza.zip"), link.getText().toString());
		assertEquals(View.VISIBLE, topup.findViewById(R.id.linearDownloadManual).getVisibility());
		waitFor(() -> topup.findViewById(R.id.linearDownloadManual).getVisibility() == View.GONE);
		return topup;
	}

	private static File[] downloads() {
		File[] files = new File(Environment.getExternalStorageDirectory(), "Download/CalmeToFiles").listFiles();
		return files == null ? new File[0] : files;
	}

	@Test
	public void manualDownloadSavesTheZipAndAsksForARating() throws Exception {
		byte[] body = new byte[4000];
		new java.util.Random(1).nextBytes(body);
		HttpServer server = serve(body);
		try {
			TopupActivity topup = download(server);
			assertEquals(1, downloads().length);
			File saved = downloads()[0];
			assertTrue(saved.getName(), saved.getName().matches("Badang ~ Akaza \\[Custom\\]\\d{12}\\.zip"));
			assertEquals(body.length, saved.length());
			assertEquals("See Tutorial", text(topup.getWindow().getDecorView(), R.id.TeksDM));
			assertEquals(String.valueOf(body.length), text(topup.getWindow().getDecorView(), R.id.FileSize));
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("SUCCESSFULL \n[Download/CalmeToFiles/]\nBadang"));

			AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(rate.isShowing());
			CheckBox given = (CheckBox) shadowOf(rate).getView();
			given.setChecked(true);
			rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals("done", topup.getSharedPreferences("rating", Context.MODE_PRIVATE).getString("rating", ""));
			assertEquals("https://play.google.com/store/apps/details?id=com.calmeto.pro", shadowOf(topup).getNextStartedActivity().getDataString());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aDownloadUnder2000BytesAsksToTryAgain() throws Exception {
		HttpServer server = serve("Not Found".getBytes());
		try {
			download(server);
			assertEquals(9, downloads()[0].length());
			assertEquals("Please Try Again Later", ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void autoInjectWithoutShizukuOpensTheInjectScreenWithTheSkin() {
		TopupActivity topup = open();
		pick(topup, R.id.banedeta1).findViewById(R.id.btauto).performClick();
		Intent inject = shadowOf(topup).getNextStartedActivity();
		assertEquals(TutorialActivity.class.getName(), inject.getComponent().getClassName());
		assertEquals("", inject.getStringExtra("Key1"));
		assertEquals("Banedetta ~ Shinobu [Custom]", inject.getStringExtra("Key2"));
		assertTrue(inject.getStringExtra("Key3").endsWith("banedetta%20shinobu.zip"));
		assertEquals("", inject.getStringExtra("Key4"));
	}

	/** With the Shizuku stand-in running, AUTO INJECT on a skin and the service's answer to the request. */
	private static void autoInjectWithShizuku(boolean allowed) {
		ShizukuService shizuku = ShizukuService.start(RuntimeEnvironment.getApplication(), allowed);
		try {
			TopupActivity topup = open();
			pick(topup, R.id.YuZhong1).findViewById(R.id.btauto).performClick();
			Intent inject = shadowOf(topup).getNextStartedActivity();
			assertEquals(InjexActivity.class.getName(), inject.getComponent().getClassName());
			assertEquals("YuZhong ~ Kaido [Custom]", inject.getStringExtra("Key2"));
			assertTrue(inject.getStringExtra("Key3").endsWith("YuZhongKaido.zip"));
			assertEquals("", inject.getStringExtra("Key1") + inject.getStringExtra("Key4"));
			idle();
		} finally {
			shizuku.stop();
		}
	}

	@Test
	public void autoInjectWithShizukuRunningOpensInjexAndStoresTheGrantedPermission() {
		autoInjectWithShizuku(true);
		assertEquals("On", Prefs.getString("Shizuku", ""));
	}

	@Test
	public void aDeniedShizukuPermissionShowsTheMessage() {
		autoInjectWithShizuku(false);
		assertEquals("Shizuku is not running...", ShadowToast.getTextOfLatestToast());
		assertEquals("", Prefs.getString("Shizuku", ""));
	}
}
