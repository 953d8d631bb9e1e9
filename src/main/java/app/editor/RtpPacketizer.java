/*
 * Base for RTP packetizers that holds payload type, clock rate, SSRC and a running sequence
 * number. Its methods fill the fixed 12-byte header fields, which subclasses' sendBuffer calls in
 * turn.
 */
package app.editor;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public abstract class RtpPacketizer {
    public final long clockRate;
    public final int payloadType;
    public long sequenceNumber;
    public long ssrc;
    public int streamId;
    public int channels;
    public int sampleRate;

    public RtpPacketizer(int payloadType, long clockRate) {
        this.clockRate = clockRate;
        this.payloadType = payloadType;
    }

    public static void setMarker(byte[] packet) {
        packet[1] = (byte) (packet[1] | 128);
    }

    public final byte[] createPacket(int packetLength) {
        int SSRC_POS = 8;
        byte[] packet = new byte[packetLength];
        int SSRC_LENGTH = 4;
        // Version 2 with no padding, extension or CSRCs.
        packet[0] = (byte) (0x80 | 0);
        packet[1] = (byte) payloadType;
        MediaUtils.writeLongBytes(ssrc, packet, SSRC_POS, SSRC_LENGTH + SSRC_POS);
        // Clears the marker bit so that only setMarker sets it.
        packet[1] = (byte) (packet[1] & 127);
        return packet;
    }

    public void reset() {
        this.sequenceNumber = 0L;
        this.ssrc = 0L;
    }

    public abstract void sendBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);

    public final void writeSequenceNumber(byte[] packet) {
        // Incremented before writing, so the first packet after construction or reset carries 1.
        this.sequenceNumber++;
        int SEQ_NUM_POS = 2;
        int SEQ_NUM_LENGTH = 2;
        MediaUtils.writeLongBytes(this.sequenceNumber, packet, SEQ_NUM_POS, SEQ_NUM_POS + SEQ_NUM_LENGTH);
    }

    public final long writeTimestamp(byte[] packet, long timestampNs) {
        // Converts nanoseconds to clock ticks, e.g. 500 ms at 32000 Hz gives 16000. The product
        // must fit a long, so timestampNs must stay below Long.MAX_VALUE divided by clockRate.
        long rtpTimestamp = (this.clockRate * timestampNs) / 1000000000;
        MediaUtils.writeLongBytes(rtpTimestamp, packet, 4, 8);
        return rtpTimestamp;
    }
}
