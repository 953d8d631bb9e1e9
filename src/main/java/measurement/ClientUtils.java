package measurement;

import java.util.Map;

/** Handles a measurement network call's response. */
public abstract class ClientUtils {
    public abstract void handleResponse(String name, int status, Throwable error, byte[] body, Map headers);
}
