/*
 * When playback ends, puts the play icon back on the video screen's play/pause button, loading the
 * drawable through Glide into the ImageButton. This matches the icon switching in
 * ViewClickDispatcher mode 0, so the toggle shows play once the video has finished.
 */
package app.editor;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageButton;

import com.android.screen.recorder.VideoPlayActivity;
import com.spectrem.android.screen.recorder.free.R;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ImageButton playButton;
    public final VideoPlayActivity activity;

    public PlaybackCompletionListener(VideoPlayActivity activity, ImageButton playButton) {
        this.activity = activity;
        this.playButton = playButton;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
        Integer drawableId = R.drawable.ic_round_play_circle_filled_24;
        com.bumptech.glide.RequestBuilder<Drawable> builder = requestManager.asDrawable();
        // skipMemoryCache(false) lets Glide serve the icon from its memory cache on repeated
        // loads.
        builder.load(drawableId).skipMemoryCache(false)
                .into(playButton);
    }
}
