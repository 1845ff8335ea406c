package kr.dradavan.measure;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class  OpenMarketListener implements DialogInterface.OnClickListener {
    final Context context;
    OpenMarketListener(Context context) {
        this.context = context;
    }
    @Override
    public void onClick (DialogInterface dialog, int which) {
        // If no app can open the store link, the exception is caught.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
