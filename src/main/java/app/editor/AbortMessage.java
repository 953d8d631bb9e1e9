package app.editor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.checks.KotlinChecks;
import app.rtmp.RtmpMessage;
import app.strings.ToStringHelper;

/**
 * Abort message whose body carries only chunkStreamId.
 */
public final class AbortMessage extends RtmpMessage {
    public int chunkStreamId;

    @Override
    public final MessageType getType() {
        return MessageType.ABORT;
    }

    @Override
    public final int getBodySize() {
        // Always 4 bytes: one 32-bit chunkStreamId. This must agree with what readBody consumes
        // and writeBody emits.
        return 4;
    }

    @Override
    public final void readBody(InputStream input) throws IOException {
        chunkStreamId = MediaUtils.readUnsignedInt32(input);
    }

    @Override
    public final byte[] writeBody() throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        MediaUtils.write32(buffer, chunkStreamId);
        byte[] byteArray = buffer.toByteArray();
        KotlinChecks.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        return byteArray;
    }

    @Override
    public final String toString() {
        return ToStringHelper.wrap(chunkStreamId, "Abort(chunkStreamId=", ")");
    }

    public AbortMessage(ChunkBasicHeader basicHeader) {
        super(basicHeader);
    }
}
