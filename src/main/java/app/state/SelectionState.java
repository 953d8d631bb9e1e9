package app.state;

import androidx.activity.result.ActivityResultCallback;

import app.floating.MenuController;
import com.android.screen.recorder.ImageEditorActivity;
import recorder.overlay.OverlayManager;

/**
 * One class serving several roles; code picks the role and target holds the object that role works
 * on. 1: the image editor's storage-permission result; a grant starts the save again. 10: carries the ScreenshotsFragment to the
 * grid's thumbnail taps (MultiViewAdapter.binding). 19: closes the OverlayManager's main menu when its blur backdrop is tapped. 20: holds the
 * drawing window (RecorderMenu), which takes the colour picked in its colour list.
 */
public class SelectionState implements MenuController, ActivityResultCallback<Object> {
    public final int code;
    public final Object target;

    public SelectionState(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object granted) {
        if (Boolean.TRUE.equals(granted)) {
            ((ImageEditorActivity) this.target).saveImage();
        }
    }

    @Override
    public void onClose() {
        ((OverlayManager) this.target).collapse();
    }
}
