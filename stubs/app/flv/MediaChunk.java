// Stand-in for the RTMP/RTSP streaming library (served by no registry): the RTMP Video (kind 1) or
// Audio (kind 0) message that carries one FlvPacket on the published stream.
package app.flv;

import app.editor.ChunkBasicHeader;
import app.editor.ChunkType;
import app.editor.FlvPacket;
import app.editor.MessageType;
import app.rtmp.RtmpMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class MediaChunk extends RtmpMessage {
    public final FlvPacket packet;
    public final int kind;

    public MediaChunk(FlvPacket packet, int streamId, int kind) {
        // Chunk stream 6 carries video and 4 audio.
        super(new ChunkBasicHeader(kind == 1 ? 6 : 4, streamId, ChunkType.TYPE_0));
        this.packet = packet;
        this.kind = kind;
        getHeader().timestamp = (int) packet.getTimeStamp();
    }

    @Override
    public MessageType getMessageType() {
        return kind == 1 ? MessageType.VIDEO : MessageType.AUDIO;
    }

    @Override
    public int getPayloadLength() {
        return packet.getLength();
    }

    @Override
    public void decodePayload(InputStream in) throws IOException {
        throw new IOException("Media messages are only sent");
    }

    @Override
    public byte[] encodePayload() {
        return Arrays.copyOf(packet.getBuffer(), packet.getLength());
    }
}
