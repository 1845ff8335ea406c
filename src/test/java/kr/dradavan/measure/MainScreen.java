/*
 * Shared Robolectric fixture for the main-screen tests. Before each test, phone() grants camera
 * permission, adds an accelerometer and a magnetic sensor, and resets the static camera and zoom
 * state, which would otherwise carry over between tests in one JVM. Subclasses seed preferences
 * with returningUser, launch with start, and drive the screen with aim, the tap helpers and the
 * dialog helpers. openCamera plays the surface callbacks that Preview receives, and field reads
 * private MeasureView state by reflection.
 */
package kr.dradavan.measure;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts SmartMeasure as the launcher would after the licence check, on a landscape phone with an
 * accelerometer and a compass, and aims it through sensor events.
 */
abstract class MainScreen {
	/**
	 * Gravity in m/s², the magnitude of every accelerometer reading aim sends.
	 */
	static final float G = 9.81f;

	Application app;
	SharedPreferences prefs;
	SensorManager sensorManager;
	Sensor accelerometer;
	Sensor magnetic;
	ActivityController<SmartMeasure> controller;
	SmartMeasure activity;
	MeasureView view;

	@Before
	public void phone() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		// The compass feature flag lets the app treat the magnetic sensor as a compass.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
		sensorManager = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		shadowOf(sensorManager).addSensor(accelerometer);
		shadowOf(sensorManager).addSensor(magnetic);
		// These fields are static and outlive an activity, so they are reset to keep one test's
		// state out of the next.
		Preview.camera = null;
		MeasureView.zoomLevel = 0;
		MeasureView.zoomMode = false;
	}

	/** Stored settings as a returning user has them: no first run, no start-up dialog. */
	void returningUser(String height1, String unit, String secondMode) {
		// devicewidth, pitch90 and visitmeasure are fixed; only h, unit and second mode vary
		// between callers.
		prefs.edit().putString("devicewidth", "-1.0").putString("pitch90", "90.0").putBoolean("visitmeasure", false)
				.putString("height1", height1).putString("distanceunit", unit).putString("measure2nd", secondMode).commit();
	}

	SmartMeasure start() {
		controller = Robolectric.buildActivity(SmartMeasure.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.finder_measure);
		// Runs main-thread work due within 200 ms, then draws once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		draw();
		return activity;
	}

	/** Opens the camera as the preview's surface does, with zoom up to 10 and frames of 800x480. */
	Camera openCamera() {
		Preview preview = activity.findViewById(R.id.preview_measure);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Calls surfaceCreated directly, which opens the shadow camera and takes the wake lock.
		preview.surfaceCreated(holder);
		Camera.Parameters parameters = Preview.camera.getParameters();
		// Marks zoom as supported with a maximum of 10, so setZoom maps its levels onto 0 to 10.
		parameters.set("zoom-supported", "true");
		parameters.set("max-zoom", "10");
		Preview.camera.setParameters(parameters);
		// surfaceChanged at 800x480 sets the preview size and the finder square: side 320,
		// Rect(240, 80, 560, 400).
		holder.emitSurfaceChanged(ImageFormat.NV21, 800, 480);
		view.resetShutter();
		draw();
		return Preview.camera;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void draw() {
		// Draws onto an off-screen bitmap the size of the view, which runs onDraw without a
		// display.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/**
	 * Holds the phone in landscape with the camera `pitch` degrees up from straight down, turned
	 * `turn` degrees about the vertical and tilted `tilt` degrees sideways, for enough readings to
	 * fill the smoothing filters.
	 */
	void aim(double pitch, double turn, double tilt) {
		double a = Math.toRadians(pitch), t = Math.toRadians(tilt), p = Math.toRadians(turn);
		// Gravity direction in device axes: pitch 0 gives (0, 0, 1), lying with the camera down,
		// and pitch 90 gives (1, 0, 0), upright in landscape. Tilt shifts weight onto y.
		float[] up = {(float) (Math.sin(a) * Math.cos(t)), (float) Math.sin(t), (float) (Math.cos(a) * Math.cos(t))};
		// A 20 µT horizontal field turned by `turn` within the plane perpendicular to up (its dot
		// product with up is zero when tilt is 0), plus 40 µT pointing down against up, as a real
		// field dips.
		float[] field = {(float) (20 * Math.sin(p) * Math.cos(a) - 40 * up[0]), (float) (20 * Math.cos(p) - 40 * up[1]),
				(float) (-20 * Math.sin(p) * Math.sin(a) - 40 * up[2])};
		for (int i = 0; i < 6; i++) {
			send(accelerometer, G * up[0], G * up[1], G * up[2]);
			send(magnetic, field);
		}
	}

	void send(Sensor sensor, float... values) {
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
	}

	void tap(float x, float y) {
		// Only ACTION_DOWN is sent, with no UP; idle then runs whatever the touch posted.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		idle();
	}

	void tapShutter() {
		// Targets derive from the view size: on an 800x480 view the shutter tap lands at (680,
		// 380) and the mode tap at (120, 288).
		tap(view.getWidth() * 3 / 4 + view.getHeight() / 6, view.getHeight() - 100);
	}

	void tapModeButton() {
		tap(view.getWidth() / 4 - view.getHeight() / 6, view.getHeight() * 3 / 5);
	}

	static void clickLatestDialog(int button) {
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	/** The shown dialog one of whose texts starts with the given text. */
	static android.app.AlertDialog dialogWith(String text) {
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Walks each showing dialog's view tree and returns the first match, or null when
			// nothing matches.
			if (dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text)) return (android.app.AlertDialog) dialog;
		}
		return null;
	}

	private static boolean hasText(android.view.View view, String text) {
		// A match is a prefix of any TextView's text. Buttons are TextViews, so button labels
		// count too.
		if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString().startsWith(text);
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	<T> T field(String name) {
		// The caller's expected type drives an unchecked cast, so a wrong type fails where the
		// value is used.
		return ReflectionHelpers.getField(view, name);
	}
}
