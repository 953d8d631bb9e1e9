// Stand-in for the RTMP/RTSP streaming library (served by no registry): what a stream reports about
// its connection.
package checker;

public interface ConnectChecker {
    void onConnectionStarted(String url);

    void onConnectionSuccess();

    void onConnectionFailed(String reason);

    /** A URL the client cannot use. */
    void onConnectionLost(String reason);

    void onDisconnect();

    void onAuthError();
}
