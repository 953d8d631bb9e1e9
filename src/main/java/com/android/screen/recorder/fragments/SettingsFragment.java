/*
 * Hosts the preference screen built from R.xml.preferences and keeps the summary of each list or
 * text preference in step with its stored value. While resumed it listens for preference changes.
 * Turning on a camera switch without camera permission starts a permission request. Turning on
 * floating controls without overlay permission opens the system overlay settings.
 * onCreatePreferences replays the change handler for a fixed set of keys so the summaries are
 * filled in at start.
 */
package com.android.screen.recorder.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.provider.Settings;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.spectrem.android.screen.recorder.free.R;

import contract.ActivityContract;

import permissions.PermissionChecker;

import androidx.activity.result.ActivityResultLauncher;

import listeners.SettingsPermissionListener;

import prefs.PreferenceHost;
import prefs.PreferenceKeys;

public class SettingsFragment extends PreferenceHost implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Both launchers are registered as field initializers, before the fragment is created, and are
     * launched from onSharedPreferenceChanged.
     */
    public final ActivityResultLauncher cameraPermissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityContract(2),
            new SettingsPermissionListener(this, 0));
    public final ActivityResultLauncher overlayPermissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityContract(3),
            new SettingsPermissionListener(this, 1));

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the registration in onResume, so changes are handled only between resume and
        // pause.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreatePreferences(String rootKey) {
        // The preference manager is set up by super.onCreate. Calling this earlier fails fast with that
        // message.
        if (getPreferenceManager() == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }

        setPreferencesFromResource(R.xml.preferences, rootKey);

        final SharedPreferences preferences = getPreferenceScreen().getSharedPreferences();
        // Twelve keys are replayed. streaming_camera is among them, so a switched-on streaming
        // camera without permission triggers the request as soon as the screen is built. camera
        // and floating_controls are not replayed.
        onSharedPreferenceChanged(preferences, "resolution");
        onSharedPreferenceChanged(preferences, "bit_rate");
        onSharedPreferenceChanged(preferences, "timer");
        onSharedPreferenceChanged(preferences, "fps");
        onSharedPreferenceChanged(preferences, "orientation");
        onSharedPreferenceChanged(preferences, "audio");
        onSharedPreferenceChanged(preferences, "audio_source");
        onSharedPreferenceChanged(preferences, "file_prefix");
        onSharedPreferenceChanged(preferences, "camera_preference");
        onSharedPreferenceChanged(preferences, "streaming_camera");
        onSharedPreferenceChanged(preferences, "streaming_camera_preference");
        onSharedPreferenceChanged(preferences, "streaming_audio_source");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // findPreference returns null for a key that is not on this screen, and the instanceof
        // checks below are then false.
        Preference pref = findPreference(key);
        if (key.equals("camera") || key.equals("streaming_camera")) {
            // Any check result other than 0 is treated as not granted.
            if (((SwitchPreferenceCompat) pref).isChecked() && PermissionChecker.check(requireContext(), Manifest.permission.CAMERA /* = "android.permission.CAMERA" */) != 0) {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA /* = "android.permission.CAMERA" */);
            }
        }
        if (key.equals("floating_controls")) {
            if (((SwitchPreferenceCompat) pref).isChecked() && !Settings.canDrawOverlays(requireContext())) {
                // The URI is "package:" followed by this app's package name, which points the
                // overlay settings screen at this app.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireActivity().getPackageName()));
                overlayPermissionLauncher.launch(intent);
            }
        }

        if (pref instanceof ListPreference) {
            ListPreference listPref = (ListPreference) pref;
            // findIndexOfValue returns -1 when the stored string, or the "" default for a missing
            // key, matches no entry value, and the summary is left as it was. If it matches the
            // third entry value, index is 2 and the third display entry becomes the summary.
            int index = listPref.findIndexOfValue(sharedPreferences.getString(key, ""));
            if (index >= 0) {
                pref.setSummary(listPref.getEntries()[index]);
            }
        }

        if (pref instanceof EditTextPreference) {
            String summary = ((EditTextPreference) pref).getText();
            // A null text leaves the previous summary in place.
            if (summary != null) {
                pref.setSummary(summary);
            }
        }

    }


}
