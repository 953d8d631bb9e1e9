// Stand-in for the RTMP/RTSP streaming library (served by no registry): the sender of a stream, the
// queue the packetizers fill and the thread (DispatchRunnable 14 for RTMP, 17 for RTSP) that writes it.
package app.sender;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import app.editor.DispatchRunnable;
import app.rtp.RtpPacket;
import checker.ConnectChecker;

public final class PacketCallback {
    public final BlockingQueue<Object> queue = new ArrayBlockingQueue<>(200);
    /** RTMP: the socket's OutputStream. RTSP: the SenderReportBase. */
    public Object sink;
    /** RTMP: the StreamConfig with the stream id. RTSP: the video RtpPacketizer. */
    public Object videoPacketizer;
    public Object audioPacketizer;
    /** RTSP: the RTP socket. */
    public Object packetSink;
    /** RTMP: a ThrottledLruCache counting bits. RTSP: a BitrateCalculator. */
    public Object limiter;
    public final ConnectChecker listener;
    public boolean debug;
    private final int code;
    private Thread thread;

    public PacketCallback(int code, ConnectChecker listener) {
        this.code = code;
        this.listener = listener;
    }

    public boolean isRunning() {
        return thread != null;
    }

    /** Queues a video RTP packet; a full queue drops it. */
    public void onPacket(RtpPacket packet) {
        try {
            queue.add(packet);
        } catch (IllegalStateException e) {
            Log.i("RtspSender", "Video frame discarded");
        }
    }

    public void start() {
        queue.clear();
        thread = new Thread(new DispatchRunnable(code, this), "Sender");
        thread.start();
    }

    public void stop() {
        Thread running = thread;
        thread = null;
        if (running != null) {
            running.interrupt();
            if (running != Thread.currentThread()) {
                try {
                    running.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        queue.clear();
    }
}
