package recorder.overlay;

import android.content.Context;
import android.graphics.Point;

import app.editor.ClickDispatcher;
import app.floating.BlurMenu;
import app.floating.FloatingPanel;
import app.overlay.FloatingController;

import com.spectrem.android.screen.recorder.free.R;

/**
 * The idle floating bubble, one at a time. A tap opens the main menu (ClickDispatcher 5) beside
 * it: the blur backdrop in menu and the panel in primaryPanel (left half) or secondaryPanel (right
 * half). drawWindow is the drawing window opened from the menu.
 */
public final class OverlayManager extends FloatingController {
    public static OverlayManager instance;
    public BlurMenu menu;
    public FloatingPanel primaryPanel;
    public FloatingPanel secondaryPanel;
    public overlay.FloatingWindow drawWindow;

    public OverlayManager(Context context) {
        super(context);
    }

    /** Created and shown on first use. */
    public static OverlayManager getInstance(Context context) {
        if (instance == null) {
            instance = new OverlayManager(context);
            instance.addView();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.floating_view_main;
    }

    @Override
    public void initViews() {
        this.view.setOnClickListener(new ClickDispatcher(5, this));
    }

    @Override
    public void initParams() {
        super.initParams();
        int size = (int) this.context.getResources().getDimension(R.dimen.size_floating_icon);
        params.draggable = true;
        params.width = size;
        params.height = size;
        params.x = 0;
        params.y = this.metrics.heightPixels / 2 - size;
    }

    public void hideMenu() {
        if (menu != null) {
            menu.release();
            menu = null;
        }
    }

    public void hidePanels() {
        if (primaryPanel != null) {
            primaryPanel.release();
            primaryPanel = null;
        }
        if (secondaryPanel != null) {
            secondaryPanel.release();
            secondaryPanel = null;
        }
    }

    /** Closes the main menu; the bubble stays. */
    public void collapse() {
        hideMenu();
        hidePanels();
    }

    /** Closes the menu and takes the bubble off the screen until addView() brings it back. */
    public void hide() {
        collapse();
        removeView();
    }

    /** Where the bubble is: x from the start edge, y from the bottom. */
    public Point getPosition() {
        return new Point(windowHelper.layoutParams.x, windowHelper.layoutParams.y);
    }

    /** Removes the bubble and the drawing window for good; the next getInstance builds a new one. */
    public void remove() {
        collapse();
        if (drawWindow != null) {
            drawWindow.remove();
        }
        destroy();
        instance = null;
    }
}
