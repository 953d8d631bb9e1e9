package app.trace;

import android.os.Build;

/** The API level the trace sections were set up for. */
public final class TraceSections {
    public static final int apiLevel = Build.VERSION.SDK_INT;
}
