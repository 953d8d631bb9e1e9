/*
 * Returns WorkManager's prefixed log tag for a name.
 */
package app.logging;

/** WorkManager's Logger.tagWithPrefix. */
public final class WorkLog {
    public static String tagWithPrefix(String name) {
        return androidx.work.Logger.tagWithPrefix(name);
    }
}
