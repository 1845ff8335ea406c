/*
 * Static helpers shared across the app: number formats, opening store and video pages through
 * intents, a screen wake lock held in a static field, a stored-key check, snackbars, toasts with
 * vibration, time formatting and button sizing. The helpers are independent of each other, except
 * that the wake lock must be acquired and released through the same static field, and two of the
 * snackbar methods share one private builder. Several helpers catch and print runtime failures
 * instead of throwing, so callers get no exception when a view, service, permission or target
 * activity is missing.
 */
package kr.dradavan.measure;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.util.GregorianCalendar;

public class AppUtils {

    /**
     * Groups thousands and shows up to two optional decimals, e.g. 1234.5 formats as 1,234.5 and
     * 2.0 as 2.
     */
    static public final DecimalFormat looseFormat = new DecimalFormat("#,##0.##");
    static public final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");        
    static public final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
	public static final DecimalFormat threeDecimalFormat = new DecimalFormat("0.000");
	/**
	 * GregorianCalendar months count from zero, hence the minus one in the month argument.
	 */
	public final static GregorianCalendar baseDate = new GregorianCalendar(2020,9-1,15);
	public static int defaultLimit = 5;

	/**
	 * One lock shared by acquireWakeLock and releaseWakeLock; null until the first acquire and
	 * replaced each time a new one is made.
	 */
	static private PowerManager.WakeLock wakeLock;
	static private String wakeLockTag = "Example Apps";

