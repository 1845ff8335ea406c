/*
 * Dialog button handler that only dismisses the calibration dialog, leaving the angle and
 * preferences unchanged.
 */
package kr.dradavan.measure;

import android.content.DialogInterface;

class CalibrateCancelListener implements DialogInterface.OnClickListener {
	CalibrateCancelListener(CalibrateDialog calibrateDialog) {
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
