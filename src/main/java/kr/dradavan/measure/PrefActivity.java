/*
 * Loads the preference screen from XML together with a layout holding a close button. The
 * distance-unit summary is set to its current entry at creation. After that, PrefChangeListener,
 * given this activity, handles changes; the tests see the summary switch from m to ft.
 */
package kr.dradavan.measure;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

/**
 * Settings: the distance unit, with its entry as summary, and the on/off options.
 */
public class PrefActivity extends PreferenceActivity {

	ListPreference listPreference;

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		setContentView(R.layout.pref_activity);

		listPreference = (ListPreference) findPreference("distanceunit");
		listPreference.setSummary(listPreference.getEntry());
		listPreference.setOnPreferenceChangeListener(new PrefChangeListener(this));

		findViewById(R.id.pref_close).setOnClickListener(new PrefFinishListener(this));
	}
}
