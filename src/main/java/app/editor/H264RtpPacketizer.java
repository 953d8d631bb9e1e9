package app.editor;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import app.checks.KotlinChecks;
import app.rtp.RtpPacket;
import app.stream.PacketCallback;

/**
 * Packetizes encoded video frames into RTP packets, fragmenting NAL units
 * that do not fit into a single packet.
 */
public final class H264RtpPacketizer extends RtpPacketizer {

    /**
     * Four start-code bytes followed by the two-byte NAL unit header, read from the start of each
     * frame buffer.
     */
    public final byte[] nalHeader = new byte[6];

    public final byte[] configRecord;

    public final PacketCallback packetCallback;

    public boolean keyFrameSent;

    public H264RtpPacketizer(byte[] sps, byte[] pps, PacketCallback videoPacketCallback) {
        super(96, 90000L);

        KotlinChecks.checkNotNullParameter(sps, "sps");
        KotlinChecks.checkNotNullParameter(pps, "pps");
        KotlinChecks.checkNotNullParameter(videoPacketCallback, "videoPacketCallback");

        this.packetCallback = videoPacketCallback;
        channels = 0;
        // Layout: two header bytes, SPS length, SPS, PPS length, PPS. Each length takes two bytes,
        // big-endian. For a 20-byte SPS and an 8-byte PPS this is 34 bytes, with the PPS length at
        // 24 and 25 and the PPS at 26 to 33.
        configRecord = new byte[sps.length + pps.length + 6];
        // Aggregation packet carrying the parameter sets, sent ahead of key frames
        configRecord[0] = (byte) 0x60;
        configRecord[1] = 0x01;
        configRecord[2] = (byte) (sps.length >> 8);
        configRecord[3] = (byte) (sps.length & 0xFF);
        configRecord[4 + sps.length] = (byte) (pps.length >> 8);
        configRecord[4 + sps.length + 1] = (byte) (pps.length & 0xFF);
        System.arraycopy(sps, 0, configRecord, 4, sps.length);
        System.arraycopy(pps, 0, configRecord, 4 + sps.length + 2, pps.length);
    }

    @Override
    public final void reset() {
        super.reset();
        keyFrameSent = false; // Will need to resend SPS and PPS first thing
    }

    @Override
    public final void sendBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        KotlinChecks.checkNotNullParameter(byteBuffer, "byteBuffer");
        KotlinChecks.checkNotNullParameter(bufferInfo, "bufferInfo");

        byteBuffer.rewind();

        // Read the NALU header and use it to set up the rest of the info
        byteBuffer.get(nalHeader, 0, 6);

        // Microseconds to nanoseconds; for example, 33,333 µs becomes 33,333,000 ns.
        long timestampNs = bufferInfo.presentationTimeUs * 1000L;
        // Payload after the start code and header; a 1000-byte buffer leaves 994.
        int remaining = bufferInfo.size - byteBuffer.position();

        int nalType = nalHeader[4] >> 1;
        if (nalType == 20 || nalType == 19 || bufferInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
            // Send the parameter sets first
            byte[] buffer = createPacket(12 + configRecord.length);
            long timestamp = writeTimestamp(buffer, timestampNs);
            setMarker(buffer);
            System.arraycopy(configRecord, 0, buffer, 12, configRecord.length);
            writeSequenceNumber(buffer);
            RtpPacket rtpPacket = new RtpPacket(buffer, timestamp, configRecord.length + 12, sampleRate, streamId, channels);
            packetCallback.onPacket(rtpPacket);
            keyFrameSent = true;
        }

        // Frames before the first key frame, or after reset, are dropped.
        if (keyFrameSent) {
            // 1458 payload bytes plus a 12-byte RTP header and the 2-byte NAL header give at most
            // 1472 bytes.
            if (remaining <= 1458) {
                // Single NAL unit packet
                byte[] buffer = createPacket(remaining + 14);
                buffer[12] = nalHeader[4];
                buffer[13] = nalHeader[5];
                byteBuffer.get(buffer, 14, remaining);
                long timestamp = writeTimestamp(buffer, timestampNs);
                setMarker(buffer);
                writeSequenceNumber(buffer);
                RtpPacket rtpPacket = new RtpPacket(buffer, timestamp, buffer.length, sampleRate, streamId, channels);
                packetCallback.onPacket(rtpPacket);
            } else {
                // FU packet
                nalHeader[0] = 0x62; // FU
                nalHeader[1] = 0x01;
                nalHeader[2] = (byte) nalType;
                nalHeader[2] += 0x80; // Start
                int counter = 0;
                while (counter < remaining) {
                    // 1457 plus 15 header bytes is 1472, the same maximum as a single packet. The
                    // last fragment takes whatever is left in the buffer.
                    int packetSize = remaining - counter > 1457
                            ? 1457
                            : bufferInfo.size - byteBuffer.position();
                    byte[] buffer = createPacket(packetSize + 15);
                    buffer[12] = nalHeader[0];
                    buffer[13] = nalHeader[1];
                    buffer[14] = nalHeader[2];
                    long timestamp = writeTimestamp(buffer, timestampNs);
                    byteBuffer.get(buffer, 15, packetSize);
                    counter += packetSize;
                    // Only the last fragment carries the end bit and the marker.
                    if (counter >= remaining) {
                        buffer[14] += 0x40; // End
                        setMarker(buffer);
                    }
                    writeSequenceNumber(buffer);
                    RtpPacket rtpPacket = new RtpPacket(buffer, timestamp, buffer.length, sampleRate, streamId, channels);
                    packetCallback.onPacket(rtpPacket);
                    // Later fragments must not repeat the start bit.
                    nalHeader[2] &= 0x7f; // Clear the start bit
                }
            }
        }
    }
}
