package com.calmeto.pro;

import static com.calmeto.pro.TestSupport.idle;
import static com.calmeto.pro.TestSupport.serve;
import static com.calmeto.pro.TestSupport.url;
import static com.calmeto.pro.TestSupport.waitFor;
import static com.calmeto.pro.TestSupport.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.externalstorage.DocumentsContentResolver;
import com.android.externalstorage.ExternalStorageProvider;
import com.google.android.gms.ads.MobileAds;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DocumentsContentResolver.class)
public class TutorialActivityTest {

	private static final String GAME = "com.example.game";
	private static final Uri FOLDER = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Android/data/" + GAME + "/files");
	private File files;

	@Before
	public void setUp() {
		ExternalStorageProvider.register();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		prefs("setpermission").edit().putString("set", "V1").putString("vml", GAME).commit();
		files = new File(Environment.getExternalStorageDirectory(), "Android/data/" + GAME + "/files");
		files.mkdirs();
	}

	@After
	public void noFill() {
		MobileAds.setFillForTests(false);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static TutorialActivity open(String key1, String key3) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class)
				.putExtra("Key1", key1).putExtra("Key2", "Badang ~ Akaza [Custom]").putExtra("Key3", key3).putExtra("Key4", "");
		return Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The folder picker, a host app, answers the request that the screen made. */
	private static Intent pickerAnswers(TutorialActivity screen, int result, Uri folder) {
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(request.intent, result, folder == null ? null : new Intent().setData(folder));
		return request.intent;
	}

	/** Opens the screen, grants the game folder and waits until the ads have answered. */
	private TutorialActivity ready(String key1, String key3) {
		TutorialActivity screen = open(key1, key3);
		pickerAnswers(screen, Activity.RESULT_OK, FOLDER);
		waitFor(() -> !text(screen, R.id.buttonunzip).equals("Please Wait"));
		return screen;
	}

	@Test
	public void openShowsTheSkinTheCountersAndThePermission() {
		prefs("dataInject").edit().putString("InjectCountSAF", "2").putString("MaxCountSAF", "7").commit();
		TutorialActivity screen = open("", "https://example.org/skin.zip");
		assertEquals("Source: Badang ~ Akaza [Custom]", text(screen, R.id.SourceName));
		assertEquals("2", text(screen, R.id.InjectCount));
		assertEquals("7", text(screen, R.id.MaxCount));
		assertEquals("PERMISSION: V1 [" + GAME + "]", text(screen, R.id.textview11));
		assertEquals("Please Wait", text(screen, R.id.buttonunzip));
		waitFor(() -> text(screen, R.id.buttonunzip).equals("START"));
		assertEquals("no", text(screen, R.id.rewardCheck));
	}

	@Test
	public void openCountsDefaultTo0Of5AndReadsBackupForACleanPack() {
		TutorialActivity screen = open("clear", "");
		assertEquals("0", text(screen, R.id.InjectCount));
		assertEquals("5", text(screen, R.id.MaxCount));
		waitFor(() -> text(screen, R.id.buttonunzip).equals("BACKUP"));
	}

	@Test
	public void openWithALoadedAdOffersToWatchIt() {
		MobileAds.setFillForTests(true);
		TutorialActivity screen = open("", "");
		waitFor(() -> text(screen, R.id.buttonunzip).equals("Watch Ads"));
		assertEquals("yes", text(screen, R.id.rewardCheck));
	}

