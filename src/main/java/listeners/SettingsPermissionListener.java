/*
 * Turns settings switches back off when a permission the user asked for is missing. Kind 0 takes
 * the camera permission's Boolean result, and any other kind takes the return from the overlay
 * settings screen.
 */
package listeners;

import android.provider.Settings;

import androidx.preference.SwitchPreferenceCompat;

import com.android.screen.recorder.fragments.SettingsFragment;

import java.util.Objects;

import result.ActivityResult;
import result.ResultCallback;

public final class SettingsPermissionListener implements ResultCallback {
    public final int kind;

    public final SettingsFragment fragment;

    public SettingsPermissionListener(SettingsFragment fragment,int kind) {
        this.kind = kind;
         this.fragment = fragment;
    }

    @Override
    public final void onResult(Object o) {
        switch (this.kind){
                // Kind 0 expects a Boolean and any other kind expects an ActivityResult; a
                // different type throws ClassCastException.
                case 0:
                Boolean granted = (Boolean) o;
                // On denial, setChecked(false) is applied to both the "camera" and "streaming_camera"
                // switches. requireNonNull fails fast if either key is missing from the preference
                // screen.
                if (!granted) {
                    SettingsFragment settingsFragment = this.fragment;
                    SwitchPreferenceCompat cameraSwitch = (SwitchPreferenceCompat) settingsFragment.findPreference("camera");
                    Objects.requireNonNull(cameraSwitch);
                    cameraSwitch.setChecked(false);
                    SwitchPreferenceCompat streamingCameraSwitch = (SwitchPreferenceCompat) settingsFragment.findPreference("streaming_camera");
                    Objects.requireNonNull(streamingCameraSwitch);
                    streamingCameraSwitch.setChecked(false);
                 }
                break;
                default:
                // The ActivityResult's code and data are not read. The switch depends only on
                // Settings.canDrawOverlays on return, so a grant made in settings keeps
                // floating_controls on whatever result the screen returned.
                ActivityResult activityResult = (ActivityResult) o;
                SettingsFragment settingsFragment2 = this.fragment;
                if (!Settings.canDrawOverlays(settingsFragment2.requireContext())) {
                    // requireNonNull fails fast if the floating_controls key is missing; when the
                    // permission is present, the switch is left untouched.
                    SwitchPreferenceCompat floatingControlsSwitch = (SwitchPreferenceCompat) settingsFragment2.findPreference("floating_controls");
                    Objects.requireNonNull(floatingControlsSwitch);
                    floatingControlsSwitch.setChecked(false);
                }

         }
    }
}