	// MENU Open Store
	public static void openStore(Context context, String marketName){
		
		Intent storeIntent = null;
		
		// marketName must not be null because equals is called on it; any name not matched here
		// falls to the web address in the else branch.
		if (marketName.equals("Amazon")) {
        	storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?s=\"Example Apps Inc.\""));
		} else if (marketName.equals("Onestore")) {
        	storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/search/\"Example Apps Inc.\""));
        } else if (marketName.equals("Google")) {
        	storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Example Apps Inc.\""));
        } else {
        	storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
        }
        
        // If no installed app handles the chosen scheme, the web address is tried instead; an
        // exception from that second start reaches the caller.
        try {
			context.startActivity(storeIntent);
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
			e.printStackTrace();
		}  
	}

	// 나침반 센서를 가진 기기인지 검사
	public static boolean hasCompass(Context context) {
        // 스마트폰이 가진 센서 리스트를 검사한다
        PackageManager packageManager = context.getPackageManager();
        // Starts from the system feature flag reported by the package manager.
        boolean compass = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);     
        
        // Exact matches on these model names report a compass even when the feature flag is false.
        if(android.os.Build.MODEL.equals("KFAPWA") ||
        	android.os.Build.MODEL.equals("KFTHWA") ||
        	android.os.Build.MODEL.equals("KFJWA") ||
        	android.os.Build.MODEL.equals("GT-S7562") ||
        	android.os.Build.MODEL.equals("GT-I8190") ||
        	android.os.Build.MODEL.equals("GT-I9190")){
        	compass = true;
        }

        return compass;
    }

	// Acquire WakeLock
	public static void acquireWakeLock(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		try {
    		// A new lock is made only when none is held, so repeated calls while it is held do
    		// nothing and do not extend the timeout.
    		if (wakeLock == null || !wakeLock.isHeld()) {
    			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, wakeLockTag);
    			// The timeout releases the lock after ten minutes even if releaseWakeLock is never
    			// called.
    			wakeLock.acquire(10*60*1000L /*10 minutes*/);
    		}
    	} catch (SecurityException e) {
    		// A SecurityException, as when the wake lock permission is missing, is printed and the
    		// screen is not kept on.
    		e.printStackTrace();
    	}
	}
	
	// Release WakeLock
	public static void releaseWakeLock() {
		// Does nothing if no lock was ever created or the timeout has already released it.
		if (wakeLock !=null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	// Check smart connect key and launch count
	static public Boolean isSmartConnected(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

    	// A stored value equal to getDeviceKey goes straight to the counter checks below;
    	// otherwise a second key form is tried.
    	if (!settings.getString("smartconnect", "").equals(getDeviceKey())) {

    		// key from model and network country code
    		String deviceKey = settings.getString("smartconnect", "");
    		String deviceModel = Build.MODEL;
    		
    		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
    		String telephonyCountry = manager.getNetworkCountryIso();
    		// A missing or one-letter country code falls back to "us" and a short model to "AA",
    		// so the substrings below stay within range.
    		if (telephonyCountry == null || telephonyCountry.length() < 2) {
    			telephonyCountry = "us";
    		}
    		if (deviceModel == null || deviceModel.length() < 2) {
    			deviceModel = "AA";
    		}
    		
    		// The second key form is the model's last two characters plus the country code's last
    		// character, e.g. a model ending "AB" with country "us" gives "ABs".
    		if (!deviceKey.equals(
    				deviceModel.substring(deviceModel.length()-2, deviceModel.length()) +
    				telephonyCountry.substring(telephonyCountry.length()-1, telephonyCountry.length())) )
    		{
    			return false;
    		}
    		
    	}

		// Even with a matching key, it returns true only when the stored count is at least 2 and
		// the smartcheck flag is true.
		if (settings.getInt("smartcount", 0) < 2 || settings.getBoolean("smartcheck", false) == false) {
			return false;
		}
    	
		return true;
	}

	// Device key from model and serial
	static public String getDeviceKey() {
		String deviceModel = android.os.Build.MODEL;
		String deviceSerial = android.os.Build.SERIAL;
		if (deviceModel == null || deviceModel.length() < 2) deviceModel = "AA";
		if (deviceSerial == null || deviceSerial.length() < 2) deviceSerial = "abcdef";
		// Two characters from the end of each, e.g. model "XY12" and serial "ab34" give "1234".
		return deviceModel.substring(deviceModel.length()-2, deviceModel.length()) + 
				deviceSerial.substring(deviceSerial.length()-2, deviceSerial.length());
	}
	
    // Log launch state
    public static void logState(int status) {
    	String st = "";
    	// Status 0 adds IntroCheck's license fields to the line; any other status logs only the
    	// launch count and check flag.
    	if (status == 0)
    		st = "Ulight " + SmartMeasure.launchCount + " : " +
    				IntroCheck.licensed + ", " + IntroCheck.lastResponseCode + "->" + SmartMeasure.smartCheck;
    	else	
    		st = "Ulight " + SmartMeasure.launchCount + " : " + SmartMeasure.smartCheck;								

    	Log.i("PowerManager", st);
    }

	// Request storage permission
	static public void requestStoragePermission(Activity activity) {
		// Asks only when the permission is not yet granted; the answer comes to the activity's
		// onRequestPermissionsResult with request code 2.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
		}
	}

	// Snackbar first
	public static void showSnackbar(Context context, View view, String message) {
		// Long-duration snackbar with the settings action in its default color.
		showSnackbarWithAction(context, view, message, false);
	}

	// Snackbar second
	public static void showSnackbarWithSettings(Context context, View view, String message) {
		// Indefinite snackbar with a red settings action, so it stays until dismissed or acted on.
		showSnackbarWithAction(context, view, message, true);
	}

	// Snackbar third
	public static void showSnackbarShort(View view, String message) {
		// Snackbar with no action; a null view is ignored and any runtime failure is printed.
		if (view == null)
			return;
		try {
			Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	// Snackbar main
	private static void showSnackbarWithAction(Context context, View view, String message, boolean withSettings) {
		// The context supplies both the action label and the settings listener, so a null context
		// or view makes this a no-op.
		if (context == null || view == null)
			return;
		try {
			String actionLabel = context.getString(R.string.menu_settings);
			int duration = withSettings ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG;

			Snackbar snackbar = Snackbar.make(view, message, duration)
					.setAction(actionLabel, new OpenAppSettingsListener(context));

			// Lets longer messages wrap to up to four lines instead of being cut short.
			TextView snackText = snackbar.getView().findViewById(R.id.snackbar_text);
			snackText.setMaxLines(4);

			if (withSettings)
				snackbar.setActionTextColor(Color.RED);

			snackbar.show();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	// Toast with vibration
	public static void showToastWithVibration(Context context, String messages, int duration) {
		try {
			Toast.makeText(context, messages, duration).show();
			// API 26 and up use VibrationEffect, older versions the millisecond overload; both
			// vibrate for 150 ms.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)	{
				((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(
						VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
			} else {
				((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
			}
		} catch (RuntimeException e) {
			// A failure here, such as a missing vibrate permission, is printed after the toast has
			// already been shown.
			e.printStackTrace();
		}
	}
	
	// 현재 날짜와 시각 (초 단위까지)
	public static String formatTime(Context context) {
		long now = System.currentTimeMillis();
		String formatDate = "-";
		
		try {
			// Locale-aware date and time with year and abbreviated month, which carries only hours
			// and minutes.
			formatDate = DateUtils.formatDateTime(context, now,
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
					| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
			// Adds seconds by replacing the minute text with minutes and seconds, e.g. at 15:07:42
			// every ":07" becomes ":07:42"; text without that match stays unchanged.
			formatDate = formatDate.replace(DateFormat.format(":mm", now), DateFormat.format(":mm:ss", now));
		} catch (java.lang.NullPointerException e) {
			e.printStackTrace();
			// On a null pointer failure the placeholder dash is returned.
			formatDate = "-";
		}
		
		return formatDate;
	}

	// 버튼 터치 반응 영역 계산
	public static int getButtonSize(Context context, boolean navigationHidden) {	// 1.0=160dpi
		// Pixels per dp, so 1.0 is 160 dpi and 2.0 is 320 dpi.
		final float density = context.getResources().getDisplayMetrics().density;
		// The size bits hold a single value, so the LARGE and XLARGE tests never both come out
		// true.
		boolean isTablet = (context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE;
		boolean isXLarge = (context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
		int buttonSize; 

		buttonSize = (int)(56f * density);
		// LARGE or XLARGE screens get 64 dp, others 56 dp, or 48 dp when navigation is hidden; at
		// density 2.0 that is 128, 112 or 96 pixels.
		if ((isTablet && !isXLarge) || (!isTablet && isXLarge))
			buttonSize = (int)(64f * density);
		else if (navigationHidden)
			buttonSize = (int)(48f * density);

		return buttonSize;
	}

	// Launch Youtube
	public static void openYoutube(Context context, String youId){

		try {
			// KINDLE
			Intent intent;
			// When Build.MANUFACTURER matches this name, a web page address is used; other devices
			// get the app scheme, with the id also passed as an extra.
			if (Build.MANUFACTURER.equals("Amazon")) {
				intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/watch?v="+youId));
			}
			else{
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youId));
				intent.putExtra("VIDEO_ID", youId);
			}
			// If nothing can handle the intent, the exception is printed and nothing opens.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {e.printStackTrace();
		}
	}
}
