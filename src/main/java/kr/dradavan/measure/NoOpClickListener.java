/*
 * Dialog click handler whose onClick does nothing at all.
 */
package kr.dradavan.measure;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick (DialogInterface dialog, int which) {
        //--- Do nothing ---
    }
}
