/*
 * Click listener that finishes the PrefActivity it was given when it was created.
 */
package kr.dradavan.measure;

import android.view.View;

class PrefFinishListener implements View.OnClickListener {
	final PrefActivity activity;

	PrefFinishListener(PrefActivity prefActivity) {
		activity = prefActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
