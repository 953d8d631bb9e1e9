package app.overlay;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.window.FloatWindow;
import app.window.WindowParams;

/**
 * Base of the app's floating buttons (the main bubble, the record bubble, the capture button): a
 * small draggable window. initParams builds its view and params, addView shows it, removeView
 * takes it off the screen for a while and destroy for good.
 */
public abstract class FloatingController {
    public final Context context;
    public final WindowManager windowManager;
    public final DisplayMetrics metrics = new DisplayMetrics();
    public WindowParams params;
    public FloatWindow windowHelper;
    public View view;

    public FloatingController(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    /** Builds the view and its window helper; subclasses then size and place it. */
    public void initParams() {
        params = new WindowParams();
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        windowHelper = new FloatWindow(context, view, params);
    }

    public void addView() {
        if (windowHelper == null) {
            initParams();
        }
        initViews();
        windowHelper.show();
    }

    public void removeView() {
        if (windowHelper != null) {
            windowHelper.hide();
        }
    }

    public void destroy() {
        if (windowHelper != null) {
            windowHelper.detach();
        }
    }

    public void releaseInstance() {
        destroy();
    }
}
