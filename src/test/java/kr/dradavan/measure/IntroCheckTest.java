/*
 * Robolectric tests of the licence screen started as the app launcher starts it. In this
 * environment the check is refused, so each test finds the refusal dialog and presses its buttons
 * or keys. It then checks which activity was started and whether the screen finishes. click idles
 * the main looper so that work posted by a button runs before the assertions.
 */
package kr.dradavan.measure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntroCheckTest {

	private IntroCheck launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Confirms that the manifest makes IntroCheck the launch activity.
		assertEquals(IntroCheck.class.getName(), launcher.getComponent().getClassName());
		// setup runs create, start and resume, so onStart shows the progress dialog and begins the
		// check.
		return Robolectric.buildActivity(IntroCheck.class, launcher).setup().get();
	}

	private static AlertDialog refusal() {
		// The latest dialog is the refusal; the progress dialog was shown before it.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Sorry !!", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void refusedLicenceShowsTheDialogAndFaqOpensHelp() {
		IntroCheck intro = launch();
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
		AlertDialog dialog = refusal();
		// This is the not-licensed text, so lastResponseCode was not the connection code.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("This app is not licensed."));
		// Nothing is started before a button is pressed.
		assertNull(shadowOf(intro).peekNextStartedActivity());

		// FAQ starts a view intent on the help page and finishes the screen.
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		Intent help = shadowOf(intro).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("http://blog.example/2012/05/instructions-on-googles-license-problem.html", help.getDataString());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void storeAndExitButtons() {
		IntroCheck intro = launch();
		click(refusal(), DialogInterface.BUTTON_POSITIVE);
		// The store button starts a view of this app's store page.
		assertEquals("market://details?id=kr.dradavan.measure", shadowOf(intro).getNextStartedActivity().getDataString());

		// With no app for the store link, the button does not crash the check.
		launch();
		// From here on, starting an activity with no handler throws, as on a device with no store
		// app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Reaching the next line without an exception shows the button copes with the missing
		// handler.
		click(refusal(), DialogInterface.BUTTON_POSITIVE);

		intro = launch();
		// Exit finishes the screen without starting anything.
		click(refusal(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(intro.isFinishing());
		assertNull(shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void menuSearchAndBackAreSwallowed() {
		IntroCheck intro = launch();
		AlertDialog dialog = refusal();
		// Each key is sent down and then up; the dialog's key listener consumes both.
		for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SEARCH}) {
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Neither the dialog nor the screen closes.
		assertTrue(dialog.isShowing());
		assertFalse(intro.isFinishing());
	}
}
