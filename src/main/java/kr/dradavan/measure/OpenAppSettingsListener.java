/*
 * Opens the system app-details settings page for a fixed package when the view is clicked. If no
 * activity can handle that intent, the exception is printed and nothing else happens.
 */
package kr.dradavan.measure;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

final class OpenAppSettingsListener implements View.OnClickListener {
    /**
     * The context is used only to launch the settings intent.
     */
    final Context context;

    OpenAppSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick (View v) {
        try {
            // The package is fixed as kr.dradavan.measure, regardless of which package the context
            // belongs to.
            Intent setting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:kr.dradavan.measure"));
            context.startActivity(setting);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
