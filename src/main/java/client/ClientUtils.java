package client;

import java.util.Objects;

/** Measurement client checks: checkInitialized fails on a missing session. */
public final class ClientUtils {
    public static void checkInitialized(ClientSession session) {
        Objects.requireNonNull(session, "session");
    }
}
