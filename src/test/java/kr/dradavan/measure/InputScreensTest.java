/*
 * Robolectric tests of the input screens on a landscape 800x480dp configuration, built on
 * MainScreen's launch and sensor helpers. Each test opens DialogManual, DialogTall or PrefActivity
 * from the intent SmartMeasure starts, drives its widgets and asserts what lands in the shared
 * default preferences. It then pauses and resumes SmartMeasure to check that the new values are
 * picked up. The unit tests check that stored heights are converted by 0.3048 when the unit
 * changes.
 */
package kr.dradavan.measure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.preference.ListPreference;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class InputScreensTest extends MainScreen {

	@Test
	public void manualCalibration() {
		// h is 1.5, the unit is 0 (metres) and the second mode is 0, with pitch90 90.0 from
		// returningUser.
		returningUser("1.5", "0", "0");
		start();
		// Menu item 1 sets action_calibrate and starts the manual calibration screen.
		shadowOf(activity).clickMenuItem(1);
		assertTrue(prefs.getBoolean("action_calibrate", false));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		DialogManual manual = Robolectric.buildActivity(DialogManual.class, intent).setup().get();
		SeekBar seekBar = manual.findViewById(R.id.manual_seekbar);
		// pitch90 90.0 gives round((90.0 − 83.0) × 10) = 70.
		assertEquals(70, seekBar.getProgress());
		manual.onProgressChanged(seekBar, 135, true);
		assertEquals("96.5˚", ((android.widget.TextView) manual.findViewById(R.id.manual_value)).getText().toString());
		manual.findViewById(R.id.manual_close).performClick();
		assertTrue(manual.isFinishing());
		// Close leaves the stored 90.0 untouched.
		assertEquals("90.0", prefs.getString("pitch90", ""));

		manual = Robolectric.buildActivity(DialogManual.class, intent).setup().get();
		// seekBar still belongs to the first, finished activity. onProgressChanged ignores its
		// seekBar argument, so the new dialog's pitch90 still becomes 96.5.
		manual.onProgressChanged(seekBar, 135, true);
		manual.findViewById(R.id.manual_save).performClick();
		assertEquals("96.5", prefs.getString("pitch90", ""));
		controller.pause().resume();
		// After resume, the orientation sensor's pivot angle follows the saved pitch90.
		assertEquals(96.5f, activity.orientationSensor.getPivotAngle(), 0.01f);
	}

	@Test
	public void heightInput() {
		returningUser("1.5", "0", "0");
		start();
		draw();
		// A tap near the bottom-left corner of the finder starts the height dialog.
		tap(10, view.getHeight() - 20);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DialogTall.class.getName(), intent.getComponent().getClassName());

		DialogTall dialog = Robolectric.buildActivity(DialogTall.class, intent).setup().get();
		EditText height1 = dialog.findViewById(R.id.height1);
		EditText height2 = dialog.findViewById(R.id.height2);
		assertEquals("1.5", height1.getText().toString());
		height1.setText("1,75");
		height1.getOnFocusChangeListener().onFocusChange(height1, true);
		assertEquals("1.75", height1.getText().toString());
		height2.setText("2.345");
		height2.getOnFocusChangeListener().onFocusChange(height2, false);
		// Losing focus rounds to two decimals, so 2.345 shows as 2.35.
		assertEquals("2.35", height2.getText().toString());
		((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
		dialog.findViewById(R.id.button_ok).performClick();
		assertTrue(dialog.isFinishing());
		assertEquals("1.75", prefs.getString("height1", ""));
		assertEquals("2.35", prefs.getString("height2", ""));
		assertTrue(prefs.getBoolean("addheight2", false));

		controller.pause().resume();
		// h 1.75 plus H 2.35, with addheight2 set, gives the 4.1 total, which the sensor also uses
		// as its distance.
		assertEquals(4.1f, (float) field("totalValue"), 0.001f);
		assertEquals(4.1f, activity.orientationSensor.distance, 0.001f);

		dialog = Robolectric.buildActivity(DialogTall.class, intent).setup().get();
		((EditText) dialog.findViewById(R.id.height1)).setText("");
		// With h emptied, OK saves the previous 1.75 through savedHeight1.
		dialog.findViewById(R.id.button_ok).performClick();
		assertEquals("1.75", prefs.getString("height1", ""));
	}

	@Test
	public void heightRangesPerUnit() {
		// Each row is unit, h, H and the expected toast. Rows with a bad h toast before H is read,
		// and the H rows use an in-range h.
		String[][] cases = {
				{"0", "3", "0", "Range (h) : 0.5 ~ 2.5 m"}, {"0", "0.4", "0", "Range (h) : 0.5 ~ 2.5 m"},
				{"0", "1.5", "1000", "Range (H) : 0.0 ~ 999.9 m"},
				{"1", "9", "0", "Range (h) : 1.0 ~ 8.0 ft"}, {"1", "0.9", "0", "Range (h) : 1.0 ~ 8.0 ft"},
				{"1", "5", "3001", "Range (H) : 0.0 ~ 3000.0 ft"}};
		for (String[] c : cases) {
			// height1 is reset every round, so the check below shows that a rejected entry is
			// never saved.
			prefs.edit().putString("distanceunit", c[0]).putString("height1", "1.5").commit();
			DialogTall dialog = Robolectric.buildActivity(DialogTall.class).setup().get();
			((EditText) dialog.findViewById(R.id.height1)).setText(c[1]);
			((EditText) dialog.findViewById(R.id.height2)).setText(c[2]);
			dialog.findViewById(R.id.button_ok).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			// A range failure leaves the dialog open.
			assertFalse(dialog.isFinishing());
			assertEquals("1.5", prefs.getString("height1", ""));
		}
		// The last round left distanceunit at "1", so this dialog labels its units in feet.
		DialogTall feet = Robolectric.buildActivity(DialogTall.class).setup().get();
		assertEquals("ft", ((android.widget.TextView) feet.findViewById(R.id.unit1)).getText().toString());
	}

	@Test
	public void settingsAndUnitConversionOnReturn() {
		returningUser("1.5", "0", "0");
		start();
		activity.onNavigationItemSelected(activity.drawerView.getMenu().findItem(R.id.drawer_settings));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// SmartMeasure is paused and stopped as if the settings screen covered it.
		controller.pause().stop();

		PrefActivity settings = Robolectric.buildActivity(PrefActivity.class, intent).setup().get();
		ListPreference unit = settings.listPreference;
		assertEquals("m", unit.getSummary().toString());
		// By default islevel is checked and ishorizon is not.
		assertTrue(((android.preference.CheckBoxPreference) settings.findPreference("islevel")).isChecked());
		assertFalse(((android.preference.CheckBoxPreference) settings.findPreference("ishorizon")).isChecked());
		// Calling the listener directly with "1" is accepted; the summary turns to ft and the
		// stored unit to "1".
		assertTrue(unit.getOnPreferenceChangeListener().onPreferenceChange(unit, "1"));
		assertEquals("ft", unit.getSummary().toString());
		assertEquals("1", prefs.getString("distanceunit", ""));
		settings.findViewById(R.id.pref_close).performClick();
		assertTrue(settings.isFinishing());

		// On return, SmartMeasure notices the unit change, shows a toast and converts h from
		// metres to feet: 1.5 / 0.3048 ≈ 4.92.
		controller.restart().resume();
		assertEquals("The unit changed: the heights are converted.", ShadowToast.getTextOfLatestToast());
		assertEquals(1.5f / 0.3048f, Float.parseFloat(prefs.getString("height1", "")), 0.001f);
		assertEquals(1, SmartMeasure.distanceUnit);
	}

	@Test
	public void unitConversionRules() {
		// Starts in feet (unit 1) with h 5.0.
		returningUser("5.0", "1", "0");
		start();
		controller.pause().stop();
		// Unit 2 is neither metres nor feet, so h stays 5.0.
		prefs.edit().putString("distanceunit", "2").commit();
		controller.restart().resume();
		assertEquals("5.0", prefs.getString("height1", ""));
		controller.pause().stop();
		// Switching to metres now converts the stored 5.0 as feet: 5.0 × 0.3048 = 1.524.
		prefs.edit().putString("distanceunit", "0").commit();
		controller.restart().resume();
		assertEquals(5.0f * 0.3048f, Float.parseFloat(prefs.getString("height1", "")), 0.001f);
	}
}
