package app.logging;

/** WorkManager's Logger: tag builds a prefixed tag, log writes a debug line. */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String tag(String name) {
        return androidx.work.Logger.tagWithPrefix(name);
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void log(String tag, String message, Throwable[] throwables) {
        androidx.work.Logger.get().debug(tag, message, throwables.length > 0 ? throwables[0] : null);
    }
}
