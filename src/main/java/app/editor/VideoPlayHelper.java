/*
 * touch reads VideoPlayActivity's initial flag for kind 0 and discards it; every other kind, like
 * placeholder, does nothing.
 */
package app.editor;

import com.android.screen.recorder.VideoPlayActivity;

public final class VideoPlayHelper {
    public final int kind;

    public VideoPlayHelper(int kind) {
        this.kind = kind;
    }

    public final void touch() {

        switch (this.kind) {
            case 0:
                int i = VideoPlayActivity.INITIAL_FLAG;
                break;
            default:
                break;
        }

    }

    private final void placeholder() {
    }
}
