/*
 * On change, selects the list entry whose index is the new value, shows that entry as the summary
 * and returns true so the change is kept.
 */
package kr.dradavan.measure;

import android.preference.Preference;

class PrefChangeListener implements Preference.OnPreferenceChangeListener {
	final PrefActivity activity;

	PrefChangeListener(PrefActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onPreferenceChange(Preference preference,
		Object newValue) {
		activity.listPreference.setValueIndex(
				Integer.parseInt(newValue.toString()));
		activity.listPreference.setSummary(activity.listPreference.getEntry());
		return true;
	}
}
