/*
 * Dismisses whichever dialog was clicked, and prints any IllegalArgumentException from dismiss
 * instead of letting it crash the app.
 */
package kr.dradavan.measure;

import android.content.DialogInterface;

class CloseDialogListener implements	DialogInterface.OnClickListener  {
    CloseDialogListener(HowToUseDialog dialog) {}
    @Override
    public void onClick (DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
