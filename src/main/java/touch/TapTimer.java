package touch;

/**
 * A tap target timed by ViewerTouchListener mode 1: when onTap runs, recentTap tells whether the
 * previous release came within 300 ms.
 */
public abstract class TapTimer {
    public long lastTapTime = Long.MAX_VALUE;
    public boolean recentTap;

    public abstract void onTap();
}
