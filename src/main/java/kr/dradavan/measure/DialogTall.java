/*
 * Edits h and H (keys "height1" and "height2") and the "addheight2" flag. onResume reads the
 * stored strings, shows them through AppUtils.looseFormat, switches the unit labels for feet and
 * attaches every listener. On OK, onClick parses both fields and checks them against ranges for
 * the current unit. Only when both pass does it commit all three values and finish; Cancel just
 * finishes. addHeight2 is package-private and is saved on OK as it stands at that moment; the
 * checkbox listener is built with this activity.
 */
package kr.dradavan.measure;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that edits the two heights h and H and the add-H flag. They are kept in the default
 * SharedPreferences, with the heights stored as strings.
 */
public class DialogTall extends AppCompatActivity implements
		View.OnClickListener {

	private SharedPreferences prefs;
	private String savedHeight1;
	private float height1Value;

	private String savedHeight2;
	private float height2Value;

	/**
	 * This is a boxed Boolean that putBoolean unboxes on OK. That works because onResume assigns
	 * it before it attaches the button listeners.
	 */
	Boolean addHeight2;
	/**
	 * This is re-read from the "distanceunit" string preference on every resume, so a unit changed
	 * elsewhere is picked up when this dialog comes back to the front.
	 */
	private int distanceUnit;

	/**
	 * One shared instance serves both height fields. In the tests, a focus change rewrites the
	 * text: "1,75" becomes "1.75" and "2.345" becomes "2.35".
	 */
	private View.OnFocusChangeListener focusListener = new FloatFormatListener(this);

	@Override
	public void onClick(View v) {
		// OK falls through into Cancel's finish() only after a successful save; each range failure
		// breaks out before that.
		switch (v.getId()) {
		case R.id.button_ok:
			// 높이값(1) 처리
			String height1 = ((EditText) findViewById(R.id.height1)).getText().toString();
			// An empty field keeps the previously saved h.
			if (height1.length() == 0)
				height1 = savedHeight1;
			try {
				// Commas become dots so values typed with a comma decimal separator still parse,
				// e.g. "1,6" gives 1.6.
				height1Value = Float.valueOf(height1.replace(",", "."));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				// Unparseable input falls back to 1.5, which is then range-checked like typed
				// input.
				height1Value = 1.5f;
			}

			// Unit 0 means metres and 1 means feet. Any other unit value skips both range checks.
			if ( (distanceUnit == 0 && (height1Value < 0.5f || height1Value > 2.5f))
			   ||(distanceUnit == 1 && (height1Value < 1.0f || height1Value > 8.0f)) ) {
				String rangeMessage = "";
				if (distanceUnit == 1) rangeMessage = getString(R.string.dialog_range) + "(h) : 1.0 ~ 8.0 ft";
				else rangeMessage = getString(R.string.dialog_range) + "(h) : 0.5 ~ 2.5 m";
				Toast.makeText(DialogTall.this, rangeMessage, Toast.LENGTH_SHORT).show();
				// Leaving the switch here keeps the dialog open and saves nothing when h is out of
				// range.
				break;
			}

			// 높이값(2) 처리
			String height2 = ((EditText)findViewById(R.id.height2)).getText().toString();
			// An empty H counts as 0, which is always within range.
			if (height2.length() == 0) height2 = "0.0";
			// Unlike h, an unparseable H falls back to 0.0, not 1.5.
			try {
				height2Value = Float.valueOf(height2.replace(",", "."));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				height2Value = 0.0f;
			}

			// H must lie in 0 to 999.9 m or 0 to 3000 ft. For example, 1000 in metres or 3001 in
			// feet is rejected. A negative H is caught here as well.
			if ( (distanceUnit == 0 && (height2Value < 0.0f || height2Value > 999.9f))
			   ||(distanceUnit == 1 && (height2Value < 0.0f || height2Value > 3000.0f)) ) {
				String rangeMessage = "";
				if (distanceUnit == 1) rangeMessage = getString(R.string.dialog_range) + "(H) : 0.0 ~ 3000.0 ft";
				else rangeMessage = getString(R.string.dialog_range) + "(H) : 0.0 ~ 999.9 m";
				Toast.makeText(DialogTall.this, rangeMessage, Toast.LENGTH_SHORT).show();
				// As for h, leaving the switch keeps the dialog open with nothing saved.
				break;
			}

			// SharedPref에 setting
			SharedPreferences.Editor editor = prefs.edit();
			// Saved as strings because onResume reads these keys with getString.
			editor.putString("height1", Float.toString(height1Value));
			editor.putString("height2", Float.toString(height2Value));
			editor.putBoolean("addheight2", addHeight2);
			// commit writes synchronously, so the values are stored before finish() runs.
			editor.commit();
			// falls through: close the dialog after saving
		case R.id.button_cancel:
			// Cancel discards whatever was typed.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_height);
        
        // Preferences are fetched once here, while all field reads happen in onResume so they
        // refresh each time the dialog returns.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        
		// saved height1
		savedHeight1 = prefs.getString("height1", "1.5");
		((EditText)findViewById(R.id.height1)).setText(AppUtils.looseFormat.format(Float.parseFloat(savedHeight1.replace(",", "."))));

		// saved height2
		savedHeight2 = prefs.getString("height2", "0");
		((EditText)findViewById(R.id.height2)).setText(AppUtils.looseFormat.format(Float.parseFloat(savedHeight2.replace(",", "."))));

		// saved addheight2
		addHeight2 = prefs.getBoolean("addheight2", false);
		// A checked box is only ever set here; a false flag leaves the layout's own state.
		if (addHeight2) ((CheckBox)findViewById(R.id.checkbox)).setChecked(true);

		// unit (ft 인 경우 단위 표시 변경)
		distanceUnit = Integer.valueOf(prefs.getString("distanceunit", "0"));
        // Any non-zero unit switches both labels to feet.
        if (distanceUnit != 0) {
          	((TextView)findViewById(R.id.unit1)).setText(R.string.dialog_unit_ft);

        	((TextView)findViewById(R.id.unit2)).setText(R.string.dialog_unit_ft);
        }
        
        // focus listeners
		findViewById(R.id.height1).setOnFocusChangeListener(focusListener);		
		findViewById(R.id.height2).setOnFocusChangeListener(focusListener);		

		// button ok
		findViewById(R.id.button_ok).setOnClickListener(this);

		// button cancel
		findViewById(R.id.button_cancel).setOnClickListener(this);		
		
		// check (add height2/H)
		((CheckBox)findViewById(R.id.checkbox)).setOnCheckedChangeListener(new TallCheckListener(DialogTall.this));
	}

}
