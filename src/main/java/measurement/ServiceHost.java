package measurement;

import java.util.Map;

/** A measurement network call's callback: onResponse gets the status, error, body and headers. */
public interface ServiceHost {
    void onResponse(String name, int status, Throwable error, byte[] body, Map headers);
}
