package streaming;

/**
 * What a live stream reports to the screen that started it (LiveFragment), through
 * StreamingService.callback. onStreamStop is the connection success, onInvalidUrl a URL or login the
 * server refused, onIdle the end of the stream; onMessage carries the URL being connected.
 */
public interface LiveStreamCallback {
    void onStreamStart();

    void onIdle();

    void onInvalidUrl();

    void onError(String message);

    void onStreamStop();

    void onMessage(String message);
}
