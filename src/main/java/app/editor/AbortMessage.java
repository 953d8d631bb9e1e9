/*
 * Models the RTMP abort control message, whose payload is just the id of the chunk stream to
 * abort. decodePayload fills chunkStreamId from the input, and encodePayload writes that field
 * back out as the four-byte payload.
 */
package app.editor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.rtmp.RtmpMessage;
import kotlin.jvm.internal.Intrinsics;

public final class AbortMessage extends RtmpMessage {
    /**
     * Id of the chunk stream to abort. It stays 0 until decodePayload runs or a caller assigns it.
     */
    public int chunkStreamId;

    @Override
    public final MessageType getMessageType() {
        return MessageType.ABORT;
    }

    @Override
    public final int getPayloadLength() {
        // Always 4 bytes: one 32-bit chunkStreamId. This must agree with what decodePayload consumes
        // and encodePayload emits.
        return 4;
    }

    @Override
    public final void decodePayload(InputStream input) throws IOException {
        chunkStreamId = MediaUtils.readUnsignedInt32(input);
    }

    @Override
    public final byte[] encodePayload() throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        MediaUtils.write32(buffer, chunkStreamId);
        byte[] byteArray = buffer.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        return byteArray;
    }

    @Override
    public final String toString() {
        return "Abort(chunkStreamId=" + chunkStreamId + ")";
    }

    /**
     * Only the basic header is stored by the superclass, and the payload field is filled in later.
     */
    public AbortMessage(ChunkBasicHeader basicHeader) {
        super(basicHeader);
    }
}
