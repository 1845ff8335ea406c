/*
 * Dismisses the clicked dialog, and prints any IllegalArgumentException from dismiss rather than
 * rethrowing it.
 */
package kr.dradavan.measure;

import android.content.DialogInterface;

class DismissDialogListener implements	DialogInterface.OnClickListener  {
    /**
     * The dialog argument is not stored; onClick acts only on the dialog it receives.
     */
    DismissDialogListener(HowToUseDialog dialog) {}
    @Override
    public void onClick (DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
