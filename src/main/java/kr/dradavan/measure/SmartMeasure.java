/*
 * Main measuring screen. onCreate loads stored counters and settings, shows the missing-compass,
 * rating or first-run dialog, builds the toolbar and drawer, and asks for camera permission.
 * onResume re-reads the preferences, fills in device-derived values on first setup and builds a
 * fresh OrientationSensor wired to the MeasureView. onPause unregisters that sensor and releases
 * the wake lock. Many settings live in static fields shared by all instances of the activity. The
 * options menu adds items with ids 1 to 4, which onOptionsItemSelected switches on. A screenshot
 * is saved either straight from the menu or from the storage-permission result.
 */
package kr.dradavan.measure;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class SmartMeasure extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

	// View of measurement mode
	private MeasureView measureView;
	/**
	 * Set in onCreate; updateHeaderColors reads its header view, so that method must not run
	 * before onCreate.
	 */
	NavigationView drawerView;

	// measurement sound
	SoundHelper soundHelper = new SoundHelper(this);

	// Tilt sensor
	OrientationSensor orientationSensor;
	// SharedPreferences
	SharedPreferences.Editor editor;
	private SharedPreferences prefs;

	// Preference
	static int launchCount;
	/**
	 * Stored under "smartcheck". onCreate turns it on when IntroCheck.lastResponseCode is 0.
	 * onResume turns it off when that code is 0 and IntroCheck.licensed is false. It also picks
	 * the branch taken when launchCount % 10 == 1 and the separator in the email subject.
	 */
	static boolean smartCheck;
	/**
	 * Read from "measure2nd" in onResume. Values 0 to 2 choose which drawer header layout is
	 * highlighted and the sensor's view mode.
	 */
	protected static int secondMeasureMode;
	/**
	 * Persisted under "issensor30"; DeviceDimensions supplies it during first setup.
	 */
	static boolean isTablet;
	/**
	 * 0 means not yet set up. onResume then measures the device and stores the result, so first
	 * setup runs once.
	 */
	static float deviceWidth;
	static boolean showExplain = true;
	static boolean showLevel = true;
	static boolean showHorizon;
	static boolean zoomEnabled = true;
	static boolean effectMeasure = true;
	static boolean portrait;
	/**
	 * 0 is metres. Heights are converted by 0.3048 whenever the unit changes to or from 0, and
	 * first setup sets 1 on a "us" network.
	 */
	static int distanceUnit;
	static int cameraAngle = 34;
	/**
	 * In the current distance unit; the default 1.5 is replaced in onResume from "height1".
	 */
	private float height1 = 1.5f;
	private float height2 = 0;
	/**
	 * Computed from the defaults at construction (1.5 + 0 = 1.5) and recomputed in onResume.
	 */
	private float totalHeight = height1 + height2;
	private boolean addHeight2;
	/**
	 * Passed to the sensor as its pivot angle; stored as "pitch90" or taken from DeviceDimensions.
	 */
	private float pitch90 = 89.5f;
	/**
	 * Passed to the sensor as its offset angle; read from "rollzero_measure".
	 */
	private float rollZero = 0;
	/**
	 * Whether a compass is present. It starts from "ismagnetic" and is replaced by a
	 * DeviceDimensions check on the first launch.
	 */
	private boolean magnetic = true;
	private Preview preview;

	// onCreate
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// SharedPreferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// One editor is shared by the whole activity; its changes are stored only when apply() is
		// called.
		editor = prefs.edit();

		// launch count
		launchCount = prefs.getInt("smartcount", 0);

		// smart phone check
		smartCheck = prefs.getBoolean("smartcheck", false);
		// A response code of 0 turns the flag on once and records it, so later launches read it
		// back as true.
		if ((IntroCheck.lastResponseCode == 0) && (smartCheck == false)) {
			editor.putBoolean("smartcheck", true);
			smartCheck = true;
		}

		AppUtils.logState(0);

		// Counted only on a fresh start; a recreation with saved state, such as a rotation, does
		// not count as a launch.
		if (savedInstanceState == null) {
			editor.putInt("smartcount", ++launchCount);
		}
		isTablet = prefs.getBoolean("issensor30", false);
		magnetic = prefs.getBoolean("ismagnetic", true);
		// "ismagnetic" is written only during onResume's first setup, so on the first launch the
		// compass is checked directly.
		if (launchCount == 1) {
			DeviceDimensions deviceDimensions = new DeviceDimensions(this);
			magnetic = deviceDimensions.hasCompass();
		}
		// How to use, rating or missing magnetic sensor dialog
		if (savedInstanceState == null) {
			if (!magnetic) {
				// The light theme is active only while the dialog is built; the transparent theme
				// is restored right after show().
				setTheme(R.style.MyTheme_Light);
				HowToUseDialog aboutDialog = new HowToUseDialog();
				ScrollView dialogView = new ScrollView(this);
				LinearLayout layoutDialog = new LinearLayout(this);
				dialogView.addView(layoutDialog);
				layoutDialog.setOrientation(LinearLayout.VERTICAL);
				layoutDialog.setPadding(20, 10, 20, 10);
				AlertDialog.Builder errorMagneticDialog = new AlertDialog.Builder(this);
				errorMagneticDialog.setView(dialogView);
				ImageView magnet = new ImageView(this);
				magnet.setImageResource(R.drawable.compass_magnet);
				layoutDialog.addView(magnet);
				TextView magneticMessage = new TextView(this);
				magneticMessage.setTextSize(15);
				magneticMessage.setText(getString(R.string.no_magnetic_error) + " (" + Build.MODEL + ")");
				layoutDialog.addView(magneticMessage);
				// OK only dismisses; the negative button is wired to ExitAppListener.
				errorMagneticDialog.setPositiveButton(R.string.ok, new DismissDialogListener(aboutDialog));
				errorMagneticDialog.setNegativeButton(R.string.menu_exit, new ExitAppListener(aboutDialog));
				AlertDialog dialog = errorMagneticDialog.create();
				dialog.show();
				setTheme(R.style.MyTheme_TRANSPARENT_d);
			} else if (prefs.getBoolean("smartcomment", true) && (System.currentTimeMillis() > (prefs.getLong("smarttime", System.currentTimeMillis()) + DateUtils.DAY_IN_MILLIS))
					&& (launchCount >= 6) && ((launchCount - 6) % 4 == 0) && (launchCount < 18)) {
				// Shown when comments are still wanted, more than a day has passed since
				// "smarttime", and the count is 6, 10 or 14. For example, 10 passes because 10 >=
				// 6, (10 - 6) % 4 == 0 and 10 < 18. If "smarttime" is missing, its default is the
				// current time, so the one-day test fails.
				setTheme(R.style.MyTheme_Light);
				SharedPreferences.Editor prefEditorDialog = PreferenceManager.getDefaultSharedPreferences(this).edit();
				AlertDialog.Builder rateDialog = new AlertDialog.Builder(this);
				rateDialog.setTitle(R.string.rate_title);
				rateDialog.setIcon(R.drawable.ic_star);
				rateDialog.setMessage(getString(R.string.rate_msg));
				rateDialog.setCancelable(true);
				rateDialog.setPositiveButton(R.string.ok, new RateAppListener(this, prefEditorDialog));
				rateDialog.setNegativeButton(R.string.rate_nothanks, new DisableCommentListener(prefEditorDialog));
				rateDialog.setNeutralButton(R.string.rate_later, new DismissOnClickListener());
				rateDialog.show();
				setTheme(R.style.MyTheme_TRANSPARENT_d);
				// Counts the launch once more, so a count of 6 is stored as 7 and the same count
				// does not trigger the dialog again.
				editor.putInt("smartcount", ++launchCount);
			} else {
				// Taken when neither the compass dialog nor the rating dialog applies on a fresh
				// start.
				HowToUseDialog aboutDialog = new HowToUseDialog();
				aboutDialog.showIfFirstRun(this);
			}
		} else {
			HowToUseDialog aboutDialog = new HowToUseDialog();
			aboutDialog.showIfFirstRun(this);
		}

		// True for counts 1, 11, 21 and so on.
		if ((launchCount % 10) == 1) {
			if (getString(R.string.app_measure_ver).contains("\u667a\u80fd")) {
				finish();
				System.exit(0);
			}

			// smart phone mode enable
			if (smartCheck == true) {
				SharedPreferences prefSmart = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor prefEditorSmart = prefSmart.edit();
				// Only the first non-empty value is kept as "smartcountry"; later launches keep
				// the stored country.
				String smartNetworkCountry = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
				String smartNetworkDraft = prefSmart.getString("smartcountry", "");
				if (Build.MODEL.equals("AIR-910")) {
					smartNetworkCountry = "us";
				}
				// Saved on each launch that reaches this branch.
				prefEditorSmart.putString("smartconnect", AppUtils.getDeviceKey());
				if (smartNetworkDraft.length() == 0) {
					prefEditorSmart.putString("smartcountry", smartNetworkCountry);
				}
				prefEditorSmart.apply();
				// The extra increment moves the count past the value that matched, for example 11
				// becomes 12, so the next match comes later.
				editor.putInt("smartcount", ++launchCount);
			} else {
				editor.putInt("sdkversion", Build.VERSION.SDK_INT);
			}
		}
		// Writes all editor changes made above in one call.
		editor.apply();

		// layout
		setContentView(R.layout.drawer_measure);

		// measureView
		measureView = findViewById(R.id.finder_measure);
		// The same SoundHelper plays the menu sounds, so init() below must run before any of them.
		measureView.setSoundHelper(soundHelper);

		preview = findViewById(R.id.preview_measure);
		// Static switches on Preview that select measuring mode rather than level mode.
		Preview.setMeasureMode(true);
		Preview.setLevelMode(false);

		// ActionBar
		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// ActionBarDrawerToggle
		final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar
				, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawerLayout.addDrawerListener(actionBarDrawerToggle);
		// Syncs the toggle icon with the drawer's current open or closed state.
		actionBarDrawerToggle.syncState();

		// Drawer Menu
		drawerView = findViewById(R.id.drawer_view);
		drawerView.setNavigationItemSelectedListener(this);
		View header = drawerView.getHeaderView(0);
		// headerClickListener is set by a field initializer when the activity is constructed, so
		// it exists here. All three header layouts share it.
		if ((header != null) && (headerClickListener != null)) {
			(header.findViewById(R.id.layout_0)).setOnClickListener(headerClickListener);
		}
		if ((header != null) && (headerClickListener != null)) {
			(header.findViewById(R.id.layout_1)).setOnClickListener(headerClickListener);
		}
		if ((header != null) && (headerClickListener != null)) {
			(header.findViewById(R.id.layout_2)).setOnClickListener(headerClickListener);
		}

		// From Lollipop on, removing the outline provider removes the app bar's elevation shadow;
		// older versions only bring it to the front.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			findViewById(R.id.appBar).setOutlineProvider(null);
		} else {
			findViewById(R.id.appBar).bringToFront();
		}

		// Expire check
		if ((System.currentTimeMillis()) > (AppUtils.baseDate.getTimeInMillis() + 31536000000L)) {
			new AlertDialog.Builder(this)
			  .setTitle("Notification")
			  .setIcon(R.mipmap.icon)
			  .setMessage(R.string.expire_error)
			  .setPositiveButton(R.string.ok, new OpenMarketListener(this))
			  .setNegativeButton(R.string.rate_later, new NoOpClickListener())
			  .show();
		}

		// init Measurement sound
		soundHelper.init();

		// camera permission
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			// Request code 1 is handled by the camera branch of onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this,
			  new String[]{Manifest.permission.CAMERA}, 1);
		}

	}

	// updateHeaderColors()
	final void updateHeaderColors() {
		// Darkens the header layout whose index equals secondMeasureMode and lightens the other
		// two. For example, mode 1 gives layout_1 0xFFBDBDBD and layout_0 and layout_2 0xFFEEEEEE.
		// The toolbar title is hidden and the drawer text shows the installed version name.
		View header = drawerView.getHeaderView(0);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		(header.findViewById(R.id.layout_0)).setBackgroundColor(secondMeasureMode == 0 ? 0xFFBDBDBD : 0xFFEEEEEE);
		(header.findViewById(R.id.layout_1)).setBackgroundColor(secondMeasureMode == 1 ? 0xFFBDBDBD : 0xFFEEEEEE);
		(header.findViewById(R.id.layout_2)).setBackgroundColor(secondMeasureMode == 2 ? 0xFFBDBDBD : 0xFFEEEEEE);

		PackageInfo packageInfo;
		try {
			packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
			TextView drawerText = header.findViewById(R.id.drawer_text);
			if (drawerText != null) {
				// The version name is appended directly to the label string.
				drawerText.setText(getString(R.string.navigation_version).concat(packageInfo.versionName));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	// Drawer Menu listener
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Starting another activity may fail with ActivityNotFoundException or SecurityException.
		// Both are printed, and the drawer still closes.
		try {
			int itemId = item.getItemId();

			if (itemId == R.id.drawer_calibrate) {
				setTheme(R.style.MyTheme_Light);
				// Resets the orientation index and the shutter before calibrating. The dialog gets
				// the live sensor and its current pivot angle. orientationSensor exists only after
				// onResume.
				orientationSensor.setOrientationIndex(0);
				measureView.resetShutter();
				CalibrateDialog calibrateDialog = new CalibrateDialog(this);
				calibrateDialog.setSensorHolder(orientationSensor);
				calibrateDialog.setCalibrationAngle(orientationSensor.getPivotAngle());
				calibrateDialog.createDialog().show();
				setTheme(R.style.MyTheme_TRANSPARENT_d);
			} else if (itemId == R.id.drawer_settings) {
				Intent intent = new Intent(this, PrefActivity.class);
				startActivity(intent);
			} else if (itemId == R.id.drawer_share) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/*");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
				shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n\nhttps://play.google.com/store/apps/details?id="
					+ getPackageName() + "\n");
				Intent intent = Intent.createChooser(shareIntent, getString(R.string.menu_sharevia));
				startActivity(intent);
			} else if (itemId == R.id.drawer_blog) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_homepage_measure)));
				startActivity(intent);
			} else if (itemId == R.id.drawer_email) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				String deviceData, deviceSwitch;
				String deviceCountry = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getNetworkCountryIso();
				intent.setType("plain/text");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.my_email)});
				// The separator encodes state: " " when smartCheck is set, ", " when a compass is
				// present, ". " otherwise. For example, with no smartCheck and a compass, the
				// subject is "[ver] MODEL, us".
				deviceSwitch = smartCheck ? " " : AppUtils.hasCompass(this) ? ", " : ". ";
				deviceData = "[" + getString(R.string.app_measure_ver) + "] " + Build.MODEL + deviceSwitch + deviceCountry;
				intent.putExtra(Intent.EXTRA_SUBJECT, deviceData);
				intent.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(intent);
			} else if (itemId == R.id.drawer_youtube) {
				AppUtils.openYoutube(this, getString(R.string.my_youtube_measure));
			} else if (itemId == R.id.drawer_moreapps) {
				AppUtils.openStore(this, "Google");
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
		// Reached for every item, including unmatched ids, so the drawer always closes and the
		// selection is reported as handled.
		return true;
	}

	// button OnClickListener
	private View.OnClickListener headerClickListener = new MeasureModeListener(this);

	// createOptionsMenu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The "new" calibration icon is shown until the item has been chosen once;
		// onOptionsItemSelected then stores "action_calibrate".
		boolean actionCalibrate = prefs.getBoolean("action_calibrate", false);
		MenuItem itemCalibrate = menu.add(Menu.NONE, 1, Menu.NONE, R.string.calibration_manual)
				.setIcon(actionCalibrate ? R.drawable.action_calibration : R.drawable.action_calibration_new)
				.setVisible(launchCount <= 20);
		// Text appears beside the icon only for the first 10 launches; after that only the icon is
		// shown.
		MenuItemCompat.setShowAsAction(itemCalibrate, launchCount <= 10
				? MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT : MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItem itemInputHeight = menu.add(Menu.NONE, 2, Menu.NONE, R.string.menu_inputheight)
				.setIcon(R.drawable.action_input_height)
				.setVisible(launchCount <= 10);
		MenuItemCompat.setShowAsAction(itemInputHeight, MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Shown only when Preview reports that autofocus is supported.
		MenuItem itemAutofocus = menu.add(Menu.NONE, 3, Menu.NONE, R.string.menu_autofocus)
				.setIcon(R.drawable.action_autofocus)
				.setVisible(Preview.isAutoFocusSupported());
		MenuItemCompat.setShowAsAction(itemAutofocus, MenuItem.SHOW_AS_ACTION_ALWAYS);
		// When storage is not mounted, the item still exists but shows the "off" icon.
		MenuItem itemCapture = menu.add(Menu.NONE, 4, Menu.NONE, R.string.menu_capture)
				.setIcon(ScreenshotSaver.isStorageMounted() ? R.drawable.action_capture : R.drawable.action_capture_off_dark);
		MenuItemCompat.setShowAsAction(itemCapture, MenuItem.SHOW_AS_ACTION_ALWAYS);

		// After 20 launches the calibration icon is hidden and a plain overflow entry with the
		// same id 1 takes its place, so the same switch case handles both.
		if (launchCount > 20) {
			menu.add(Menu.NONE, 1, Menu.NONE, R.string.calibration_manual);
		}
		// After 10 launches the input-height entry moves to the overflow in the same way, keeping
		// id 2.
		if (launchCount > 10) {
			menu.add(Menu.NONE, 2, Menu.NONE, R.string.menu_inputheight);
		}
		return super.onCreateOptionsMenu(menu);
	}

	// back key listener
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// When the drawer is open, Back closes it instead of leaving the activity.
		if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	// onOptionsItemSelected
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// These ids match the ones given to menu.add in onCreateOptionsMenu.
		switch (item.getItemId()) {
			case 1: {
				if (effectMeasure && (soundHelper != null)) {
					soundHelper.playSound(0);
				}
				Intent intentDialog = new Intent(SmartMeasure.this, DialogManual.class);
				startActivity(intentDialog);
				// Recorded so the next menu build shows the regular calibration icon.
				editor.putBoolean("action_calibrate", true);
				editor.apply();
				return true;
			}
			case 2: {
				if (effectMeasure && (soundHelper != null)) {
					soundHelper.playSound(0);
				}
				Intent intentInput = new Intent(SmartMeasure.this, DialogTall.class);
				startActivity(intentInput);
				return true;
			}
			case 3: {
				if (effectMeasure && (soundHelper != null)) {
					soundHelper.playSound(4);
				}
				Preview.requestAutoFocus(100);
				return true;
			}
			case 4: {
				// If permission is not yet granted, nothing is saved here. The code-2 branch of
				// onRequestPermissionsResult repeats the same save steps when permission is
				// granted.
				AppUtils.requestStoragePermission(this);
				boolean storageReady = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
					PackageManager.PERMISSION_GRANTED;
				if (storageReady) {
					if (ScreenshotSaver.isStorageMounted() && effectMeasure && (soundHelper != null)) {
						soundHelper.playSound(3);
					}
					// The preview's background is set to the preview bitmap only for the duration
					// of the save call and is cleared right after.
					preview.setBackgroundDrawable(new BitmapDrawable(getResources(), Preview.getPreviewBitmap(1)));
					ScreenshotSaver.saveScreenshot(this, measureView, "measure");
					preview.setBackgroundDrawable(null);
				}
				return true;
			}
			default: {
				return super.onOptionsItemSelected(item);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1 matches the camera request in onCreate. Empty results mean the request was
		// cancelled and are treated as a denial.
		if (requestCode == 1) {
			// Request for camera permission.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Finishes this activity and runs RestartRunnable on the main thread 1000 ms
				// later.
				finish();
				new Handler().postDelayed(new RestartRunnable(this), 1000);
			} else {
				// After a denial, a false rationale result means the system will not ask again, so
				// the snackbar sends the user to the app's settings.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
					AppUtils.showSnackbarWithSettings(this, measureView,
							getString(R.string.permission_camera));
				} else {
					AppUtils.showSnackbarShort(measureView,
							getString(R.string.permission_error) + " (camera)");
				}
			}
		} else if (requestCode == 2) {
			// Request for storage permission.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Save the screenshot.
				if (ScreenshotSaver.isStorageMounted() && effectMeasure && (soundHelper != null)) {
					soundHelper.playSound(3);
				}
				preview.setBackgroundDrawable(new BitmapDrawable(getResources(), Preview.getPreviewBitmap(1)));
				ScreenshotSaver.saveScreenshot(this, measureView, "measure");
				preview.setBackgroundDrawable(null);
			} else {
				// Same as the camera case: when the system will not ask again, the settings
				// snackbar is shown; otherwise a short error is shown.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					AppUtils.showSnackbar(this, measureView,
							 getString(R.string.permission_storage));
				} else {
					AppUtils.showSnackbarShort(measureView, 
							getString(R.string.permission_error) + " (storage)");
				}
			}
		}
	}

	// onDestroy
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check allows for soundHelper being cleared; the field is never reassigned here.
		if (soundHelper != null) {
			soundHelper.release();
		}
	}

	// onPause
	@Override
	protected void onPause() {
		super.onPause();
		// Undoes onResume: releases the wake lock and unregisters the sensor built there.
		AppUtils.releaseWakeLock();
		orientationSensor.unregisterSensors();
	}

	// onRestart
	@Override
	protected void onRestart() {
		super.onRestart();
		// distanceUnit still holds the unit from the last onResume, so a difference means the
		// setting changed while the settings screen was open.
		int distanceSetting = Integer.valueOf(prefs.getString("distanceunit", "0")); 
		if (distanceUnit != distanceSetting) {
			Toast.makeText(this, getString(R.string.pref_unit_changed), Toast.LENGTH_LONG).show();
			// Metres to feet divides, for example 1.5 / 0.3048 ≈ 4.92. Feet to metres multiplies.
			// A change between two nonzero units leaves the heights as they are.
			if (distanceUnit == 0) {
				height1 = height1 / 0.3048f;
				height2 = height2 / 0.3048f;
			} else if (distanceSetting == 0) {
				height1 = height1 * 0.3048f;
				height2 = height2 * 0.3048f;
			}
			editor.putString("height1", Float.toString(height1));
			editor.putString("height2", Float.toString(height2));
			editor.apply();
		}
		// Zoom is reset on every return to the activity.
		MeasureView.zoomLevel = 0;
		MeasureView.zoomMode = false;
	}

	// onResume
	@Override
	protected void onResume() {

		// read setting values
		super.onResume();
		String textHeight1 = prefs.getString("height1", "1.5");
		// If either height fails to parse, both return to their defaults, 1.5 and 0.
		try {
			height1 = Float.valueOf(textHeight1);
			height2 = Float.valueOf(prefs.getString("height2", "0"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			height1 = 1.5f;
			height2 = 0;
		}
		addHeight2 = prefs.getBoolean("addheight2", false);
		// For example, 1.5 and 0.3 with addheight2 set give 1.8; without it, 1.5.
		totalHeight = addHeight2 ? height1 + height2 : height1;
		distanceUnit = Integer.valueOf(prefs.getString("distanceunit", "0"));
		secondMeasureMode = Integer.valueOf(prefs.getString("measure2nd", "0"));

		// Must follow the read of secondMeasureMode so the highlighted layout matches the setting.
		updateHeaderColors();
		showExplain = prefs.getBoolean("isexplain", true);
		showLevel = prefs.getBoolean("islevel", true);
		showHorizon = prefs.getBoolean("ishorizon", false);
		zoomEnabled = prefs.getBoolean("iszoom_m", true);
		effectMeasure = prefs.getBoolean("iseffectmeasure", true);
		portrait = prefs.getBoolean("isportrait", false);
		pitch90 = Float.valueOf(prefs.getString("pitch90", "89.5"));
		rollZero = Float.valueOf(prefs.getString("rollzero_measure", "0.0"));
		cameraAngle = prefs.getInt("vcameraangle", 34);
		deviceWidth = Float.valueOf(prefs.getString("devicewidth", "0"));
		// First setup: device values are measured once and persisted, and "devicewidth" becomes
		// nonzero.
		if (deviceWidth == 0) {
			DeviceDimensions deviceDimensions = new DeviceDimensions(this);
			deviceWidth = deviceDimensions.getDeviceWidth();
			pitch90 = deviceDimensions.getPitch90();
			cameraAngle = deviceDimensions.getCameraAngle();
			isTablet = deviceDimensions.isTablet();
			magnetic = deviceDimensions.hasCompass();
			// Starts the one-day wait that the rating dialog in onCreate checks.
			editor.putLong("smarttime", System.currentTimeMillis());
			editor.putString("devicewidth", Float.toString(deviceWidth));
			editor.putBoolean("issensor30", isTablet);
			editor.putString("pitch90", Float.toString(pitch90));
			editor.putInt("vcameraangle", cameraAngle);
			editor.putBoolean("ismagnetic", magnetic);
			String networkCountry = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getNetworkCountryIso();
			// On a "us" network the unit switches to feet and the default height is converted, 1.5
			// / 0.3048 ≈ 4.92. totalHeight takes the same value.
			if (networkCountry.equals("us")) {
				editor.putString("distanceunit", "1");
				distanceUnit = 1;
				totalHeight = height1 = height1 / 0.3048f;
				editor.putString("height1", Float.toString(height1));
			}
			editor.apply();
			// If a package with the given name is installed, a notice is shown and the system
			// uninstall screen is opened for it.
			if (getPackageManager().getLaunchIntentForPackage("kr.sira.measure") != null) {
				Toast.makeText(this, getString(R.string.remove_free), Toast.LENGTH_LONG).show();
				Uri packageUri = Uri.fromParts("package", "kr.sira.measure", null);
				Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
				startActivity(uninstallIntent);
			}
		}

		// Can undo the flag that onCreate set, but only for this process's static field; nothing
		// is written back.
		if ((IntroCheck.lastResponseCode == 0) && (IntroCheck.licensed == false)) {
			smartCheck = false;
		}

		// setting
		measureView.setHeightValues(totalHeight, height1, height2, addHeight2);
		// Heights and unit are final for this resume, so the view and the sensor below get
		// matching values.
		measureView.resetShutter();

		// A new sensor is built on every resume and configured fully before registerSensors(), so
		// the first readings use the current height, offset and pivot.
		orientationSensor = new OrientationSensor(getApplicationContext());
		orientationSensor.setMeasureView(measureView);
		orientationSensor.setViewMode(secondMeasureMode);
		orientationSensor.setOrientationIndex(0);
		orientationSensor.setOffsetAngle(rollZero);
		orientationSensor.setDistance(totalHeight);
		orientationSensor.setPivotAngle(pitch90);
		orientationSensor.registerSensors();
		// Held until onPause releases it.
		AppUtils.acquireWakeLock(this);
	}
}
