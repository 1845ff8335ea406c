/*
 * Dialog button handler that chains two others, passing each the same dialog and button.
 * DisableCommentListener gets the shared editor first, then OpenMarketListener gets the context.
 * Because of that order, the preference change has already been handed over even if opening the
 * store fails.
 */
package kr.dradavan.measure;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * OK on the rating prompt: opens this app's store page and stops the prompt for good.
 */
final class RateAppListener implements DialogInterface.OnClickListener {
    final Context context;
    final SharedPreferences.Editor editor;

    RateAppListener(Context context, SharedPreferences.Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
        new DisableCommentListener(editor).onClick(dialog, which);
        new OpenMarketListener(context).onClick(dialog, which);
    }
}
