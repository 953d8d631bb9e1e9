// Stand-in for the RTMP/RTSP streaming library (served by no registry): RTP over the RTSP connection,
// each packet behind '$', its interleaved channel and its length (RFC 2326 10.12).
package app.rtp;

import android.support.v4.media.session.a_2;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public final class TcpStreamSocket extends a_2 {
    private final OutputStream output;

    public TcpStreamSocket(OutputStream output) {
        this.output = output;
    }

    @Override
    public void u(RtpPacket packet, boolean debug) throws IOException {
        synchronized (output) {
            output.write(new byte[]{'$', (byte) (2 * packet.channelIdentifier), (byte) (packet.length >> 8), (byte) packet.length});
            output.write(packet.buffer, 0, packet.length);
            output.flush();
        }
        if (debug) {
            Log.i("RtpSocketTcp", "wrote packet: " + (packet.channelIdentifier == 0 ? "Video" : "Audio") + ", size: " + packet.length);
        }
    }
}
