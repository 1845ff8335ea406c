/*
 * Lets the user set pitch90 with a seek bar whose progress counts tenths of a degree above 83.0,
 * kept as a string under "pitch90" in the default SharedPreferences. onCreate reads the stored
 * value, or 89.5 when there is none, places the thumb from it and shows it. Each progress change
 * recomputes pitch90 and refreshes the label. The Save and Close buttons get separate listener
 * classes that are handed this activity.
 */
package kr.dradavan.measure;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the calibrated upright angle pitch90 by hand, from 83.0 to 97.0 in steps of 0.1. Save
 * stores it, Close leaves it.
 */
public class DialogManual extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

	SharedPreferences prefs;
	float pitch90;
	private TextView valueText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_manual);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The angle is stored as a string, so it is parsed here rather than read with getFloat.
		pitch90 = Float.valueOf(prefs.getString("pitch90", "89.5"));

		valueText = findViewById(R.id.manual_value);
		SeekBar seekBar = findViewById(R.id.manual_seekbar);
		seekBar.setOnSeekBarChangeListener(this);
		// This reverses the mapping in onProgressChanged: 89.5 gives round(6.5 × 10) = 65, and
		// rounding absorbs float error such as 64.99.
		seekBar.setProgress(Math.round((pitch90 - 83.0f) * 10));
		showValue();

		findViewById(R.id.manual_save).setOnClickListener(new ManualSaveListener(this));
		findViewById(R.id.manual_close).setOnClickListener(new ManualCloseListener(this));
	}

	private void showValue() {
		valueText.setText(AppUtils.oneDecimalFormat.format(pitch90) + "˚");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 135 gives 83.0 + 13.5 = 96.5. Only the field and label change here; nothing is
		// written to preferences.
		pitch90 = 83.0f + progress / 10.0f;
		showValue();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
