/*
 * Shows a floating button as an overlay window, with its own LayoutParams, and moves it by finger.
 * The view's touch events come here. Down records where the finger and the window were. Move
 * shifts the window once the finger passes the touch slop. Up either clicks the view or starts a
 * glide. The glide is run(), posted to the main handler and reposted every 16 ms until the window
 * reaches the nearer side edge. Dragging and gliding both write the same layoutParams, and
 * attached decides whether the WindowManager may be called.
 */
package app.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import recorder.overlay.OverlayCallback;

/**
 * Puts a floating button's view on the screen and lets it be dragged: a tap is passed on as a
 * click, and a dragged button glides to the nearer side edge when let go.
 */
public final class FloatWindow implements View.OnTouchListener, Runnable {
    public final Context context;
    public final WindowManager windowManager;
    public final View view;
    public final WindowParams params;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TouchAnimator touchAnimator;
    public OverlayCallback listener;
    public boolean attached;
    /**
     * Set by the first show(), so later shows keep the position left by dragging instead of
     * resetting it from params.
     */
    private boolean placed;
    /**
     * True once a move in the current gesture passed the slop; at ACTION_UP it decides between a
     * click and a glide.
     */
    private boolean dragging;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; each move is measured from here and
     * does not add up step by step.
     */
    private float downX;
    private float downY;
    /**
     * Window position at ACTION_DOWN; each move's offset is added to this.
     */
    private int startX;
    private int startY;
    private final int touchSlop;

    public FloatWindow(Context context, View view, WindowParams params) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.view = view;
        this.params = params;
        this.touchAnimator = new TouchAnimator(view);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // From API 26 an app overlay window must use TYPE_APPLICATION_OVERLAY; older levels use
        // TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input keeps going to the app underneath; no layout limits, so the
        // window may be placed partly off the screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // Translucent, so the transparent parts of the view show what lies beneath.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        view.setOnTouchListener(this);
    }

    /** Adds the view to the screen; the first time at the place its params give. */
    public void show() {
        // Adding a view that is already attached would make WindowManager throw.
        if (attached) {
            return;
        }
        if (!placed) {
            layoutParams.gravity = params.gravity;
            layoutParams.width = params.width;
            layoutParams.height = params.height;
            layoutParams.x = params.x;
            layoutParams.y = params.y;
            placed = true;
        }
        windowManager.addView(view, layoutParams);
        attached = true;
    }

    /** Takes the view off the screen; show() brings it back where it was. */
    public void hide() {
        if (attached) {
            // A failed removal is only printed, and attached is still cleared, so a later show()
            // adds the view again.
            try {
                windowManager.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            attached = false;
        }
    }

    /** Stops all pending work and takes the view off the screen. */
    public void detach() {
        // Drops pending glide steps, which are posted with this object as the Runnable, so run()
        // no longer updates a removed view.
        handler.removeCallbacksAndMessages(null);
        // Pending press and let-go messages and any running scale animation are stopped as well.
        touchAnimator.handler.removeCallbacksAndMessages(null);
        touchAnimator.cancel();
        hide();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a glide in progress, so the new gesture starts from where the button is
                // now.
                handler.removeCallbacks(this);
                downX = event.getRawX();
                downY = event.getRawY();
                startX = layoutParams.x;
                startY = layoutParams.y;
                dragging = false;
                touchAnimator.press();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once dragging, the gesture stays a drag even if the finger comes back inside the
                // slop. With a slop of 8, dx 5 moves nothing, and dx 12 puts the window at startX
                // + 12, not startX + 4. If params.draggable is false, moves are ignored and
                // ACTION_UP clicks.
                if (params.draggable && (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    layoutParams.x = startX + (int) dx;
                    // With bottom gravity y counts upwards.
                    layoutParams.y = (layoutParams.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? startY - (int) dy : startY + (int) dy;
                    // updateViewLayout on a view that is not attached would throw.
                    if (attached) {
                        windowManager.updateViewLayout(view, layoutParams);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                touchAnimator.letGo();
                if (!dragging) {
                    // Passes the tap on to the view's click listener.
                    v.performClick();
                } else {
                    if (listener != null) {
                        // The listener is told about the move before the glide begins.
                        listener.onMoved();
                    }
                    handler.post(this);
                }
                return true;
            // A cancelled gesture neither clicks nor glides; the window stays where the drag left
            // it.
            case MotionEvent.ACTION_CANCEL:
                touchAnimator.letGo();
                return true;
        }
        return false;
    }

    /** One step of the glide to the nearer side edge. */
    @Override
    public void run() {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Before layout the width is 0, so the requested width is used instead; it is clamped at 0
        // because MATCH_PARENT and WRAP_CONTENT are negative constants.
        int viewWidth = view.getWidth() > 0 ? view.getWidth() : Math.max(layoutParams.width, 0);
        // The view's centre picks the edge. On a 1080 px screen with a 120 px view, x = 300 puts
        // the centre at 360, which is left of 540, so the target is 0; x = 700 puts it at 760, so
        // the target is 960.
        int target = layoutParams.x + viewWidth / 2 < width / 2 ? 0 : width - viewWidth;
        int step = (target - layoutParams.x) / 3;
        // Each step covers a third of the remaining distance, truncated: from 300 to 0 the steps
        // are −100, −66, −44 and so on. Once fewer than 6 px remain the step is under 2, and x
        // snaps to the target.
        layoutParams.x = Math.abs(step) < 2 ? target : layoutParams.x + step;
        if (attached) {
            windowManager.updateViewLayout(view, layoutParams);
        }
        if (layoutParams.x != target) {
            // Reposted about once per frame at 60 Hz until the target is reached.
            handler.postDelayed(this, 16);
        }
    }
}
