/*
 * Robolectric tests for the settings screen, opened as the floating menu opens it. They check that
 * preference summaries show the stored or default values, and that a camera permission denial
 * turns the camera switch back off.
 */
package com.android.screen.recorder.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.android.screen.recorder.MainActivity;
import com.spectrem.android.screen.recorder.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private MainActivity activity;
    private SettingsFragment fragment;

    /** Starts the app as the floating menu does: MainActivity with action "settings". */
    private void start() {
        // The "settings" action sends MainActivity straight to the settings destination, so the
        // primary navigation fragment found below is the SettingsFragment.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent("settings")).setup().get();
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void summariesShowStoredValues() {
        // commit writes synchronously, so the values are stored before the fragment reads them to
        // build its summaries.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("fps", "60").putString("file_prefix", "clip").commit();
        start();
        // A stored fps of "60" is shown with a unit, while the file prefix "clip" is shown as it
        // is.
        assertEquals("60 FPS", fragment.findPreference("fps").getSummary().toString());
        assertEquals("clip", fragment.findPreference("file_prefix").getSummary().toString());
        // No value is stored for this key, so "Mic" comes from the preference's default.
        assertEquals("Mic", fragment.findPreference("streaming_audio_source").getSummary().toString());
    }

    @Test
    public void cameraSwitchAsksForPermissionAndDenialTurnsItOff() {
        start();
        SwitchPreferenceCompat camera = fragment.findPreference("camera");
        // Setting the switch in code, with no click, is enough for the fragment to request CAMERA,
        // as the next assertion shows.
        camera.setChecked(true);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);
        // The denial is delivered through the activity with the request code it asked with;
        // afterwards the switch must read unchecked.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(camera.isChecked());
    }
}
