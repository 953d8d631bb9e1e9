// Stand-in for the RTMP/RTSP streaming library (served by no registry): runs an RtmpStreamer's
// connection work off the caller's thread; kind 1 connects, 0 closes.
package rtmp;

public final class RtmpConnectTask implements Runnable {
    private final RtmpStreamer streamer;
    public final int kind;

    public RtmpConnectTask(RtmpStreamer streamer, int kind) {
        this.streamer = streamer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            streamer.connect();
        } else {
            streamer.close();
        }
    }
}
