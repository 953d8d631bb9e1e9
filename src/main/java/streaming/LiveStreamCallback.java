package streaming;

/**
 * What a live stream reports to the screen that started it (LiveFragment), through
 * StreamingService.callback, named after the streaming client's own callbacks: onAuthError is a URL
 * or login the server refused, onDisconnect the end of the stream; onConnectionStarted carries the
 * URL being connected.
 */
public interface LiveStreamCallback {
    void onAuthSuccess();

    void onDisconnect();

    void onAuthError();

    void onError(String message);

    void onConnectionSuccess();

    void onConnectionStarted(String url);
}
