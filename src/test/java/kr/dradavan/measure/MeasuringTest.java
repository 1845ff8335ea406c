/*
 * Robolectric tests of the measuring flow at the same landscape size, using MainScreen's helpers
 * to seed a returning user, feed orientation through aim() and tap the shutter. A full height,
 * width or area measurement moves OrientationSensor.orientationIndex from 0 to 1 on the shutter,
 * to 2 on the mode button and to 3 on the shutter, and one more tap returns it to 0. Readings and
 * labels are read by name through field(). Other tests call the view's update methods directly to
 * check unit formatting, and cover zoom, level zero, calibration, sounds and the release of the
 * sensors when no compass readings arrive.
 */
package kr.dradavan.measure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class MeasuringTest extends MainScreen {

	@Test
	public void height() {
		// As these tests use returningUser, its arguments are the stored height, the unit (0 m, 1
		// ft, 2 yd) and the mode (0 height, 1 width, 2 area).
		returningUser("1.5", "0", "0");
		start();
		// 800 × 480 × 3 / 2 bytes is the size of an NV21 preview frame; feeding one gives the
		// screen a picture to keep as previewImage later.
		shadowOf(openCamera()).invokePreviewCallback(new byte[800 * 480 * 3 / 2]);
		aim(45, 0, 0);
		// At a height of 1.5 m, a 45° aim reads a ground distance of 1.5 × tan 45° = 1.5 m.
		assertEquals("1.5", field("distanceText"));
		tapShutter();
		assertEquals(1, OrientationSensor.orientationIndex);
		tapModeButton();
		assertEquals(2, OrientationSensor.orientationIndex);
		aim(135, 0, 0);
		// 135° is 45° above level, so the top adds 1.5 × tan 45° to the 1.5 m height, which gives
		// 3.0.
		assertEquals("3.0", field("valueText"));
		tapShutter();
		assertEquals(3, OrientationSensor.orientationIndex);
		assertNotNull(field("previewImage"));
		tapShutter();
		assertEquals(0, OrientationSensor.orientationIndex);
	}

	@Test
	public void width() {
		returningUser("2.0", "0", "1");
		start();
		aim(45, 0, 0);
		tapShutter();
		tapModeButton();
		aim(45, 90, 0);
		assertEquals("Distance (m)", field("distanceLabel"));
		assertEquals("2.0", field("distanceText"));
		// Two points 2.0 m away and 90° apart in azimuth are 2.0 × √2 ≈ 2.83 m apart, shown as
		// 2.8.
		assertEquals("2.8", field("valueText"));
		tapShutter();
		assertEquals(3, OrientationSensor.orientationIndex);
	}

	@Test
	public void area() {
		returningUser("2.0", "0", "2");
		start();
		aim(45, 0, 0);
		tapShutter();
		tapModeButton();
		aim(45, 90, 0);
		assertEquals("Area (m\u00B2)", field("areaLabel"));
		// 4.0 equals the product of the two 2.0 m distances.
		assertEquals("4.0", field("valueText"));
		tapShutter();
		assertEquals(3, OrientationSensor.orientationIndex);
	}

	@Test
	public void drawerHeaderRowSwitchesMode() {
		returningUser("1.5", "0", "0");
		start();
		View header = activity.drawerView.getHeaderView(0);
		// Tapping the drawer header's row 1 stores it as measure2nd and switches the sensor to
		// that view mode with its listener registered. It also greys that row (0xFFBDBDBD, against
		// 0xFFEEEEEE for the others) and plays tick3.
		header.findViewById(R.id.layout_1).performClick();
		assertEquals("1", prefs.getString("measure2nd", ""));
		assertEquals(1, activity.orientationSensor.viewMode);
		assertTrue(shadowOf(sensorManager).hasListener(activity.orientationSensor.sensorListener));
		assertEquals(0xFFBDBDBD, ((android.graphics.drawable.ColorDrawable) header.findViewById(R.id.layout_1).getBackground()).getColor());
		assertEquals(0xFFEEEEEE, ((android.graphics.drawable.ColorDrawable) header.findViewById(R.id.layout_0).getBackground()).getColor());
		assertTrue(shadowOf(activity.soundHelper.soundPool).wasResourcePlayed(R.raw.tick3));
	}

	@Test
	public void readingsFollowTheUnit() {
		returningUser("4.5", "1", "0");
		start();
		aim(45, 0, 0);
		assertEquals("Distance (ft)", field("distanceLabel"));
		// In feet the stored 4.5 shows as a whole number and a fraction sign; in yards the same
		// 4.5 reads 1 ½, a third as much.
		assertEquals("4 \u00BD", field("distanceText"));
		controller.pause().stop().destroy();

		returningUser("4.5", "2", "0");
		start();
		aim(45, 0, 0);
		assertEquals("Distance (yd)", field("distanceLabel"));
		assertEquals("1 \u00BD", field("distanceText"));
	}

	@Test
	public void unitFormatting() {
		returningUser("1.5", "1", "0");
		start();
		// Feet are shown to the nearest quarter (12.3 gives 12 ¼). 2.97 rounds to a whole 3 with
		// no fraction, and 0.5 leaves the whole part blank.
		view.updateReading(0, 45, 0, 12.3f);
		assertEquals("12 \u00BC", field("distanceText"));
		view.updateReading(0, 45, 0, 2.97f);
		assertEquals("3", field("distanceText"));
		view.updateReading(0, 45, 0, 0.5f);
		assertEquals(" \u00BD", field("distanceText"));
		// 600 ft switches the label to yards (600 / 3 = 200.0), and 5280 ft switches it to miles.
		view.updateReading(0, 45, 0, 600f);
		assertEquals("Distance (yd)", field("distanceLabel"));
		assertEquals("200.0", field("distanceText"));
		view.updateReading(0, 45, 0, 5280f);
		assertEquals("Distance (mile)", field("distanceLabel"));
		// Heights keep their sign (-2 ½) and drop the fraction at 150, and an aim of 175° reads
		// MAX.
		view.updateHeight(0, 45, 0, -2.5f);
		assertEquals("-2 \u00BD", field("valueText"));
		view.updateHeight(0, 45, 0, 150f);
		assertEquals("150", field("valueText"));
		view.updateHeight(0, 175, 0, 1f);
		assertEquals("MAX", field("valueText"));

		// distanceUnit is static, so setting it turns the next readings metric with no restart.
		// 600 m then shows as 0.60 km, and 25,000 m² shows as 25,000 / 1,000,000 = 0.025 km².
		SmartMeasure.distanceUnit = 0;
		view.updateReading(0, 45, 0, 600f);
		assertEquals("Distance (km)", field("distanceLabel"));
		assertEquals("0.60", field("distanceText"));
		view.updateArea(0, 45, 0, 10f, 25_000f);
		assertEquals("Area (km\u00B2)", field("areaLabel"));
		assertEquals("0.025", field("valueText"));
	}

	@Test
	public void shutterRefusesTiltAndMissingTarget() {
		returningUser("1.5", "0", "0");
		start();
		// A roll of 20° is refused with a toast and a vibration, and the index stays at 0.
		aim(45, 0, 20);
		tapShutter();
		assertEquals(0, OrientationSensor.orientationIndex);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Hold the phone level ("));
		assertTrue(shadowOf((Vibrator) app.getSystemService(Vibrator.class)).isVibrating());

		// At 95°, past level, there is no ground point, so the distance reads MAX and the shutter
		// refuses.
		aim(95, 0, 0);
		assertEquals("MAX", field("distanceText"));
		tapShutter();
		assertEquals(0, OrientationSensor.orientationIndex);
		assertEquals("No distance: aim at the ground.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void calibration() {
		returningUser("1.5", "0", "0");
		start();
		// Calibrating near upright stores a new pitch90 (about 92 from a 94° aim), and the
		// sensor's pivot angle follows at once. The later 45° attempt is not upright, so the
		// stored value is kept.
		aim(94, 0, 0);
		activity.onNavigationItemSelected(activity.drawerView.getMenu().findItem(R.id.drawer_calibrate));
		clickLatestDialog(android.content.DialogInterface.BUTTON_POSITIVE);
		assertEquals(92f, Float.parseFloat(prefs.getString("pitch90", "")), 0.1f);
		assertEquals(92f, activity.orientationSensor.getPivotAngle(), 0.1f);

		aim(45, 0, 0);
		activity.onNavigationItemSelected(activity.drawerView.getMenu().findItem(R.id.drawer_calibrate));
		clickLatestDialog(android.content.DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not upright, nothing stored"));
		assertEquals(92f, Float.parseFloat(prefs.getString("pitch90", "")), 0.1f);
	}

	@Test
	public void zoomStepsTheCamera() {
		returningUser("1.5", "0", "0");
		start();
		Camera camera = openCamera();
		// A tap in the focus frame's centre turns zoom mode on, and a tap near its top steps
		// zoomLevel to 1, which the camera gets as zoom 2.
		Rect frame = field("rectFocus");
		tap(frame.centerX(), frame.centerY());
		assertTrue(MeasureView.zoomMode);
		tap(frame.centerX() + 10, frame.top + 10);
		assertEquals(1, MeasureView.zoomLevel);
		assertEquals(2, camera.getParameters().getZoom());
		// Volume-up steps once more, to zoom 4. Five more presses go past the cap, so the level
		// stops at AppUtils.defaultLimit and the camera stays at zoom 10.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(4, camera.getParameters().getZoom());
		for (int i = 0; i < 5; i++) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		}
		assertEquals(AppUtils.defaultLimit, MeasureView.zoomLevel);
		assertEquals(10, camera.getParameters().getZoom());
	}

	@Test
	public void longPressOnLevelGaugeSetsRollZero() {
		returningUser("1.5", "0", "0");
		start();
		Rect frame = field("rectFocus");
		aim(45, 0, 5);
		// The roll is read before the long press, which stores it as rollzero_measure. At 25° the
		// press is refused and the earlier value stays.
		float tilt = this.<float[]>field("tiltAngles")[0];
		// 5 px above the bottom edge of the focus frame is where the level gauge is hit.
		longPress(frame.centerX(), frame.bottom - 5);
		assertEquals(tilt, Float.parseFloat(prefs.getString("rollzero_measure", "")), 0.01f);

		aim(45, 0, 25);
		longPress(frame.centerX(), frame.bottom - 5);
		assertEquals("Too tilted to set the level zero.", ShadowToast.getTextOfLatestToast());
		assertEquals(tilt, Float.parseFloat(prefs.getString("rollzero_measure", "")), 0.01f);
	}

	@Test
	public void soundsFollowTheSetting() {
		returningUser("1.5", "0", "0");
		start();
		aim(45, 0, 0);
		tapShutter();
		assertTrue(shadowOf(activity.soundHelper.soundPool).wasResourcePlayed(R.raw.chak));
		controller.pause().stop().destroy();

		// With iseffectmeasure false, the restarted screen plays no shutter sound.
		prefs.edit().putBoolean("iseffectmeasure", false).commit();
		start();
		aim(45, 0, 0);
		tapShutter();
		assertFalse(shadowOf(activity.soundHelper.soundPool).wasResourcePlayed(R.raw.chak));
	}

	@Test
	public void missingCompassReleasesTheSensors() throws InterruptedException {
		returningUser("1.5", "0", "0");
		start();
		// After 2.6 s of wall-clock time, 251 accelerometer readings with no magnetic readings
		// make the screen stop its sensors and say so.
		Thread.sleep(2600);
		for (int i = 0; i < 251; i++) send(accelerometer, 0, 0, G);
		assertEquals("No compass readings: the sensors are stopped.", ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf(sensorManager).hasListener(activity.orientationSensor.sensorListener));
	}

	/**
	 * One second of looper time between down and up is longer than the system's long-press
	 * timeout, so the long press fires before the finger lifts.
	 */
	private void longPress(float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}
}