	@Test
	public void thePickerOpensAtTheFolderOfTheChosenMethod() {
		String data = "primary%3AAndroid%2Fdata%2F" + GAME + "%2Ffiles%2F";
		String[][] methods = {
				{"V1", "tree/primary%3AAndroid/document/" + data},
				{"V2", "tree/primary%3AAndroid%2Fdata%2F" + GAME + "/document/" + data},
				{"V3", "tree/primary%3AAndroid%2Fdat%E2%80%8Ba/document/primary%3AAndroid%2Fdat%E2%80%8Ba%2F" + GAME + "%2Ffiles%2F"},
				{"V4", "tree/primary%3AAndroid/document/primary%3AAndroid%2F%E2%81%A0data%2F" + GAME + "%2Ffiles%2F"}};
		for (String[] method : methods) {
			prefs("setpermission").edit().putString("set", method[0]).commit();
			Intent picker = shadowOf(open("", "")).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
			assertEquals("content://com.android.externalstorage.documents/" + method[1],
					picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
		}
	}

	@Test
	public void aGoodFolderIsKept() {
		TutorialActivity screen = open("", "");
		pickerAnswers(screen, Activity.RESULT_OK, FOLDER);
		assertEquals(FOLDER.toString(), prefs("cmt").getString("CmtFOLDER_URI", ""));
		assertEquals(FOLDER + "/document/primary%3AAndroid%2Fdata%2F" + GAME + "%2Ffiles%2F", prefs("cmt").getString("CmtD_URI", ""));
		assertEquals(0, files.list().length);
		// with the folder kept, the next start asks for it no more
		assertNull(shadowOf(open("", "")).getNextStartedActivityForResult());
	}

	@Test
	public void aWrongOrNoFolderGivesTheGuideWhichLeadsHome() {
		Uri data = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Android/data/" + GAME);
		Uri[] answers = {data, null};
		for (Uri answer : answers) {
			TutorialActivity screen = open("", "");
			pickerAnswers(screen, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
			assertEquals("ERROR PERMISSION", ShadowToast.getTextOfLatestToast());
			assertEquals("", prefs("cmt").getString("CmtD_URI", ""));
			AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
			shadowOf(guide).getView().findViewById(R.id.textview9).performClick();
			assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("en-halo-injector-2024.html"));
			guide.dismiss();
			idle();
			assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void startDownloadsAndExtractsThePackIntoTheGameFolder() throws Exception {
		HttpServer server = serve(zip("dragon2017/", "", "dragon2017/assets/", "", "dragon2017/assets/UI/", "",
				"dragon2017/assets/UI/skin.unity3d", "skin", "dragon2017/top.bnk", "sound", "readme.txt", "hello"));
		try {
			File older = new File(files, "dragon2017/assets/UI/skin.unity3d");
			older.getParentFile().mkdirs();
			Files.write(older.toPath(), "an older, longer skin".getBytes());
			TutorialActivity screen = ready("", url(server, "/owner/blob/main/Pack.zip"));
			assertEquals("START", text(screen, R.id.buttonunzip));
			screen.findViewById(R.id.buttonunzip).performClick();
			waitFor(() -> screen.findViewById(R.id.textinfo).getVisibility() == View.VISIBLE);

			assertEquals("SUCCESS", text(screen, R.id.textinfo));
			// the download's progress and the extraction have closed; only the rating dialog is left
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				assertEquals(dialog == ShadowAlertDialog.getLatestAlertDialog(), dialog.isShowing());
			}
			assertEquals("skin", new String(Files.readAllBytes(older.toPath())));
			assertEquals("sound", new String(Files.readAllBytes(new File(files, "dragon2017/top.bnk").toPath())));
			assertEquals("hello", new String(Files.readAllBytes(new File(files, "readme.txt").toPath())));
			assertFalse(new File(files, "pack.zip").exists());
			assertEquals("1", text(screen, R.id.InjectCount));
			assertEquals("1", prefs("dataInject").getString("InjectCountSAF", ""));
			assertEquals("RATE THIS APP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aLinkThatIsNoZipFails() throws Exception {
		HttpServer server = serve("text".getBytes());
		try {
			TutorialActivity screen = ready("", url(server, "/owner/raw/main/notes.txt"));
			screen.findViewById(R.id.buttonunzip).performClick();
			waitFor(() -> screen.findViewById(R.id.textinfo).getVisibility() == View.VISIBLE);
			assertEquals("FAILED", text(screen, R.id.textinfo));
			assertEquals("0", text(screen, R.id.InjectCount));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aDownloadThatFailsIsNotExtractedAndFails() throws Exception {
		HttpServer server = serve(new byte[0]);
		server.stop(0);
		TutorialActivity screen = ready("", url(server, "/owner/raw/main/Pack.zip"));
		screen.findViewById(R.id.buttonunzip).performClick();
		waitFor(() -> screen.findViewById(R.id.textinfo).getVisibility() == View.VISIBLE);
		assertEquals("FAILED", text(screen, R.id.textinfo));
		assertEquals("0", text(screen, R.id.InjectCount));
		assertFalse(new File(files, "pack.zip").exists());
	}

	private File gameFile(String path) throws Exception {
		File file = new File(files, "dragon2017/assets/" + path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "x".getBytes());
		return file;
	}

	@Test
	public void backupDeletesTheListedGameFiles() throws Exception {
		File[] listed = {gameFile("Art/android/j/jianglin_end.unity3d"), gameFile("Art/android/y/yingxiong_chusheng.unity3d"),
				gameFile("Audio/android/ui03_sfx.bnk"), gameFile("UI/android/echo_ph.unity3d")};
		File kept = gameFile("Art/android/other.unity3d");
		TutorialActivity screen = ready("clear", "");
		screen.findViewById(R.id.buttonunzip).performClick();
		assertEquals("Loading", text(screen, R.id.textinfo));
		waitFor(() -> text(screen, R.id.textinfo).equals("SUCCESS"));
		for (File file : listed) {
			assertFalse(file.getPath(), file.exists());
		}
		assertTrue(kept.exists());
		assertEquals("1", text(screen, R.id.InjectCount));
	}

	@Test
	public void atTheLimitTheHintShowsThenTheWarning() {
		prefs("dataInject").edit().putString("InjectCountSAF", "5").commit();
		TutorialActivity screen = ready("", "");
		screen.findViewById(R.id.buttonunzip).performClick();
		assertEquals("acc", prefs("imgplus").getString("plus", ""));
		View decor = screen.getWindow().getDecorView();
		View last = ((android.view.ViewGroup) decor).getChildAt(((android.view.ViewGroup) decor).getChildCount() - 1);
		assertTrue(last instanceof TutorialActivity.TapTargetView);
		// once it has grown, a tap on the plus button takes the hint away
		TutorialActivity.TapTargetView hint = (TutorialActivity.TapTargetView) last;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// the first tap gives the hint focus, the second one is its click
		for (int tap = 0; tap < 2; tap++) {
			hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, hint.targetBounds.centerX(), hint.targetBounds.centerY(), 0));
			hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, hint.targetBounds.centerX(), hint.targetBounds.centerY(), 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(hint.getParent());

		screen.findViewById(R.id.buttonunzip).performClick();
		assertEquals("You have exceeded the limit.", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf((android.os.Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals("START", text(screen, R.id.buttonunzip));
	}

	private static void morePressed(TutorialActivity screen) {
		screen.findViewById(R.id.imagePlus).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void plusGivesOneWithoutAnAd() {
		TutorialActivity screen = ready("", "");
		morePressed(screen);
		assertEquals("6", text(screen, R.id.MaxCount));
		assertEquals("6", prefs("dataInject").getString("MaxCountSAF", ""));
		assertEquals(View.GONE, screen.findViewById(R.id.imagePlus).getVisibility());
	}

	@Test
	public void plusGivesFiveAfterTheRewardedAd() {
		MobileAds.setFillForTests(true);
		TutorialActivity screen = ready("", "");
		morePressed(screen);
		assertEquals("10", text(screen, R.id.MaxCount));
		assertEquals("10", prefs("dataInject").getString("MaxCountSAF", ""));
		assertEquals("Congrats!! +5 Auto Inject", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void watchAdsShowsTheAdThenReadsStart() {
		MobileAds.setFillForTests(true);
		TutorialActivity screen = ready("", "");
		assertEquals("Watch Ads", text(screen, R.id.buttonunzip));
		screen.findViewById(R.id.buttonunzip).performClick();
		assertEquals("START", text(screen, R.id.buttonunzip));
	}

	@Test
	public void autoInjectControlDeletesTheTwoJianglinFiles() throws Exception {
		File end = gameFile("Art/android/j/jianglin_end.unity3d");
		File loop = gameFile("Art/android/j/jianglin_loop.unity3d");
		TutorialActivity screen = ready("", "");
		screen.findViewById(R.id.autoInjectControl).performClick();
		assertFalse(end.exists());
		assertTrue(loop.exists());
		waitFor(() -> !loop.exists());
	}

	@Test
	public void cancelInfoAndBackLeadHome() {
		TutorialActivity screen = open("", "");
		shadowOf(screen).getNextStartedActivityForResult();
		screen.findViewById(R.id.buttoncancel).performClick();
		screen.findViewById(R.id.textinfo).performClick();
		screen.onBackPressed();
		for (int i = 0; i < 3; i++) {
			assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
