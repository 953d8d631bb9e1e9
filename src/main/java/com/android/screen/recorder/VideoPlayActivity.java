/*
 * A 500 ms loop on the main looper copies the player's position into the seek bar and the time
 * text. It runs only between onResume and onPause, and it writes nothing until the player is
 * prepared. The listeners built in onCreate receive this activity, which is how preparation
 * reaches isPrepared.
 */
package com.android.screen.recorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.MediaUtils;
import app.editor.PlaybackCompletionListener;
import app.editor.PlaybackPreparedListener;
import app.editor.SeekListener;
import app.editor.ViewClickDispatcher;

import com.spectrem.android.screen.recorder.free.R;

/**
 * Plays the recording whose path is in extra "video", with play/pause, a seek bar and the position
 * and duration.
 */
public class VideoPlayActivity extends AppCompatActivity {
    public static int INITIAL_FLAG;

    /** Set by PlaybackPreparedListener; taps on play/pause are ignored until then. */
    public boolean isPrepared;

    public VideoView videoView;
    public SeekBar seekBar;
    public TextView timeText;
    /**
     * Bound to the main looper, so progress may safely touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (isPrepared) {
                int position = videoView.getCurrentPosition();
                seekBar.setProgress(position);
                // Whole seconds go to formatDuration as text; for example, 83500 ms becomes "83".
                timeText.setText(MediaUtils.formatDuration(String.valueOf(position / 1000)) + " / "
                        + MediaUtils.formatDuration(String.valueOf(videoView.getDuration() / 1000)));
            }
            // Reposts even before preparation, so the display starts updating within half a second
            // of isPrepared turning true.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoView = findViewById(R.id.video_view);
        ImageButton playButton = findViewById(R.id.video_play_pause);
        seekBar = findViewById(R.id.video_seek);
        timeText = findViewById(R.id.video_time);

        videoView.setOnPreparedListener(new PlaybackPreparedListener(this, seekBar));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this, playButton));
        seekBar.setOnSeekBarChangeListener(new SeekListener(0, videoView));
        playButton.setOnClickListener(new ViewClickDispatcher(this, videoView, playButton, 0));
        // The path is set last, after every listener is in place, so the prepared callback cannot
        // be missed.
        videoView.setVideoPath(getIntent().getStringExtra("video"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(progress);
    }

    @Override
    protected void onPause() {
        // Without this the runnable would keep reposting itself and updating views while the
        // activity is hidden.
        handler.removeCallbacks(progress);
        super.onPause();
    }
}
