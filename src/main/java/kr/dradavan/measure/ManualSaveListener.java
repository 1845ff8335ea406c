/*
 * Saves the dialog's current pitch90 as a string preference under "pitch90", then finishes the
 * dialog; anything reading it must parse the string back to a float.
 */
package kr.dradavan.measure;

import android.content.SharedPreferences;
import android.view.View;

class ManualSaveListener implements View.OnClickListener {
    final DialogManual dialog;

    ManualSaveListener(DialogManual dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick (View v) {
        SharedPreferences.Editor editor = dialog.prefs.edit(); //set user selection
        editor.putString("pitch90", Float.toString(dialog.pitch90));
        editor.apply();
        dialog.finish();
    }
}
