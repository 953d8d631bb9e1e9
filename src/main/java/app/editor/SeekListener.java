/*
 * Routes SeekBar callbacks to the video player or trimmer chosen at construction. For the player,
 * only user drags seek, so progress that playback code sets on the bar does not feed back into
 * seekTo. For the trimmer, touching the bar pauses playback, stops progress updates and shows the
 * play button. Progress changes and the release of the bar go to VideoTrimmer's static handlers,
 * which finish the work.
 */
package app.editor;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.screen.recorder.video_trimmer.VideoTrimmer;

/**
 * Type 0 drives a VideoView and type 1 a VideoTrimmer; any other type does nothing (the
 * SeekBarPreference role: that class has its own listener). The target must match the type, or the
 * cast throws.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final Object target;

    public SeekListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void ignoreStartTracking(SeekBar seekBar) {}

    private final void ignoreStopTracking(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.type) {
            case 0:
                if (fromUser) {
                    ((VideoView) this.target).seekTo(progress);
                    return;
                }
                return;

            case 1:
                VideoTrimmer trimmer = (VideoTrimmer) this.target;
                VideoTrimmer.handleProgressChanged(trimmer, progress, fromUser);
                return;

            default:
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
                // Queued messages with what equal to 2 are dropped before the video is paused and
                // updates are turned off.
                videoTrimmer.progressHandler.removeMessages(2);
                videoTrimmer.videoView.pause();
                videoTrimmer.playButton.setVisibility(View.VISIBLE);
                videoTrimmer.setProgressUpdates(false);
                return;

            default:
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
                return;
        }
    }
}
