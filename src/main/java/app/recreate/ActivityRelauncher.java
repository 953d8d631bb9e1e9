package app.recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * androidx ActivityRecreator: the main handler and the hidden ActivityThread members it uses to
 * relaunch an activity. This build looks none of the hidden members up, so they stay null and
 * Activity.recreate() is used.
 */
public final class ActivityRelauncher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Method requestRelaunchMethod;
    public static Method performStopMethod;
    public static Method performStopLegacyMethod;
    public static Field tokenField;
    public static Field mainThreadField;
}
