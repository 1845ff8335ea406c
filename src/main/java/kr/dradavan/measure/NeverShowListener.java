/*
 * Writes false to the default "visitmeasure" preference so the how-to-use dialog is not shown
 * again, then dismisses the dialog and prints any IllegalArgumentException.
 */
package kr.dradavan.measure;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

//--- Click when for never show again ---
class NeverShowListener implements DialogInterface.OnClickListener {
    final Context context;
    /**
     * Only the context is kept; the HowToUseDialog argument is unused.
     */
    NeverShowListener(HowToUseDialog dialog, Context context) {
        this.context = context;
    }
    @Override
    public void onClick (DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("visitmeasure", false);
        editor.apply();

        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
