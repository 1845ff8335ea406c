/*
 * Gates entry to the app behind a license check: each time the activity starts it shows a
 * non-cancelable progress dialog and sends an asynchronous Google Play license request whose
 * answer goes to a LicenseCallback built from this activity. When access is allowed,
 * startMainActivity opens SmartMeasure and closes this screen. An ARM callback path reaches the
 * same method when the ARM network state reports success. Failures are shown through managed
 * dialogs: id 0 explains a Google license failure using the static licenseErrorCode, and any other
 * id shows the ARM failure text in statusMessage.
 */
package kr.dradavan.measure;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;
import com.skt.arm.ArmListener;
import com.skt.arm.ArmManager;

/**
 * Implements ArmListener so the ARM SDK can call back into a() once its run finishes.
 */
public class LicenseCheck extends Activity implements ArmListener {
	
	
	// Base64-encoded public key used by the Google license checker
	private static final String publicKey = "YOUR_BASE64_PUBLIC_KEY";
    // Placeholder salt; replace with your own random bytes
    private static final byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    
    /**
     * Kept as a field so onDestroy can call the checker's own onDestroy.
     */
    private LicenseChecker licenseChecker;
    private LicenseCheckerCallback licenseCallback;
    private ProgressDialog progressDialog;
    
	// values for license error code
	private static String statusMessage = "";
	private final int errorNone = 0x00000000;
	/**
	 * Compared with licenseErrorCode in onCreateDialog to choose the connection-problem message
	 * over the general one.
	 */
	private final int errorNetwork = 0x00000101;
    /**
     * Static, so it outlives this instance; the initial -1 matches neither errorNone nor
     * errorNetwork, so dialog 0 shows the general message until a code is set.
     */
    public static int licenseErrorCode = -1;
    public static boolean checked = false;
    
    
	/////////////////////////////////////
	// Variables for ARM Mall
	/////////////////////////////////////
	private ArmManager armManager;
	private String armAppId = "YOUR_ARM_APP_ID";
	
  
    // ARM Mall Setting
    private void initArm() {
		
		// Any exception from the SDK is printed and swallowed, so a failure here leaves no ARM
		// callback and no dialog.
		try {
			armManager = new ArmManager(LicenseCheck.this); // initial ARM SDK.
			
			armManager.a(LicenseCheck.this); // set ArmListener.
			
			armManager.a(armAppId); // run ARM SDK.
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
    

    // Google License check
    private void checkLicense() {
    	String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    	licenseCallback = new LicenseCallback(this);
		licenseChecker = new LicenseChecker(this, new ServerManagedPolicy( this, new AESObfuscator(salt, getPackageName(), deviceId) ), publicKey);
		// The call returns at once; the outcome is delivered later to licenseCallback.
		licenseChecker.checkAccess(licenseCallback);
    }
    
    
    // Start MainActivity finally
    final void startMainActivity() {
        // SmartMeasure.h is assigned before SmartMeasure starts, so it is ready when that activity
        // reads it.
        SmartMeasure.h = PreferenceManager.getDefaultSharedPreferences(this);
    	Intent intent = new Intent(this, SmartMeasure.class);
    	startActivity(intent);
    	// Finishing removes this screen, so Back from SmartMeasure does not return to the license
    	// check.
    	finish();
    }
    
    
    // Implement method about ArmListener
    public void a() {

		// States 1, 3 and 20 share the success branch; any other state leaves this method without
		// a dialog or navigation.
		switch (armManager.nNetState) { // check armManager.nNetState that is the result of run method.
		case 1 : // success
		case 3 : // success
		case 20 : // success
			statusMessage = "정상(1)";
			startMainActivity();
			break;			
		default :
			break;
		}

	}
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No setup happens here; the check runs in onStart, so it repeats whenever the activity
        // becomes visible again.
        super.onCreate(savedInstanceState);
    }
    
   
    // Error dialogs: 0 for the Google license check, others for ARM
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	AlertDialog.Builder builder;
    	
    	switch(id) {
    		case 0 :
    			String armErrorMessage = "This app is not licensed.\n\nPlease try again after a while,\nor uninstall and re-install it from Google Play.";
    			// With licenseErrorCode equal to 0x101, the user is told to check the network
    			// instead of reinstalling.
    			if (LicenseCheck.licenseErrorCode == errorNetwork) {
    				armErrorMessage = "Your phone can't connect to Google License server.\n\nPlease check your Wi-Fi and 3G.";
    			}
        		builder = new AlertDialog.Builder(this);
        		dialog = builder.setTitle("Sorry !!")
        				.setIcon(R.drawable.icon)
        				.setCancelable(false)
        				.setMessage(armErrorMessage)
        				.setPositiveButton("Google Play", new GooglePlayClickListener(LicenseCheck.this))
        				.setNeutralButton("FAQ", new FaqClickListener(LicenseCheck.this))
        				.setNegativeButton("Exit", new ExitClickListener(LicenseCheck.this))
        				.setOnKeyListener( new BackKeyListener(LicenseCheck.this) )
        				.create();
    		break;
    		default : 
    			builder = new AlertDialog.Builder(this);
        		dialog = builder.setTitle("ARM 인증 실패")
        				.setIcon(R.drawable.icon)
        				.setCancelable(false)
        				.setMessage(statusMessage)
        				.setNegativeButton("확 인", new ArmRetryClickListener(LicenseCheck.this))
        				.setOnKeyListener( new ArmKeyListener(LicenseCheck.this) )
        				.create();
            break;        	
    	}

    	return dialog;
    }

    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        
    	// Both fields are still null if the activity is destroyed before onStart has run.
    	if (licenseChecker != null) {
    		licenseChecker.onDestroy();
    	}
    	
    	if (progressDialog != null) {
    		progressDialog.dismiss();
    	}
    	
    }
    
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
    	// Indeterminate and non-cancelable, so the user waits until the callback moves on or a
    	// dialog replaces it.
    	progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);

        checkLicense();
        
    }
    
}
