// Stand-in for the RTMP/RTSP streaming library (served by no registry): an RTMP message whose payload
// is a list of AMF0 values (commands, data) or raw bytes (the other control messages).
package app.rtmp;

import amf.AmfNumber;
import amf.AmfString;
import amf.AmfValue;
import amfcodec.AmfReader;
import app.editor.ChunkBasicHeader;
import app.editor.ChunkType;
import app.editor.MediaUtils;
import app.editor.MessageType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CommandMessage extends RtmpMessage {
    public final MessageType type;
    public final List<AmfValue> values = new ArrayList<>();
    public byte[] payload;

    public CommandMessage(ChunkBasicHeader header, MessageType type) {
        super(header);
        this.type = type;
    }

    public CommandMessage(int chunkStreamId, int streamId, MessageType type, AmfValue... values) {
        this(new ChunkBasicHeader(chunkStreamId, streamId, ChunkType.TYPE_0), type);
        this.values.addAll(Arrays.asList(values));
    }

    @Override
    public MessageType getMessageType() {
        return type;
    }

    @Override
    public int getPayloadLength() {
        return payload == null ? 0 : payload.length;
    }

    @Override
    public void decodePayload(InputStream in) throws IOException {
        payload = new byte[in.available()];
        MediaUtils.readFully(in, payload);
        if (type == MessageType.COMMAND_AMF0 || type == MessageType.DATA_AMF0) {
            ByteArrayInputStream body = new ByteArrayInputStream(payload);
            while (body.available() > 0) {
                values.add(AmfReader.readValue(body));
            }
        }
    }

    @Override
    public byte[] encodePayload() throws IOException {
        if (payload == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (AmfValue value : values) {
                value.writeHeader(out);
                value.write(out);
            }
            payload = out.toByteArray();
        }
        return payload;
    }

    /** The command name (first value), or "" when there is none. */
    public String getName() {
        return !values.isEmpty() && values.get(0) instanceof AmfString ? ((AmfString) values.get(0)).value : "";
    }

    /** The transaction id (second value), or -1. */
    public int getTransactionId() {
        return values.size() > 1 && values.get(1) instanceof AmfNumber ? (int) ((AmfNumber) values.get(1)).value : -1;
    }

    @Override
    public String toString() {
        return "Command(type=" + type + ", values=" + values + ")";
    }
}
