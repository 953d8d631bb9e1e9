/*
 * Runs one of two screen changes for ImageViewerActivity: mode 0 hides the status and navigation
 * bars over the fullscreen image, and any other mode shows the action bar and the controls layout.
 */
package app.editor;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.android.screen.recorder.ImageViewerActivity;

/**
 * Runnable that updates the UI of ImageViewerActivity; the work is chosen by mode.
 */
public final class ViewerUiRunnable implements Runnable {
    public final int mode;
    public final ImageViewerActivity activity;

    public ViewerUiRunnable(ImageViewerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // From API 30 the window insets controller hides the bars; older levels set system
                // UI visibility flags instead.
                if (android.os.Build.VERSION.SDK_INT >= 30) {
                    activity.fullscreenImage.getWindowInsetsController().hide(
                            WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                } else {
                    // Sticky immersive mode lets bars swiped into view hide again by themselves,
                    // and the layout flags keep content laid out as if the bars were hidden, so it
                    // does not jump.
                    activity.fullscreenImage.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                break;

            default:
                androidx.appcompat.app.ActionBar topBar = activity.getSupportActionBar();
                // The action bar may be absent, so it is shown only when present; the controls are
                // made visible either way.
                if (topBar != null) topBar.show();
                activity.controlsLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
