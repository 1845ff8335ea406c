/*
 * Handles the calibrate button: it reads the current roll from the dialog's sensor holder and,
 * when the reading lies within 83 to 97 degrees, averages it with the stored calibration angle,
 * saves the result as a string under the "pitch90" preference and sets it as the sensor's pivot
 * angle. Readings outside that range only show a vibrating toast.
 */
package kr.dradavan.measure;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

class CalibratePositiveListener implements DialogInterface.OnClickListener {
	final CalibrateDialog dialog;

	CalibratePositiveListener(CalibrateDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		float rollAngle = this.dialog.sensorHolder.getRollAngle();

		if (rollAngle < 83 || rollAngle > 97) {
			AppUtils.showToastWithVibration(
					this.dialog.context,
					this.dialog.context.getString(R.string.calibrate_no)
							+ " (" + AppUtils.oneDecimalFormat.format(rollAngle) + "˚)",
					Toast.LENGTH_LONG);

		} else {
			// Each press moves the angle halfway toward the reading, e.g. roll 91.5 with stored
			// 89.5 gives 90.5.
			this.dialog.calibrationAngle = (rollAngle + this.dialog.calibrationAngle) / 2.0f;

			Toast.makeText(
					this.dialog.context,
					this.dialog.context.getString(R.string.calibrate_yes)
							+ AppUtils.oneDecimalFormat.format(this.dialog.calibrationAngle) + "˚",
					Toast.LENGTH_SHORT).show();

			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.dialog.context).edit();
			editor.putString("pitch90", "" + this.dialog.calibrationAngle);
			editor.apply();

			this.dialog.sensorHolder.setPivotAngle(this.dialog.calibrationAngle);
		}

		dialogInterface.dismiss();
	}
}
