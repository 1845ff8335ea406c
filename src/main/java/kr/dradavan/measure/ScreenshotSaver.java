package kr.dradavan.measure;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public class ScreenshotSaver {

	/**
	 * Set to true just before the save thread starts; while it is true, saveScreenshot returns
	 * false at once without touching storage.
	 */
	static boolean saving;

	/**
	 * Capture the current screen of the view and save it as a PNG file under "/smart-tools/".
	 * The PNG is written on a background thread.
	 *
	 * @param context  the context
	 * @param capture  view whose root view is captured
	 * @param prefix   name prefix of the saved PNG
	 * @return      {@code true} saving started, {@code false} saving failed
	 */
	public static boolean saveScreenshot(Context context, View capture, String prefix) {

		// guard the duplicate run
		if (saving || context == null || capture == null) return false;

		String dirPath = "";
		String fileName = "";
		File pngFile;
		ProgressDialog dialog = null;

		// 1. check the external storage
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			showMessage(context, capture, context.getString(R.string.save_unmounted), true);
			return false;
		}

		// 2. check folder
		dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() +"/smart-tools/";
		File fileFolder = new File(dirPath);
		if (!fileFolder.isDirectory()) { //no folder
			if (!fileFolder.mkdirs()) { //no creating folder
				showMessage(context, capture, context.getString(R.string.save_nofolder), true);
				return false;
			}
		}

		// 3. file name with date and time
		String timeString = DateFormat.format("yyyyMMdd_kkmmss", System.currentTimeMillis()).toString();
		fileName = prefix +"_"+ timeString +".png";

		// 4. target file
		pngFile = new File(dirPath + fileName);

		Bitmap screen = null;
		// 5. Get the current screen of the root view as Bitmap
		capture.getRootView().buildDrawingCache();
		// The watermark is drawn straight into this drawing-cache bitmap, and the thread saves
		// this same bitmap object.
		screen = capture.getRootView().getDrawingCache();
		
		// 6. watermark on top
		try {
			float density = context.getResources().getDisplayMetrics().density;
			String timeStamp = AppUtils.formatTime(context);

			Canvas canvas = new Canvas(screen);
			Paint txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			txtPaint.setColor(Color.LTGRAY);

			// Scaled by screen density, e.g. density 2.0 gives 30 px text.
			int txtSize = (int) (15 * density);
			txtPaint.setTextSize(txtSize);
			txtPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

			if (timeStamp != null) {
				Rect bounds = new Rect();
				txtPaint.getTextBounds(timeStamp, 0, timeStamp.length(), bounds);

				int x =  (screen.getWidth() - bounds.width()) / 2;		// Center
				// This is the text baseline. With density 2.0, (int)3.2 = 3, so the baseline sits
				// 2 px below the text height.
				int y = bounds.height() + (int)(1.6f * density) - 1;		// Top
				canvas.drawText(timeStamp, x, y, txtPaint);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		// 7. show the progress dialog
		if (!((AppCompatActivity) context).isFinishing()) {
			dialog = ProgressDialog.show(context, "", context.getString(R.string.waiting), true, true);
		}
		// 8. make the handler for message when finishing the thread
		final CaptureHandler handler = new CaptureHandler(dialog, null, dirPath, fileName, context, capture);

		// 9. delete same name file
		if (pngFile.exists()) pngFile.delete();

		// 10. make the thread (use final class for using handler)
		Thread saveThread = new Thread(new PngSaveRunnable(pngFile, screen, handler, context,capture));

		// 11. start the thread for compressing the image
		saving = true;
		saveThread.start();

		// True only means the save thread was started, not that the file has been written.
		return true;
	}

	public static boolean isStorageMounted() {
		boolean canWrite = false;
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				canWrite = true;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return canWrite;
	}

	/**
	 * Tells where the capture was saved, without vibration.
	 */
	static void showSavedMessage(Context context, View capture, String message) {
		showMessage(context, capture, message, false);
	}

	/**
	 * Uses a Toast when notifications are allowed, otherwise a Snackbar on capture with line
	 * breaks turned into two spaces. Any RuntimeException, including unboxing a null vibration, is
	 * swallowed.
	 */
	static void showMessage(Context context, View capture, String message, Boolean vibration) {
		try {
			if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			} else {
				Snackbar.make(capture, message.replace("\n","  "), Snackbar.LENGTH_LONG).show();
			}

			if (vibration) {
				// VibrationEffect exists from API 26; older devices use the millisecond overload.
				// Both vibrate for 150 ms.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
				} else {
					((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
				}
			}
		}	catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
