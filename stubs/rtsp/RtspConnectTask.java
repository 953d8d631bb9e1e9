// Stand-in for the RTMP/RTSP streaming library (served by no registry): connects an RtspStreamer on its
// executor; kind 0 is the only kind.
package rtsp;

public final class RtspConnectTask implements Runnable {
    private final RtspStreamer streamer;
    private final String host;
    private final int port;
    private final String path;
    public final int kind;

    public RtspConnectTask(RtspStreamer streamer, String host, int port, String path, int kind) {
        this.streamer = streamer;
        this.host = host;
        this.port = port;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        streamer.connect(host, port, path);
    }
}
