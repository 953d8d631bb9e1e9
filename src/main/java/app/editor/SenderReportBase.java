/*
 * Keeps one RTCP sender-report buffer and one set of packet and octet counters for each of video
 * and audio. sendReport counts every RTP packet it is given. At most once per three seconds per
 * media kind, it stamps the time fields and hands the buffer to the subclass's writeReport.
 */
package app.editor;

import android.util.Log;

import app.rtp.RtpPacket;

import java.io.IOException;
import java.io.OutputStream;

public abstract class SenderReportBase {
    /**
     * Only the first 28 bytes, seven 32-bit words, are filled by this class; the sender SSRC at
     * offsets 4 to 7 is not written here.
     */
    public final byte[] videoBuffer = new byte[1500];
    public final byte[] audioBuffer = new byte[1500];
    public long videoPacketCount;
    public long audioPacketCount;
    public long videoOctetCount;
    public long audioOctetCount;
    public long lastVideoReportMs;
    public long lastAudioReportMs;

    public SenderReportBase() {
        // Version 2 with a zero report count; packet type 200 marks a sender report.
        videoBuffer[0] = (byte)(1 << 7);
        audioBuffer[0] = (byte)(1 << 7);
        videoBuffer[1] = (byte) 200;
        audioBuffer[1] = (byte) 200;
        // length field: report size in 32-bit words minus one
        MediaUtils.writeLongBytes(7 - 1, videoBuffer, 2, 4);
        MediaUtils.writeLongBytes(7 - 1, audioBuffer, 2, 4);
    }

    public abstract void writeTo(OutputStream out, String channelId);

    public static void writeNtpTimestamp(byte[] buffer, long nanoTime, long rtpTimestamp) {
        long seconds = nanoTime / (long)1e9;
        // Scales the remainder to units of 1/2^32 second, e.g. nanoTime 2.5e9 gives seconds 2 and
        // fraction 2147483648; the remainder stays below 1e9, so the product fits a long.
        long fraction = (nanoTime - seconds * (long)1e9) * (1L << 32) / (long)1e9;

        MediaUtils.writeLongBytes(seconds, buffer,  8, 12);
        MediaUtils.writeLongBytes(fraction, buffer, 12, 16);
        MediaUtils.writeLongBytes(rtpTimestamp, buffer, 16, 20);
    }

    public abstract void writeReport(byte[] senderReport, RtpPacket packet, String channelId, long packetCount, long octetCount, boolean isSR) throws IOException;

    // Returns whether a report was written
    public final boolean sendReport(RtpPacket packet, boolean useSrReports) {
        final long lastTimestamp = packet.timestamp;
        final int lengthReceived = packet.length;

        // Channel 0 is video; any other channel counts as audio.
        if (packet.channelIdentifier == 0) { // Video
            videoPacketCount += 1;
            videoOctetCount += lengthReceived;

            byte[] senderReport = videoBuffer;
            // Counts are refreshed in the buffer on every packet, even when the throttle below
            // skips the report.
            MediaUtils.writeLongBytes(videoPacketCount, senderReport, 20, 24);
            MediaUtils.writeLongBytes(videoOctetCount,  senderReport, 24, 28);

            final long now = System.currentTimeMillis();
            // Since lastVideoReportMs starts at 0, the first packet always reports.
            if (now - lastVideoReportMs < 3000)
                return false;
            // Updated before writing, so a failed write still waits three seconds before the next
            // attempt.
            lastVideoReportMs = now;

            writeNtpTimestamp(senderReport, System.nanoTime(), lastTimestamp);
            try {
                writeReport(senderReport, packet, "Video", videoPacketCount, videoOctetCount, useSrReports);
            } catch (IOException e) {
                Log.e("BaseSenderReport", "Error", e);
                return false;
            }
        } else {
            audioPacketCount += 1;
            audioOctetCount  += lengthReceived;

            byte[] senderReport = audioBuffer;
            MediaUtils.writeLongBytes(audioPacketCount, senderReport, 20, 24);
            MediaUtils.writeLongBytes(audioOctetCount,  senderReport, 24, 28);

            final long now = System.currentTimeMillis();
            if (now - lastAudioReportMs < 3000)
                return false;
            lastAudioReportMs = now;

            writeNtpTimestamp(senderReport, System.nanoTime(), lastTimestamp);
            try {
                writeReport(senderReport, packet, "Audio", audioPacketCount, audioOctetCount, useSrReports);
            } catch (IOException e) {
                Log.e("BaseSenderReport", "Error", e);
                return false;
            }
        }
        return true;
    }

    public abstract void reset();
}
