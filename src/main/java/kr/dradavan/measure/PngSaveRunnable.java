/*
 * Writes the captured bitmap as a PNG on a worker thread and reports the outcome to the given
 * handler. Success sends 0 and failure sends -1. A Looper is prepared so the failure message can
 * be shown from this thread.
 */
package kr.dradavan.measure;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

final class PngSaveRunnable implements Runnable {
	final File file;
	final Bitmap bitmap;
	final Handler handler;
	final Context context;
	final View view;

	@Override
	public void run() {
		// A thread may prepare only one Looper, so this must run on a thread that does not have
		// one yet.
		Looper.prepare();
		try {
			// The stream is closed even when compress throws.
			try (FileOutputStream fileOutputStream = new FileOutputStream(file.getAbsolutePath())) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			}
			// Sent only after the stream has closed without error.
			handler.sendEmptyMessage(0);
			// Quitting before loop() makes loop() return at once on success.
			Looper.myLooper().quit();
		} catch (Exception e) {
			e.printStackTrace();
			// Triggers CaptureHandler's default branch, which only dismisses the dialog and resets
			// the saving flag.
			handler.sendEmptyMessage(-1);
			ScreenshotSaver.showMessage(context, view, context.getString(R.string.save_nofile), true);
			// The looper runs for a long toast's time (3.5 s) so the failure message shows.
			new Handler(Looper.myLooper()).postDelayed(Looper.myLooper()::quit, 3500);
		}
		// Blocks until one of the quit calls above runs: at once on success, after 3500 ms on
		// failure.
		Looper.loop();
		// Also cleared by CaptureHandler; both paths leave it false.
		ScreenshotSaver.saving = false;
	}

	PngSaveRunnable(File pngFile, Bitmap screenBitmap, Handler captureHandler, Context captureContext, View captureView) {
		file = pngFile;
		bitmap = screenBitmap;
		handler = captureHandler;
		context = captureContext;
		view = captureView;
	}
}
