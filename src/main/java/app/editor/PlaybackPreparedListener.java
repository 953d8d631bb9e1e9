/*
 * Once the video player is prepared, marks the activity ready, sets the seek bar's maximum to the
 * duration in milliseconds and starts playback; ViewClickDispatcher mode 0 ignores taps until that
 * flag is set.
 */
package app.editor;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.android.screen.recorder.VideoPlayActivity;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SeekBar seekBar;
    public final VideoPlayActivity activity;

    public PlaybackPreparedListener(VideoPlayActivity activity, SeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.isPrepared = true;

        int duration = mediaPlayer.getDuration();
        seekBar.setMax(duration);

        mediaPlayer.start();
    }
}
