package compat;

import android.widget.ProgressBar;

/** ProgressBar calls that need API 24, kept apart from their callers. */
public final class ProgressBarCompat {

    /** Sets the progress with the bar's animation. */
    public static void setProgressCompat(ProgressBar progressBar, int progress) {
        progressBar.setProgress(progress, true);
    }
}
