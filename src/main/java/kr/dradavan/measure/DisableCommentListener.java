/*
 * Writes false to the "smartcomment" preference through the editor it is given when a dialog
 * button is clicked; it does not dismiss the dialog itself.
 */
package kr.dradavan.measure;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DisableCommentListener implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor editor;
    DisableCommentListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }
    @Override
    public void onClick (DialogInterface dialog, int which) {
        editor.putBoolean("smartcomment", false);
        editor.apply();
    }
 }
