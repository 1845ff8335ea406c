/*
 * Robolectric tests of the main measuring screen's start-up, permission, dialog, menu and drawer
 * behaviour, run at an 800 × 480 dp landscape size. Each test extends MainScreen for its helpers
 * and shared state. It seeds preferences or Robolectric shadows first, then calls start() and
 * checks the resulting preferences, dialogs, toasts and started intents. Preference writes use
 * commit() so they are stored before the screen reads them. Tests that start the screen twice
 * destroy the controller between the two runs, and dialogWith gives null when no matching dialog
 * is showing.
 */
package kr.dradavan.measure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class MainScreenTest extends MainScreen {

	@Test
	public void firstRunStoresDeviceValuesAndUsNetworkSwitchesToFeet() {
		// The network country is set before start() because the first run reads it: a "us" network
		// is what makes distanceunit come out as "1" (feet).
		shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
		start();
		assertEquals("-1.0", prefs.getString("devicewidth", ""));
		assertEquals("89.5", prefs.getString("pitch90", ""));
		assertTrue(prefs.getBoolean("ismagnetic", false));
		assertEquals("1", prefs.getString("distanceunit", ""));
		// The first run's 1.5 m camera height is stored in feet: 1.5 / 0.3048 ≈ 4.921.
		assertEquals(1.5f / 0.3048f, Float.parseFloat(prefs.getString("height1", "")), 0.001f);
		assertNotNull(activity.getSupportActionBar());
		assertNotNull(activity.findViewById(R.id.preview_measure));
		assertEquals(7, activity.drawerView.getMenu().size());
		assertEquals("Version 1.0", ((android.widget.TextView) activity.drawerView.getHeaderView(0).findViewById(R.id.drawer_text)).getText().toString());
	}

	@Test
	public void cameraPermission() {
		// Denying CAMERA beforehand makes start() ask for it with request code 1.
		shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
		returningUser("1.5", "0", "0");
		start();
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
		// A refusal brings up a snackbar whose action opens this app's system details page, where
		// the permission can be switched on.
		activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
		idle();
		activity.findViewById(R.id.snackbar_action).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:kr.dradavan.measure", settings.getDataString());

		// A later grant finishes this activity, and a new SmartMeasure only appears after a second
		// of looper time, so the idle below is what lets the restart come out.
		activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
		assertTrue(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(SmartMeasure.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noCompassDialog() {
		// Without the compass feature the screen warns at start; Exit is the negative button, and
		// the positive one only closes the warning.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, false);
		start();
		AlertDialog dialog = dialogWith("This device has no compass");
		assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void howToUseUntilNeverShow() {
		// devicewidth is seeded as a first run leaves it, while visitmeasure is still unset, so
		// the How to use dialog shows.
		prefs.edit().putString("devicewidth", "-1.0").commit();
		start();
		// The negative button is the never-show choice, which clears visitmeasure.
		dialogWith("How to use").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(prefs.getBoolean("visitmeasure", true));
		controller.pause().stop().destroy();
		// Forgetting the first run's dialogs means dialogWith can only find a dialog shown by the
		// second start.
		org.robolectric.shadows.ShadowDialog.reset();
		start();
		assertNull(dialogWith("How to use"));
	}

	@Test
	public void ratingPrompt() {
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
		// Each button gets a fresh screen under the same prompt conditions: a count of 5,
		// smartcomment true and a last time two days back (2 × 86400000 ms).
		for (int button : buttons) {
			returningUser("1.5", "0", "0");
			prefs.edit().putInt("smartcount", 5).putBoolean("smartcomment", true)
					.putLong("smarttime", System.currentTimeMillis() - 2 * 86400000L).commit();
			start();
			dialogWith("Rate this app").getButton(button).performClick();
			idle();
			// Only the neutral choice keeps smartcomment true, and only the positive one opens the
			// store listing.
			assertEquals(button == DialogInterface.BUTTON_NEUTRAL, prefs.getBoolean("smartcomment", true));
			Intent store = shadowOf(activity).getNextStartedActivity();
			assertEquals(button == DialogInterface.BUTTON_POSITIVE ? "market://details?id=kr.dradavan.measure" : null,
					store == null ? null : store.getDataString());
			controller.pause().stop().destroy();
		}
		// smartcomment is still true from the neutral pass and the time is unchanged, yet a count
		// of 6 must not bring the prompt back.
		prefs.edit().putInt("smartcount", 6).commit();
		start();
		assertNull(dialogWith("Rate this app"));
	}

	@Test
	public void expiryNotice() {
		returningUser("1.5", "0", "0");
		start();
		// A returning user gets this notice; its negative button is Later and its positive one
		// opens the store listing.
		AlertDialog notice = dialogWith("Notification");
		assertEquals("Later", notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=kr.dradavan.measure", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void autofocus() {
		returningUser("1.5", "0", "0");
		start();
		Camera camera = openCamera();
		// Menu item 3 asks the camera to autofocus and plays focus_ok; the 200 ms idle lets work
		// the screen posted with a delay run first.
		shadowOf(activity).clickMenuItem(3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
		assertTrue(shadowOf(activity.soundHelper.soundPool).wasResourcePlayed(R.raw.focus_ok));
	}

	@Test
	public void captureAfterStoragePermission() throws InterruptedException {
		// Capture writes to external storage, so the storage is reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		returningUser("1.5", "0", "0");
		start();
		shadowOf(activity).clickMenuItem(4);
		// Menu item 4 captures; lacking WRITE_EXTERNAL_STORAGE it asks first, with request code 2,
		// and the capture carries on from the grant.
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
		// The PNG is saved on another thread, so the stored path is polled for up to 100 × 50 ms =
		// 5 s. The main looper is idled on each pass so that work posted back from that thread
		// runs.
		for (int i = 0; i < 100 && prefs.getString("capturepath", null) == null; i++) {
			Thread.sleep(50);
			idle();
		}
		String path = prefs.getString("capturepath", "");
		assertTrue(path.contains("/smart-tools/measure_"));
		assertTrue(path.endsWith(".png") && new File(path).length() > 0);
		assertEquals("Saved\n" + path, ShadowToast.getTextOfLatestToast());
		// The save thread ends once the file is written.
		boolean saveThreadRunning = true;
		for (int i = 0; i < 100 && saveThreadRunning; i++) {
			Thread.sleep(50);
			// The thread counts as gone once no live thread's stack has a PngSaveRunnable frame,
			// again waiting up to 5 s.
			saveThreadRunning = Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
					.anyMatch(frame -> frame.getClassName().equals(PngSaveRunnable.class.getName()));
		}
		assertFalse(saveThreadRunning);
	}

	@Test
	public void drawerLinks() {
		returningUser("1.5", "0", "0");
		start();
		// Drawer items are driven through onNavigationItemSelected directly; each leaves one
		// started intent, taken off the queue in order.
		activity.onNavigationItemSelected(activity.drawerView.getMenu().findItem(R.id.drawer_share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing goes through a chooser, so the actual send intent is the chooser's EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=kr.dradavan.measure"));

		activity.onNavigationItemSelected(activity.drawerView.getMenu().findItem(R.id.drawer_blog));
		assertEquals("http://blog.example/measure", shadowOf(activity).getNextStartedActivity().getDataString());

		activity.onNavigationItemSelected(activity.drawerView.getMenu().findItem(R.id.drawer_email));
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		// The subject is the app name and version in brackets, then the device model and a
		// trailing comma.
		assertEquals("[Measure 1.0] " + android.os.Build.MODEL + ", ", email.getStringExtra(Intent.EXTRA_SUBJECT));

		activity.onNavigationItemSelected(activity.drawerView.getMenu().findItem(R.id.drawer_youtube));
		assertEquals("vnd.youtube:VIDEO_ID", shadowOf(activity).getNextStartedActivity().getDataString());

		activity.onNavigationItemSelected(activity.drawerView.getMenu().findItem(R.id.drawer_moreapps));
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
	}

	@Test
	public void backClosesTheDrawerFirst() {
		returningUser("1.5", "0", "0");
		start();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		// The drawer opens without animation, but closing from back is animated. Each of 60 frames
		// of 20 ms calls computeScroll() by hand to carry the close through.
		drawer.openDrawer(GravityCompat.START, false);
		activity.onBackPressed();
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			drawer.computeScroll();
		}
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		// Back only closes the drawer; the activity is left running.
		assertFalse(activity.isFinishing());
	}
}
