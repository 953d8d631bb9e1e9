/*
 * Formats a prepared MediaPlayer's duration and video size into slot 0 of two caller-owned String
 * arrays, which act as out-parameters that are read later when the row is updated.
 */
package app.media;

import android.media.MediaPlayer;

import java.util.Locale;

public final class DurationPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MainListAdapter owner;

    public final String[] durationOut;

    public final String[] resolutionOut;

    public DurationPreparedListener(MainListAdapter owner, String[] durationOut, String[] resolutionOut) {
        this.owner = owner;
        this.durationOut = durationOut;
        this.resolutionOut = resolutionOut;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        String durationStr;
        int durationMillis = (int) mediaPlayer.getDuration();
        // For example, 3725000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 5000 / 1000 = 5,
        // so the text is "01 hrs, 02 min, 05 sec". Leading zero units are dropped, and anything
        // under one second prints "00 sec".
        int hours = durationMillis / 3600000;
        int minutes = (durationMillis / 60000) % 60;
        int seconds = (durationMillis % 60000) / 1000;

        if (hours > 0) {
            durationStr = String.format(Locale.getDefault(), "%02d hrs, %02d min, %02d sec", hours, minutes, seconds);
        } else if (minutes > 0) {
            durationStr = String.format(Locale.getDefault(), "%02d min, %02d sec", minutes, seconds);
        } else {
            durationStr = String.format(Locale.getDefault(), "%02d sec", seconds);
        }

        durationOut[0] = durationStr;

        int w = mediaPlayer.getVideoWidth();
        int h = mediaPlayer.getVideoHeight();
        // Width and height are joined by "x", as in "1920x1080"; both are 0 when the media has no
        // video track.
        resolutionOut[0] = w + "x" + h;
    }
}
