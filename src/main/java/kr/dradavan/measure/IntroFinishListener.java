/*
 * Dialog button handler that closes the IntroCheck activity passed to it by calling finish.
 */
package kr.dradavan.measure;

import android.content.DialogInterface;

class IntroFinishListener implements DialogInterface.OnClickListener {
	final IntroCheck intro;

	IntroFinishListener(IntroCheck introCheck) {
		intro = introCheck;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		intro.finish();
	}
}
