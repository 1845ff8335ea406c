/*
 * Receives the result of a PNG save on the thread that owns this Handler. PngSaveRunnable sends
 * what 0 after a successful write and -1 after a failure. Every message closes the progress dialog
 * and clears ScreenshotSaver.saving. Only what 0 stores the path, starts a media scan and shows
 * the saved message.
 */
package kr.dradavan.measure;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;

final class CaptureHandler extends Handler {
	/**
	 * May be null; handleMessage checks it before dismissing.
	 */
	final ProgressDialog progressDialog;
	final Location location;
	final String filePath;
	final String fileName;
	final Context context;
	final View view;

	@Override
	public void handleMessage(Message message) {
		try {
			// Dismissal errors are only printed, so the saved-state reset at the end still runs.
			if ((progressDialog != null) && (progressDialog.isShowing())) {
				progressDialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		try {
			switch (message.what) {
			// Success from PngSaveRunnable. Directory and file name are joined with no separator,
			// so dirPath must already end with one.
			case 0:
				SharedPreferences.Editor prefEditorCheck = PreferenceManager.getDefaultSharedPreferences(context).edit();
				prefEditorCheck.putString("capturepath", filePath + fileName);
				prefEditorCheck.apply();
				MediaScanClient mediaScanClient = new MediaScanClient(filePath + fileName, "image/png", null);
				MediaScannerConnection mediaScanner = new MediaScannerConnection(context, mediaScanClient);
				// Must be set before connect(), because the client's connected callback calls
				// scanFile on this field.
				mediaScanClient.scanner = mediaScanner;
				try {
					mediaScanner.connect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				view.getRootView().destroyDrawingCache();

				ScreenshotSaver.showSavedMessage(context, view, context.getString(R.string.capture_done) + "\n" + filePath + fileName);
				break;
			default: {}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			ScreenshotSaver.showMessage(context, view, context.getString(R.string.save_nofile), true);
		}
		// Reached for every message, success or failure, so another capture can start.
		ScreenshotSaver.saving = false;
	}

	CaptureHandler(ProgressDialog dialog, Location currentLocation, String dirPath, String name, Context captureContext, View captureView) {
		progressDialog = dialog;
		location = currentLocation;
		filePath = dirPath;
		fileName = name;
		context = captureContext;
		view = captureView;
	}
}
