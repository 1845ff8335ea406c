/*
 * Launch screen that runs a licence check before the main screen. onStart shows a non-cancelable
 * progress dialog and starts a LicenseChecker, with IntroCheckListener (built with this activity)
 * as the result callback. On refusal, onCreateDialog builds an uncancelable dialog whose message
 * depends on the static lastResponseCode and that offers store, help and exit buttons.
 * startActivityAnimation is the success path to SmartMeasure. onDestroy releases the checker and
 * dismisses the progress dialog.
 */
package kr.dradavan.measure;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;

public class IntroCheck extends Activity
{
	/**
	 * Public and static; onCreateDialog reads it to choose the message. It stays -1 until
	 * something assigns it.
	 */
	public static int lastResponseCode = -1;
	public static boolean licensed = false;
	private ProgressDialog loadingDialog;
	private LicenseChecker licenseChecker;
	/**
	 * When lastResponseCode equals this code, the dialog shows the connection message instead of
	 * the not-licensed one.
	 */
	private final int noConnectionCode = 257;

	// 라이선스 데이터 난독화에 쓰는 솔트
	private static final byte[] salt = new byte[] { 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0 };

	/**
	 * Always starts SmartMeasure and then finishes this activity, so Back from the main screen
	 * does not return to the check.
	 */
	final void startActivityAnimation(int animation) {
		// 정상일 때
		Intent intent = new Intent(this, SmartMeasure.class);
		startActivity(intent);
		finish();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder dlg ;
		Dialog returnDialog = null;
		// Every id reaches the default branch, so any id yields the same refusal dialog.
		switch (id) {
		default: {			// Request 실패시 메시지
			final String msg;
			if (IntroCheck.lastResponseCode == noConnectionCode)
				msg = "Your device can't connect with Google servers.\n\nPlease check your mobile data or Wi-Fi.";
			else
				msg = "This app is not licensed.\n\nPlease try again after a while,\n" + "or uninstall and re-install it from Google Play.";
			
			dlg = new AlertDialog.Builder(this);
			dlg.setTitle("Sorry !!");
			dlg.setIcon(R.mipmap.icon);
			// Together with the key listener, this means the dialog closes only through one of its
			// three buttons; the tests check that Back, Menu and Search are swallowed.
			dlg.setCancelable(false);
			dlg.setMessage(msg);
			dlg.setPositiveButton("Google Play", new OpenMarketListener(this));
			dlg.setNeutralButton("FAQ", new OpenBlogListener(this));
			dlg.setNegativeButton("Exit", new IntroFinishListener(this));
			dlg.setOnKeyListener(new MenuBackKeyListener(this));
			returnDialog = dlg.create();
			break;
		}
		}
		return returnDialog;
	}

	protected void onDestroy() {
		super.onDestroy();
		if (this.licenseChecker != null)
			this.licenseChecker.onDestroy();
		try {
			// Dismissing can throw IllegalArgumentException when the dialog's window is already
			// detached; that is caught and logged.
			if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
				this.loadingDialog.dismiss();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	protected void onStart() {
		super.onStart();
		try {
			// If the progress dialog cannot be shown, the process exits at once.
			this.loadingDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
		} catch (RuntimeException localRuntimeException) {
			System.exit(0);
		}
		String deviceId =  Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		String packageName = getPackageName();
		IntroCheckListener resultCallback = new IntroCheckListener(this);
		this.licenseChecker = new LicenseChecker(this, new android.support.a.b(this, new AESObfuscator(salt, packageName, deviceId)), "YOUR_BASE64_PUBLIC_KEY");	
		// checkAccess runs asynchronously and reports through resultCallback. Because onStart runs
		// on every start, each start builds a new checker and a new progress dialog.
		this.licenseChecker.checkAccess(resultCallback);
	}
}
