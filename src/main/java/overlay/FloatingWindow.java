package overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * Base of the app's overlay windows (menus, panels, backdrop, drawing window): a layout shown over
 * other apps. Subclasses give the layout and bind its views; release() takes the window off the
 * screen, and hide(), remove() and dismiss() all end there, so a subclass's release() always runs.
 */
public abstract class FloatingWindow {
    public final Context context;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    public View rootView;
    /** The view while it is on the screen, else null. */
    public View attachedView;

    public FloatingWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.gravity = Gravity.CENTER;
    }

    public abstract int getLayoutId();

    public abstract void bindViews();

    /** Inflates the layout, binds it and adds it to the screen. */
    public void show() {
        if (attachedView != null) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        bindViews();
        windowManager.addView(rootView, windowParams);
        attachedView = rootView;
    }

    public void release() {
        if (attachedView != null) {
            try {
                windowManager.removeView(attachedView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            attachedView = null;
        }
    }

    public final void hide() {
        release();
    }

    public final void remove() {
        release();
    }

    public final void dismiss() {
        release();
    }
}
