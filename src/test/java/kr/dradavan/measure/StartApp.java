/*
 * Sets up the chosen activity and idles its main looper. It then writes to standard output the
 * visible toolbar and drawer menu titles, the drawer header's texts, every visible text in the
 * window and those of each dialog still showing. Last, it draws the window into
 * target/<Activity>.png. The menu and text helpers only read the view tree.
 */
package kr.dradavan.measure;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric and prints what its screen shows (README): the manifest's
 * launcher, or the activity named by -Dstart=, with the camera allowed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String name = System.getProperty("start", "");
		Intent intent;
		// An empty property falls back to the launch intent a user would get. A named activity
		// gets CAMERA granted first and is looked up by its simple name in this package.
		if (name.isEmpty()) {
			intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		} else {
			shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
			intent = new Intent(app, Class.forName("kr.dradavan.measure." + name));
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start, post-create, resume and visible. The
		// idle that follows runs work it posted, such as dialogs shown at start.
		Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== " + activityClass.getSimpleName());
		Toolbar toolbar = activity.findViewById(R.id.toolbar);
		if (toolbar != null) print("toolbar items", toolbar.getMenu());
		NavigationView drawer = activity.findViewById(R.id.drawer_view);
		if (drawer != null) {
			print("drawer items", drawer.getMenu());
			System.out.println("drawer header: " + texts(drawer.getHeaderView(0)));
		}
		System.out.println("screen texts: " + texts(activity.getWindow().getDecorView()));
		// getShownDialogs() also lists dialogs dismissed since, hence the isShowing() check.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
		}

		View root = activity.getWindow().getDecorView();
		// A window without size is skipped, since Bitmap.createBitmap rejects a zero width or
		// height.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The path is relative to the working directory, and target/ must already exist there.
			String file = "target/" + activityClass.getSimpleName() + ".png";
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("window drawn to " + file);
		}
	}

	private static void print(String label, Menu menu) {
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < menu.size(); i++) {
			// Hidden items are left out, so the line matches what the menu shows.
			if (menu.getItem(i).isVisible()) items.append(" [").append(menu.getItem(i).getTitle()).append(']');
		}
		System.out.println(label + ":" + items);
	}

	private static String texts(View view) {
		// A view that is not VISIBLE hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) return "";
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// TextViews, buttons among them, end the walk. Empty text adds nothing, and newlines
			// become spaces to keep each report on one line.
			return text.length() == 0 ? "" : " [" + text.toString().replace('\n', ' ') + "]";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}
}
