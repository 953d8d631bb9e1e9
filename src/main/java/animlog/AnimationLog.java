package animlog;

import com.airbnb.lottie.utils.Logger;

/** Lottie's Logger. trace() stands where a debug message was, its text dropped from the build. */
public final class AnimationLog {
    public static void trace() {
    }

    public static void warning(String message) {
        Logger.warning(message);
    }
}
