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
        int i = VideoPlayActivity.INITIAL_FLAG;
        // The icon returns to play when playback ends. The next tap finds the video not playing
        // and starts it, which matches the icon.
        com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.d(activity.getApplicationContext());
        Integer drawableId = R.drawable.ic_round_play_circle_filled_24;
        com.bumptech.glide.l_2 builder = new com.bumptech.glide.l_2(requestManager.w, requestManager, Drawable.class, requestManager.x);
        ((com.bumptech.glide.l_2) builder.v(builder.A(drawableId)).o(false))
                .y(playButton);
    }
}
