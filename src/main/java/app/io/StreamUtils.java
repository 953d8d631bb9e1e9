package app.io;

import java.io.Closeable;
import java.io.IOException;

/** Closes a stream, ignoring a failure to close. */
public final class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
