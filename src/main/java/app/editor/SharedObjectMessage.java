package app.editor;


import java.io.InputStream;

import app.rtmp.RtmpMessage;
import kotlin.NotImplementedError;

public final class SharedObjectMessage extends RtmpMessage {

    // 0 selects AMF0, any other value AMF3
    public final int amfType;

    public SharedObjectMessage(int amfType) {
        super(new ChunkBasicHeader(2, 0, ChunkType.TYPE_0));
        this.amfType = amfType;
    }

    @Override
    public byte[] encodePayload() {
        // Payload, size and reading all throw NotImplementedError. This message can report its type but cannot be
        // written or read.
        throw new NotImplementedError();
    }

    @Override
    public int getPayloadLength() {
        throw new NotImplementedError();
    }

    @Override
    public MessageType getMessageType() {
        // Any amfType other than 0 maps to AMF3.
        switch (amfType) {
            case 0:
                return MessageType.SHARED_OBJECT_AMF0;
            default:
                return MessageType.SHARED_OBJECT_AMF3;
        }
    }

    @Override
    public void decodePayload(InputStream stream) {
        throw new NotImplementedError();
    }
}
