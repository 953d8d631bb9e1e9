// Stand-in for the RTMP/RTSP streaming library (served by no registry): the header of an RTMP message,
// basic header (chunk stream id, format) and message header (timestamp, length, type, stream id).
package app.editor;

public final class ChunkBasicHeader {
    public int chunkStreamId;
    public int messageStreamId;
    public ChunkType chunkType;
    public int timestamp;
    public int messageLength;
    public int messageType;
    /** Bytes the last write of the message took: every chunk header plus the payload. */
    public int packetLength;

    public ChunkBasicHeader(int chunkStreamId, int messageStreamId, ChunkType chunkType) {
        this.chunkStreamId = chunkStreamId;
        this.messageStreamId = messageStreamId;
        this.chunkType = chunkType;
    }

    public int getPacketLength() {
        return packetLength;
    }
}
