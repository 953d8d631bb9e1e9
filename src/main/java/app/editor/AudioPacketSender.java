/*
 * Turns each encoded audio frame into one RTP packet with payload type 97 and a 32000 Hz clock,
 * then queues it on the callback for sending. Each packet holds the 12-byte RTP header, a 4-byte
 * AU header section and the frame bytes from offset 16.
 */
package app.editor;

import android.media.MediaCodec;
import android.util.Log;

import app.rtp.RtpPacket;
import app.sender.PacketCallback;

import java.nio.ByteBuffer;

public final class AudioPacketSender extends RtpPacketizer {
    public final PacketCallback callback;

    public AudioPacketSender(PacketCallback audioPacketCallback) {
        super(97, 32000);
        this.callback = audioPacketCallback;
        this.channels = 1;
    }

    @Override
    public final void sendBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        // Counts the bytes left after the buffer's current position; an empty or exhausted buffer
        // sends nothing.
        int size = bufferInfo.size - byteBuffer.position();
        if (size <= 0) {
            return;
        }
        byte[] packet = createPacket(size + 16);
        byteBuffer.get(packet, 16, size);
        long timestampNs = bufferInfo.presentationTimeUs * 1000;
        // Each packet carries a whole frame, so the marker bit is set on every one.
        setMarker(packet);
        long rtpTimestamp = writeTimestamp(packet, timestampNs);
        // AU header section: header length in bits, then the frame size
        packet[12] = (byte) 0;
        packet[13] = (byte) 16;
        // 13-bit size then 3 zero bits. For example, size = 300 gives bytes 9 and 96.
        packet[14] = (byte) (size >> 5);
        int sizeBits = (size << 3) & 248;
        packet[15] = (byte) sizeBits;
        packet[15] = (byte) (sizeBits & -8);
        writeSequenceNumber(packet);
        RtpPacket rtpPacket = new RtpPacket(packet, rtpTimestamp, size + 16, this.sampleRate, this.streamId, this.channels);
        PacketCallback callback = this.callback;
        try {
            // add throws IllegalStateException when a capacity-bound queue is full; the frame is
            // then dropped and logged.
            callback.queue.add(rtpPacket);
        } catch (IllegalStateException e) {
            Log.i("RtspSender", "Audio frame discarded");
        }
    }
}
