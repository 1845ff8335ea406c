/*
 * Ends the whole process with exit status 0 when the button is clicked; the constructor argument
 * is ignored.
 */
package kr.dradavan.measure;

import android.content.DialogInterface;

class ExitAppListener implements	DialogInterface.OnClickListener  {
    ExitAppListener(HowToUseDialog dialog) {}
    @Override
    public void onClick (DialogInterface dialog, int which) {
        System.exit(0);
    }
}
