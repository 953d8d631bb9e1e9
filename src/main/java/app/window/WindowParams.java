package app.window;

import android.view.Gravity;

/** Size, place and dragging of a floating button, read when its window is first shown. */
public final class WindowParams {
    public boolean draggable;
    /** Window gravity; x and y count from the start edge and the bottom by default. */
    public int gravity = Gravity.START | Gravity.BOTTOM;
    public int width = -2;
    public int height = -2;
    public int x;
    public int y;
}
