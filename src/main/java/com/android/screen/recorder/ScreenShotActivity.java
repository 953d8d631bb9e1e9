/*
 * Runs as a chain in which each step starts the next. On API 33 and up, it first checks the folder
 * grant, which may bring up the dialog and the system folder picker. It then runs
 * ScreenshotPermissionRunnable with 1, and later the capture consent, whose grant goes to
 * ActivityResultRunnable before ScreenshotPermissionRunnable with 0 runs.
 */
package com.android.screen.recorder;

import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.editor.ActivityResultRunnable;
import app.editor.ScreenshotPermissionRunnable;
import app.editor.StoragePermissionClickListener;

/**
 * Takes a screenshot for the floating controls: makes sure the screenshots folder is granted and
 * the app may draw over other apps, asks the user's consent to capture the screen and hands the
 * grant to RecorderService ("action.screens_shot"), which saves the picture. Shows nothing but
 * the folder question; a refusal only closes it.
 */
public class ScreenShotActivity extends AppCompatActivity {
    public static int INITIAL_FLAG = 0;

    /** Opens the folder picker; its answer is kept and the screenshot goes on. */
    public final ActivityResultLauncher<Intent> folderPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled picker may return no data intent, so the tree is read null-safe and
                // a missing tree counts as a refusal.
                Uri tree = result.getData() != null ? result.getData().getData() : null;
                if (result.getResultCode() == Activity.RESULT_OK && tree != null) {
                    // A persisted grant survives restarts, so folderGranted finds it next time and
                    // the dialog is skipped.
                    getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    new ScreenshotPermissionRunnable(this, 1).run();
                } else {
                    finish();
                }
            });

    public final ActivityResultLauncher<Intent> consentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // Only a granted consent is handed on, but the 0 step below runs either way,
                    // after it.
                    new ActivityResultRunnable(result.getResultCode(), 0, this, result.getData()).run();
                }
                new ScreenshotPermissionRunnable(this, 0).run();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity was recreated while a dialog, picker or consent was
        // already up; starting again would ask twice.
        if (savedInstanceState != null) {
            return;
        }
        // Below API 33 the folder is not asked for, and the screenshot goes straight on.
        if (Build.VERSION.SDK_INT >= 33 && !folderGranted()) {
            new AlertDialog.Builder(this)
                    .setTitle("Screenshots folder")
                    .setMessage("Allow access to Pictures/Screen Recorder/Screenshots to save screenshots there.")
                    .setCancelable(false)
                    .setPositiveButton("Allow", new StoragePermissionClickListener(this, 1))
                    .setNegativeButton("Cancel", (dialog, which) -> {
                        // The dialog cannot be cancelled, so this button is the only way out other
                        // than Allow; it runs the listener's 0 case and then closes.
                        new StoragePermissionClickListener(this, 0).onClick(dialog, which);
                        finish();
                    })
                    .show();
        } else {
            new ScreenshotPermissionRunnable(this, 1).run();
        }
    }

    private boolean folderGranted() {
        for (UriPermission permission : getContentResolver().getPersistedUriPermissions()) {
            // The decoded URI is matched by its text, so any write grant whose path contains the
            // folder name counts, including a subfolder; read-only grants do not.
            if (permission.isWritePermission() && Uri.decode(permission.getUri().toString()).contains("Screen Recorder/Screenshots")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system capture consent dialog; its answer comes back to consentLauncher.
     */
    public void requestScreenshotPermission() {
        consentLauncher.launch(((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent());
    }
}
