/*
 * Opens a fixed web page with a view intent, then finishes the IntroCheck activity. finish still
 * runs when no browser is available, because the ActivityNotFoundException is caught before it.
 */
package kr.dradavan.measure;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenBlogListener implements DialogInterface.OnClickListener {
    final IntroCheck activity;

    OpenBlogListener(IntroCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/2012/05/instructions-on-googles-license-problem.html")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        activity.finish();
    }
}
