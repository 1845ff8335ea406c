/*
 * Normalizes a decimal text field on focus change: gaining focus turns commas into dots for
 * editing, and losing focus parses the text and rewrites it with AppUtils.looseFormat, or writes
 * "0" if parsing fails.
 */
package kr.dradavan.measure;

import android.view.View;
import android.widget.EditText;

public class FloatFormatListener implements View.OnFocusChangeListener  {

    public FloatFormatListener(DialogTall dialog) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText edit = (EditText) v;
        String text = edit.getText().toString();
        // Empty text counts as "0.0", so an empty field is reformatted as zero when it loses
        // focus.
        if (text.length() == 0) text = "0.0";

        if (hasFocus)  {                                    // in focus
            // Commas become dots so Float.parseFloat can parse, e.g. "1,5" becomes "1.5".
            edit.setText(text.replace(",","."));            // Replace , to .

        } else {                                            // out of focus
            try {
                edit.setText(AppUtils.looseFormat.format(Float.parseFloat(text.replace(",","."))));

            } catch (NumberFormatException e) {
                e.printStackTrace();
                edit.setText("0");                           // Default : 0
            }
        }
    }

}
