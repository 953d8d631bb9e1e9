package app.editor;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;
import app.rtp.RtpPacket;
import app.sender.PacketCallback;

/**
 * Packetizes encoded video frames into RTP packets, fragmenting NAL units
 * that do not fit into a single packet.
 */
public final class H264RtpPacketizer extends RtpPacketizer {

    /**
     * Four start-code bytes followed by the one-byte NAL unit header, read from the start of each
     * frame buffer.
     */
    public final byte[] nalHeader = new byte[6];

    public final byte[] configRecord;

    public final PacketCallback packetCallback;

    public boolean keyFrameSent;

    public H264RtpPacketizer(byte[] sps, byte[] pps, PacketCallback videoPacketCallback) {
        super(96, 90000L);

        Intrinsics.checkNotNullParameter(sps, "sps");
        Intrinsics.checkNotNullParameter(pps, "pps");
        Intrinsics.checkNotNullParameter(videoPacketCallback, "videoPacketCallback");

        this.packetCallback = videoPacketCallback;
        channels = 0;
        // Layout: the STAP-A header byte, SPS length, SPS, PPS length, PPS. Each length takes two
        // bytes, big-endian. For a 20-byte SPS and an 8-byte PPS this is 33 bytes, with the PPS
        // length at 23 and 24 and the PPS at 25 to 32.
        configRecord = new byte[sps.length + pps.length + 5];
        // Aggregation packet (STAP-A, type 24) carrying the parameter sets, sent ahead of key frames
        configRecord[0] = (byte) 24;
        configRecord[1] = (byte) (sps.length >> 8);
        configRecord[2] = (byte) (sps.length & 0xFF);
        configRecord[3 + sps.length] = (byte) (pps.length >> 8);
        configRecord[3 + sps.length + 1] = (byte) (pps.length & 0xFF);
        System.arraycopy(sps, 0, configRecord, 3, sps.length);
        System.arraycopy(pps, 0, configRecord, 3 + sps.length + 2, pps.length);
    }

    @Override
    public final void reset() {
        super.reset();
        keyFrameSent = false; // Will need to resend SPS and PPS first thing
    }

    @Override
    public final void sendBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        Intrinsics.checkNotNullParameter(byteBuffer, "byteBuffer");
        Intrinsics.checkNotNullParameter(bufferInfo, "bufferInfo");

        byteBuffer.rewind();

        // Read the NALU header and use it to set up the rest of the info
        byteBuffer.get(nalHeader, 0, 5);

        // Microseconds to nanoseconds; for example, 33,333 µs becomes 33,333,000 ns.
        long timestampNs = bufferInfo.presentationTimeUs * 1000L;
        // Payload after the start code and header; a 1000-byte buffer leaves 995.
        int remaining = bufferInfo.size - byteBuffer.position();

        int nalType = nalHeader[4] & 0x1F;
        if (nalType == 5 || bufferInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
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
            // 1458 payload bytes plus a 12-byte RTP header and the 1-byte NAL header give at most
            // 1471 bytes.
            if (remaining <= 1458) {
                // Single NAL unit packet
                byte[] buffer = createPacket(remaining + 13);
                buffer[12] = nalHeader[4];
                byteBuffer.get(buffer, 13, remaining);
                long timestamp = writeTimestamp(buffer, timestampNs);
                setMarker(buffer);
                writeSequenceNumber(buffer);
                RtpPacket rtpPacket = new RtpPacket(buffer, timestamp, buffer.length, sampleRate, streamId, channels);
                packetCallback.onPacket(rtpPacket);
            } else {
                // FU-A packet: the indicator keeps the NAL header's NRI bits
                nalHeader[0] = (byte) ((nalHeader[4] & 0x60) | 28); // FU-A
                nalHeader[1] = (byte) nalType;
                nalHeader[1] += 0x80; // Start
                int counter = 0;
                while (counter < remaining) {
                    // 1457 plus 14 header bytes is 1471, the same maximum as a single packet. The
                    // last fragment takes whatever is left in the buffer.
                    int packetSize = remaining - counter > 1457
                            ? 1457
                            : bufferInfo.size - byteBuffer.position();
                    byte[] buffer = createPacket(packetSize + 14);
                    buffer[12] = nalHeader[0];
                    buffer[13] = nalHeader[1];
                    long timestamp = writeTimestamp(buffer, timestampNs);
                    byteBuffer.get(buffer, 14, packetSize);
                    counter += packetSize;
                    // Only the last fragment carries the end bit and the marker.
                    if (counter >= remaining) {
                        buffer[13] += 0x40; // End
                        setMarker(buffer);
                    }
                    writeSequenceNumber(buffer);
                    RtpPacket rtpPacket = new RtpPacket(buffer, timestamp, buffer.length, sampleRate, streamId, channels);
                    packetCallback.onPacket(rtpPacket);
                    // Later fragments must not repeat the start bit.
                    nalHeader[1] &= 0x7f; // Clear the start bit
                }
            }
        }
    }
}
