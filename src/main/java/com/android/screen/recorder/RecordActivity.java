package com.android.screen.recorder;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.android.screen.recorder.service.RecorderService;

/**
 * Asks the user's consent to capture the screen and hands the grant to RecorderService, which then
 * starts the recording. Shows nothing of its own; a refusal only closes it.
 */
public class RecordActivity extends AppCompatActivity {
    public final ActivityResultLauncher<Intent> consentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Intent intent = new Intent(this, RecorderService.class);
                    intent.setAction("action.start_recording");
                    intent.putExtra("data", result.getData());
                    intent.putExtra("result", result.getResultCode());
                    startService(intent);
                }
                finish();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            consentLauncher.launch(((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent());
        }
    }
}
