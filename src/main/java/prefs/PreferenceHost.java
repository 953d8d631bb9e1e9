package prefs;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * androidx PreferenceFragmentCompat under the name the settings screen uses. Subclasses build their
 * screen in onCreatePreferences(rootKey).
 */
public abstract class PreferenceHost extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferences(rootKey);
    }

    public abstract void onCreatePreferences(String rootKey);
}
