package prefs;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * androidx PreferenceManager under another name. getPreferencesName gives the name of the default
 * preferences file, the one the settings screen writes.
 */
public class PreferenceKeys extends PreferenceManager {

    public PreferenceKeys(Context context) {
        super(context);
    }

    public static String getPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
