// Stand-in for the RTMP/RTSP streaming library (served by no registry): what the RTMP and RTSP clients
// share: the connection flags, the listener, the sender and the media info from the encoders.
package rtmp;

import android.media.MediaCodec;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

import app.editor.MediaUtils;
import app.sender.PacketCallback;
import checker.ConnectChecker;

public abstract class Streamer {
    public boolean started;
    public boolean isSecure;
    public ExecutorService executor;
    public final ConnectChecker listener;
    public final PacketCallback sender;
    public volatile byte[] sps;
    public volatile byte[] pps;
    public volatile byte[] audioConfig;
    public int sampleRate;
    public boolean stereo;
    public boolean audioEnabled;

    protected Streamer(ConnectChecker listener, int senderCode) {
        this.listener = listener;
        this.sender = new PacketCallback(senderCode, listener);
    }

    public void setVideoInfo(byte[] sps, byte[] pps) {
        this.sps = sps;
        this.pps = pps;
    }

    public void setAudioInfo(byte[] config, int sampleRate, boolean stereo) {
        this.audioConfig = config;
        this.sampleRate = sampleRate;
        this.stereo = stereo;
    }

    public abstract void sendVideo(ByteBuffer buffer, MediaCodec.BufferInfo info);

    public abstract void sendAudio(ByteBuffer buffer, MediaCodec.BufferInfo info);

    /** What closes the connection, run on a thread of its own when the stream stops. */
    protected abstract Runnable closeTask();

    /** Stops sending, then closes the stream on the server and the socket (closeTask). */
    public void disconnect() {
        if (!started) {
            return;
        }
        started = false;
        sender.stop();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        new Thread(closeTask(), getClass().getSimpleName() + "Disconnect").start();
        listener.onDisconnect();
    }

    protected Socket openSocket(String host, int port) throws IOException {
        if (isSecure) {
            Socket socket = MediaUtils.createSslSocket(port, host);
            if (socket == null) {
                throw new IOException("Socket creation failed");
            }
            return socket;
        }
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 5000);
        return socket;
    }

    /** Waits up to five seconds for the encoder's SPS/PPS (and AAC config when audio is on). */
    protected boolean waitForMediaInfo() throws InterruptedException {
        for (int i = 0; i < 100 && (sps == null || (audioEnabled && audioConfig == null)); i++) {
            Thread.sleep(50);
        }
        return sps != null && (!audioEnabled || audioConfig != null);
    }
}
