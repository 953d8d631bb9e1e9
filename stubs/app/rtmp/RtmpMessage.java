// Stand-in for the RTMP/RTSP streaming library (served by no registry): an RTMP message, written as
// chunks (a type-0 header, then type-3 headers between chunks) and built from a received payload.
package app.rtmp;

import app.editor.AbortMessage;
import app.editor.ChunkBasicHeader;
import app.editor.MediaUtils;
import app.editor.MessageType;
import app.editor.SetChunkSizeMessage;
import app.editor.SharedObjectMessage;
import app.editor.WindowAcknowledgementSizeMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class RtmpMessage {
    /** Chunk size of what this side writes; the client raises it with a Set Chunk Size message. */
    public static int writeChunkSize = 128;

    private final ChunkBasicHeader header;
    private byte[] payload;

    public RtmpMessage(ChunkBasicHeader header) {
        this.header = header;
    }

    public ChunkBasicHeader getHeader() {
        return header;
    }

    public abstract MessageType getMessageType();

    public abstract int getPayloadLength();

    public abstract void decodePayload(InputStream in) throws IOException;

    public abstract byte[] encodePayload() throws IOException;

    public void writeHeader(OutputStream out) throws IOException {
        payload = encodePayload();
        header.messageLength = payload.length;
        header.messageType = getMessageType().mark;
        int timestamp = header.timestamp;
        boolean extended = timestamp >= 0xFFFFFF;
        out.write(header.chunkStreamId & 0x3F);
        MediaUtils.write24(out, extended ? 0xFFFFFF : timestamp);
        MediaUtils.write24(out, payload.length);
        out.write(header.messageType);
        // The message stream id is the one little-endian field of RTMP.
        int streamId = header.messageStreamId;
        out.write(streamId);
        out.write(streamId >>> 8);
        out.write(streamId >>> 16);
        out.write(streamId >>> 24);
        if (extended) {
            MediaUtils.write32(out, timestamp);
        }
        header.packetLength = extended ? 16 : 12;
    }

    /** Writes the payload encoded by writeHeader, split at writeChunkSize. */
    public void writeBody(OutputStream out) throws IOException {
        boolean extended = header.timestamp >= 0xFFFFFF;
        for (int pos = 0; pos < payload.length; pos += writeChunkSize) {
            if (pos > 0) {
                out.write(0xC0 | (header.chunkStreamId & 0x3F));
                if (extended) {
                    MediaUtils.write32(out, header.timestamp);
                }
                header.packetLength += extended ? 5 : 1;
            }
            out.write(payload, pos, Math.min(writeChunkSize, payload.length - pos));
        }
        header.packetLength += payload.length;
    }

    public void writeTo(OutputStream out) throws IOException {
        writeHeader(out);
        writeBody(out);
        out.flush();
    }

    /** Builds the message a complete received payload carries. */
    public static RtmpMessage create(ChunkBasicHeader header, byte[] payload) throws IOException {
        RtmpMessage message;
        switch (header.messageType) {
            case 1: message = new SetChunkSizeMessage(header); break;
            case 2: message = new AbortMessage(header); break;
            case 5: message = new WindowAcknowledgementSizeMessage(0, header.timestamp); break;
            case 16: message = new SharedObjectMessage(1); break;
            case 19: message = new SharedObjectMessage(0); break;
            default: message = new CommandMessage(header, MessageType.from(header.messageType));
        }
        message.decodePayload(new ByteArrayInputStream(payload));
        return message;
    }
}
