package app.editor;

import android.media.projection.MediaProjection;

import recorder.engine.ScreenRecorder;

/**
 * Told when a screen projection ends. Given a recorder, a projection stopped by the system stops
 * the recording; without one (screenshots, streaming) it does nothing.
 */
public final class ProjectionCallback extends MediaProjection.Callback {
    public final ScreenRecorder recorder;

    public ProjectionCallback() {
        this(null);
    }

    public ProjectionCallback(ScreenRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onStop() {
        if (recorder != null) {
            recorder.stop();
        }
    }
}
