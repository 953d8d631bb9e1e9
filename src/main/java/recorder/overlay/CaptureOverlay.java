/*
 * Floating, draggable screenshot button kept as one shared instance. The constructor builds a
 * ScreenCapture helper from the inherited window manager and display metrics, clicks go to a
 * ClickDispatcher with code 7, and initParams places the icon at the right edge just below
 * mid-height. releaseInstance clears the shared reference before destroy, so the next getInstance
 * call builds a fresh overlay.
 */
package recorder.overlay;

import android.content.Context;
import android.view.Gravity;

import app.editor.ClickDispatcher;

import app.overlay.FloatingController;

import app.window.WindowParams;

import com.android.screen.recorder.service.ScreenCapture;
import com.spectrem.android.screen.recorder.free.R;

public final class CaptureOverlay extends FloatingController {
    public static CaptureOverlay instance;
    public final ScreenCapture helper;

    public CaptureOverlay(Context context) {
        super(context);
        this.helper = new ScreenCapture(context, this.windowManager, this.metrics);
    }

    /**
     * Lazy and unsynchronized: once an instance exists, the context argument is ignored until
     * releaseInstance runs.
     */
    public static CaptureOverlay getInstance(Context context) {
        if (instance == null) {
            instance = new CaptureOverlay(context);
        }
        return instance;
    }

    @Override // app.overlay.FloatingController
    public final int getLayoutId() {
        return R.layout.floating_view_capture;
    }

    @Override // app.overlay.FloatingController
    public final void initViews() {
        this.view.setOnClickListener(new ClickDispatcher(7, this));
    }

    /** Closes the main floating menu, so it stays out of the screenshot. */
    public final void hideMenu() {
        if (OverlayManager.instance != null) {
            OverlayManager.instance.collapse();
        }
    }

    @Override // app.overlay.FloatingController
    public final void releaseInstance() {
        instance = null;
        destroy();
    }

    @Override // app.overlay.FloatingController
    public final void initParams() {
        super.initParams();
        WindowParams params = this.params;
        params.draggable = true;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = (int) this.context.getResources().getDimension(R.dimen.size_floating_icon);
        this.params.height = (int) this.context.getResources().getDimension(R.dimen.size_floating_icon);
        WindowParams windowParams = this.params;
        // The icon sits flush right; with a 1080 px wide screen and a 144 px icon, x is 1080 - 144
        // = 936.
        windowParams.x = this.metrics.widthPixels - windowParams.width;
        // With a 2340 px tall screen and that 144 px icon, y is 1170 + 144 = 1314.
        windowParams.y = (this.metrics.heightPixels / 2) + windowParams.height;
    }
}
