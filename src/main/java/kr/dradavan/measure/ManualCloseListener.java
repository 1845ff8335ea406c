/*
 * Finishes the given DialogManual without writing any preferences, unlike ManualSaveListener.
 */
package kr.dradavan.measure;

import android.view.View;

class ManualCloseListener implements View.OnClickListener {
    final DialogManual dialog;

    ManualCloseListener(DialogManual dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick (View v) {
        dialog.finish();
    }
}
