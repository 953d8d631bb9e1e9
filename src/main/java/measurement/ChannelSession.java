package measurement;

import java.util.Objects;

/** A measurement session with its logger; checkInitialized fails on a missing logger. */
public final class ChannelSession {
    public Logger logger;

    public static void checkInitialized(Logger logger) {
        Objects.requireNonNull(logger, "logger");
    }
}
