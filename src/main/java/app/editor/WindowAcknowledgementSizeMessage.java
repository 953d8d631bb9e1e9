/*
 * Window Acknowledgement Size message with the same one-field, four-byte payload as Set Chunk
 * Size. Unlike that message, it builds its own type-0 header and stamps it with the given
 * timestamp. Encoding and decoding go through the same MediaUtils 32-bit helpers.
 */
package app.editor;

import app.rtmp.RtmpMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WindowAcknowledgementSizeMessage extends RtmpMessage {
    public int acknowledgementWindowSize;

    public WindowAcknowledgementSizeMessage(int acknowledgementWindowSize, int timestamp) {
        // The header is created here, so callers give only the window size and timestamp.
        super(new ChunkBasicHeader(2, 0, ChunkType.TYPE_0));
        this.acknowledgementWindowSize = acknowledgementWindowSize;
        // The timestamp lives in the header, not the payload; the payload carries only the window
        // size.
        getHeader().timestamp = timestamp;
    }

    @Override
    public final byte[] encodePayload() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MediaUtils.write32(out, acknowledgementWindowSize);
        return out.toByteArray();
    }

    @Override
    public final void decodePayload(InputStream in) throws IOException {
        acknowledgementWindowSize = MediaUtils.readUnsignedInt32(in);
    }

    @Override
    public final int getPayloadLength() {
        // Fixed at four bytes, matching the single write32 in encodePayload.
        return 4;
    }

    @Override
    public final MessageType getMessageType() {
        return MessageType.WINDOW_ACKNOWLEDGEMENT_SIZE;
    }

    @Override
    public final String toString() {
        return "WindowAcknowledgementSize(acknowledgementWindowSize=" + acknowledgementWindowSize + ")";
    }
}
