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

import fragment.ResultLauncher;

import listeners.SettingsPermissionListener;

import prefs.PreferenceHost;
import prefs.PreferenceKeys;
import prefs.PreferenceXmlInflater;

/**
 * Settings screen built from R.xml.preferences. It keeps each summary in sync with its stored
 * value and requests camera or overlay permission when the related switch is turned on.
 */
public class SettingsFragment extends PreferenceHost implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Both launchers are registered as fields because AndroidX requires registration before the
     * fragment is created.
     */
    public final ResultLauncher cameraPermissionLauncher = (ResultLauncher) registerForActivityResult(new ActivityContract(2),
            new SettingsPermissionListener(this, 0));
    public final ResultLauncher overlayPermissionLauncher = (ResultLauncher) registerForActivityResult(new ActivityContract(3),
            new SettingsPermissionListener(this, 1));

    @Override
    public void onPause() {
        mCalled = true;

        // The listener is attached only between onResume and onPause, so preference changes made
        // while paused trigger no prompts or summary updates.
        preferenceKeys.preferenceScreen.e().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        mCalled = true;

        preferenceKeys.preferenceScreen.e().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreatePreferences(String rootKey) {
        // preferenceKeys is set up by super.onCreate. Calling this earlier fails fast with that
        // message.
        if (preferenceKeys == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }

        Context context = requireContext();
        // The flag stays set through inflation and attachment. Any pending editor is applied once
        // at 594, and only then is the flag cleared.
        preferenceKeys.noCommit = true;

        PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, preferenceKeys);
        XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
        PreferenceScreen screen;
        try {
            // finally closes the parser even when inflation throws.
            screen = (PreferenceScreen) inflater.inflate(parser);
        } finally {
            parser.close();
        }
        screen.k(preferenceKeys);

        if (preferenceKeys.editor != null) {
            preferenceKeys.editor.apply();
        }
        preferenceKeys.noCommit = false;

        Preference preference;
        if (rootKey != null) {
            // A null result also fails the instanceof check, so a missing key gets the same
            // IllegalArgumentException as a key that is not a screen.
            preference = screen.y(rootKey);
            boolean isPreferenceScreen = preference instanceof PreferenceScreen;
            if (!isPreferenceScreen) {
                throw new IllegalArgumentException("Preference object"
                        + " with key " + rootKey + " is not a PreferenceScreen");
            }
        } else {
            preference = (Preference) screen;
        }

        final PreferenceScreen newRoot = (PreferenceScreen) preference;
        final PreferenceKeys selectionManager = preferenceKeys;
        final PreferenceGroup oldRoot = selectionManager.preferenceScreen;
        // Nothing happens when the root is unchanged. Otherwise the old root gets n() before it is
        // replaced.
        if (newRoot != oldRoot) {
            if (oldRoot != null) {
                oldRoot.n();
            }
            selectionManager.preferenceScreen = newRoot;

            hasPreferences = true;

            // The hasMessages check keeps at most one pending message 1 in the queue.
            if (initDone && !handler.hasMessages(1)) {
                handler.obtainMessage(1).sendToTarget();
            }
        }

        // Running the listener once per key fills in the summaries at startup. "streaming_camera"
        // is included, so an enabled switch without camera permission prompts as soon as the
        // screen opens.
        final SharedPreferences p = preferenceKeys.preferenceScreen.e();
        onSharedPreferenceChanged(p, "resolution");
        onSharedPreferenceChanged(p, "bit_rate");
        onSharedPreferenceChanged(p, "timer");
        onSharedPreferenceChanged(p, "fps");
        onSharedPreferenceChanged(p, "orientation");
        onSharedPreferenceChanged(p, "audio");
        onSharedPreferenceChanged(p, "audio_source");
        onSharedPreferenceChanged(p, "file_prefix");
        onSharedPreferenceChanged(p, "camera_preference");
        onSharedPreferenceChanged(p, "streaming_camera");
        onSharedPreferenceChanged(p, "streaming_camera_preference");
        onSharedPreferenceChanged(p, "streaming_audio_source");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // findPreference returns null for keys not on the screen. The instanceof checks below then
        // do nothing, but the switch casts assume those keys exist as switches.
        Preference pref = findPreference(key);
        if (key.equals("camera") || key.equals("streaming_camera")) {
            // A non-zero result means the permission is not granted; PERMISSION_GRANTED is 0.
            if (((SwitchPreferenceCompat) pref).i0 && PermissionChecker.check(requireContext(), Manifest.permission.CAMERA /* = "android.permission.CAMERA" */) != 0) {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA /* = "android.permission.CAMERA" */);
            }
        }
        if (key.equals("floating_controls")) {
            if (((SwitchPreferenceCompat) pref).i0 && !Settings.canDrawOverlays(requireContext())) {
                // The "package:" URI opens the overlay setting for this app only.
                Intent intent1 = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireActivity().getPackageName()));
                overlayPermissionLauncher.launch(intent1);
            }
        }

        if (pref instanceof ListPreference) {
            ListPreference listPref = (ListPreference) pref;
            int index = listPref.y(sharedPreferences.getString(key, ""));
            // A negative index means the stored value matched no entry, and the summary is left as
            // it was.
            if (index >= 0) {
                pref.v(listPref.o0[index]);
            }
        }

        if (pref instanceof EditTextPreference) {
            String summary = ((EditTextPreference) pref).o0;
            // A null value leaves the existing summary in place.
            if (summary != null) {
                pref.v(summary);
            }
        }

    }


}
