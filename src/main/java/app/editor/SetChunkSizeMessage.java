/*
 * Set Chunk Size control message whose payload is one 32-bit chunkSize. encodePayload writes it
 * with MediaUtils.write32, decodePayload reads it back with readUnsignedInt32, and the payload
 * length is fixed at 4. The caller supplies the header.
 */
package app.editor;

import app.rtmp.RtmpMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Set Chunk Size RTMP Control Message
 *
 * bin32 [1] number of bytes in a chunk
 */
public final class SetChunkSizeMessage extends RtmpMessage {
    public int chunkSize;

    public SetChunkSizeMessage(ChunkBasicHeader header) {
        super(header);
    }

    @Override
    public final byte[] encodePayload() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MediaUtils.write32(out, chunkSize);
        return out.toByteArray();
    }

    @Override
    public final void decodePayload(InputStream in) throws IOException {
        chunkSize = MediaUtils.readUnsignedInt32(in);
    }

    @Override
    public final int getPayloadLength() {
        // Must match the four bytes encodePayload writes.
        return 4;
    }

    @Override
    public final MessageType getMessageType() {
        return MessageType.SET_CHUNK_SIZE;
    }

    @Override
    public final String toString() {
        return "SetChunkSize(chunkSize=" + chunkSize + ")";
    }
}
