/*
 * Returns true for certain keys, marking them handled and keeping them from the dialog's default
 * actions such as cancel on back; every other key returns false and is processed normally.
 */
package kr.dradavan.measure;

import android.content.DialogInterface;
import android.view.KeyEvent;

//--- Consume MENU, SEARCH & BACK keys for the dialog ---
class MenuBackKeyListener implements DialogInterface.OnKeyListener {
    MenuBackKeyListener(IntroCheck check) {}

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
