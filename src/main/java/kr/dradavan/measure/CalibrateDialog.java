/*
 * Builds the calibration alert dialog: a scrollable row holding an instruction image and text that
 * shows the current calibration angle, plus calibrate and cancel buttons. The caller must set the
 * sensor holder before the calibrate button is pressed, because CalibratePositiveListener reads
 * the roll from sensorHolder and writes the averaged result back into calibrationAngle.
 */
package kr.dradavan.measure;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class CalibrateDialog {

	Context context;
	/**
	 * Same default as OrientationSensor's pivotAngle; shown to one decimal in the dialog text.
	 */
	float calibrationAngle = 89.5f;
	OrientationSensor sensorHolder;

	public CalibrateDialog(Context context) {
		this.context = context;
	}

	public Dialog createDialog() {
		ScrollView scrollView = new ScrollView(this.context);
		LinearLayout layParent = new LinearLayout(this.context);
		scrollView.addView(layParent);

		layParent.setOrientation(LinearLayout.HORIZONTAL);
		layParent.setPadding(10, 10, 10, 10);

		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setView(scrollView);
		builder.setIcon(R.drawable.drawer_calibrate);
		builder.setTitle(R.string.calibrate_label);

		ImageView image = new ImageView(this.context);
		image.setImageResource(R.drawable.step_calibrate);
		layParent.addView(image);

		TextView title = new TextView(this.context);
		title.setTextSize(15);
		// The text is built once in createDialog, so later setCalibrationAngle calls do not change
		// a dialog that was already created.
		title.setText(this.context.getString(R.string.calibrate_current) + AppUtils.oneDecimalFormat.format(this.calibrationAngle) + "˚"
				+ "\n\n" + this.context.getString(R.string.calibrate_msg));
		layParent.addView(title);

		builder.setPositiveButton(R.string.calibrate, new CalibratePositiveListener(this));
		builder.setNegativeButton(R.string.cancel, new CalibrateCancelListener(this));

		return builder.create();
	}

	public void setCalibrationAngle(float passedAngle) {
		this.calibrationAngle = passedAngle;
	}

	public void setSensorHolder(OrientationSensor holder) {
		this.sensorHolder = holder;
	}
}
