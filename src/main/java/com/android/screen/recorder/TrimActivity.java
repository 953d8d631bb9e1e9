/*
 * Runs the trim on a background thread while Save is disabled. It then returns to the UI thread,
 * where it either registers the new file with the media scanner and closes, or reports the error
 * and re-enables Save.
 */
package com.android.screen.recorder;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.screen.recorder.video_trimmer.VideoTrimmer;
import com.spectrem.android.screen.recorder.free.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Trims the video given as the intent's data: the user picks the part to keep, and Save writes it
 * as a new mp4 in Movies/Screen Recorder, where the recordings list finds it.
 */
public class TrimActivity extends AppCompatActivity {
    /**
     * A fixed path on primary storage; save creates the directory if it is missing.
     */
    public static final String SAVE_DIR = "/storage/emulated/0/Movies/Screen Recorder";

    public VideoTrimmer trimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim);
        trimmer = findViewById(R.id.trimmer);
        Uri video = getIntent().getData();
        // Without a video there is nothing to trim, so the screen closes at once.
        if (video == null) {
            finish();
            return;
        }
        trimmer.setVideoUri(video);
        findViewById(R.id.trim_save).setOnClickListener(v -> save());
    }

    private void save() {
        File dir = new File(SAVE_DIR);
        dir.mkdirs();
        String name = "Trim_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
        File dest = new File(dir, name);
        // Keeps a second tap from starting a second trim while one is running.
        findViewById(R.id.trim_save).setEnabled(false);
        new Thread(() -> {
            boolean saved;
            try {
                trimmer.trim(dest);
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
                // Removes any partial output, so a failed trim leaves no broken file in the
                // folder.
                dest.delete();
                saved = false;
            }
            // saved is assigned in two branches, so it is not effectively final; the lambda below
            // captures this copy instead.
            boolean done = saved;
            runOnUiThread(() -> {
                if (done) {
                    // Scanning enters the file into the media store, so other apps see it at once.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{dest.getPath()}, new String[]{"video/mp4"}, null);
                    Toast.makeText(this, "Saved to " + dest.getPath(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, "Error Trimming Video", Toast.LENGTH_SHORT).show();
                    findViewById(R.id.trim_save).setEnabled(true);
                }
            });
        }).start();
    }
}
