// Stand-in for the RTMP/RTSP streaming library (served by no registry): RTCP sender reports over the
// RTSP connection, on the RTCP channel after each medium's RTP channel.
package app.rtsp;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

import app.editor.SenderReportBase;
import app.rtp.RtpPacket;

public final class SenderReportTcp extends SenderReportBase {
    private OutputStream output;

    @Override
    public void writeTo(OutputStream out, String channelId) {
        this.output = out;
    }

    @Override
    public void writeReport(byte[] senderReport, RtpPacket packet, String channelId, long packetCount, long octetCount, boolean debug) throws IOException {
        synchronized (output) {
            // A sender report is 28 bytes.
            output.write(new byte[]{'$', (byte) (2 * packet.channelIdentifier + 1), 0, 28});
            output.write(senderReport, 0, 28);
            output.flush();
        }
        if (debug) {
            Log.i("SenderReportTcp", "wrote report: " + channelId + ", packets: " + packetCount + ", octet: " + octetCount);
        }
    }

    @Override
    public void reset() {
        videoPacketCount = videoOctetCount = audioPacketCount = audioOctetCount = 0;
        lastVideoReportMs = lastAudioReportMs = 0;
    }
}
