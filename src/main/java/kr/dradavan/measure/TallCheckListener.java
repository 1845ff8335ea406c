/*
 * Copies the checkbox state into DialogTall's addHeight2 field on each change, and does nothing
 * else.
 */
package kr.dradavan.measure;

import android.widget.CompoundButton;

class TallCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DialogTall dialog;

    TallCheckListener(DialogTall dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
        dialog.addHeight2 = isChecked;
    }
}
