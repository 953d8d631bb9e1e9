package app.editor;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.preference.SeekBarPreference;

import com.android.screen.recorder.video_trimmer.VideoTrimmer;

/**
 * Type 0 drives a VideoView, type 1 a VideoTrimmer, and any other type a SeekBarPreference. The
 * target must match the type, or the cast throws.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final Object target;

    public SeekListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    private final void ignoreStartTracking(SeekBar seekBar) {}

    private final void ignoreStopTracking(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.type) {
            // Only user drags seek. Progress is passed to seekTo, so the bar's range is in
            // milliseconds.
            case 0:
                if (fromUser) {
                    ((VideoView) this.target).seekTo(progress);
                    return;
                }
                return;

            case 1:
                VideoTrimmer trimmer = (VideoTrimmer) this.target;
                int value = progress;
                boolean userChange = fromUser;
                VideoTrimmer.handleProgressChanged(trimmer, value, userChange);
                return;

            default:
                SeekBarPreference seekBarPreference = (SeekBarPreference) this.target;
                if (fromUser && (seekBarPreference.r0 || !seekBarPreference.m0)) {
                    // The stored value is progress plus j0, e.g. progress 5 with j0 of 10 gives
                    // 15. It is written only when it differs from i0.
                    int newValue = seekBar.getProgress() + seekBarPreference.j0;
                    if (newValue != seekBarPreference.i0) {
                        seekBarPreference.y(newValue, false);
                    }
                } else {
                    // This branch only updates the label text and does not store the value.
                    int intValue = progress + seekBarPreference.j0;
                    TextView textView = seekBarPreference.o0;
                    if (textView != null) {
                        textView.setText(String.valueOf(intValue));
                    }
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                return;

            case 1:
                VideoTrimmer videoTrimmer = (VideoTrimmer) this.target;
                // Playback is paused and automatic progress updates stop, so the bar stays where
                // the user drags it.
                videoTrimmer.progressHandler.removeMessages(2);
                videoTrimmer.videoView.pause();
                videoTrimmer.playButton.setVisibility(View.VISIBLE);
                videoTrimmer.setProgressUpdates(false);
                return;

            default:
                ((SeekBarPreference) this.target).m0 = true;
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                return;

            case 1:
                VideoTrimmer.handleStopTracking((VideoTrimmer) this.target, seekBar);
                return;

            default:
                SeekBarPreference seekBarPreference = (SeekBarPreference) this.target;
                // m0 is cleared before the value is written. The inner check repeats the outer
                // one.
                seekBarPreference.m0 = false;
                int min = seekBarPreference.j0;
                int progress = seekBar.getProgress() + min;
                if (progress != seekBarPreference.i0) {
                    int newValue = seekBar.getProgress() + min;
                    if (newValue != seekBarPreference.i0) {
                        seekBarPreference.y(newValue, false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
