/*
 * Opens a named trace section through androidx TraceCompat.
 */
package app.tracing;

import androidx.core.os.TraceCompat;

/** androidx TraceCompat. */
public final class TraceUtil {
    public static void beginSection(String name) {
        TraceCompat.beginSection(name);
    }
}
