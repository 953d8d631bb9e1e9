package app.editor;

import com.google.android.gms.internal.ads.z71;

import java.io.InputStream;

import rtmp.RtmpMessage;

public final class SharedObjectMessage extends RtmpMessage {

    // 0 selects AMF0, any other value AMF3
    public final int amfType;

    public SharedObjectMessage(int amfType) {
        super(new ChunkBasicHeader(2, 0, ChunkType.TYPE_0));
        this.amfType = amfType;
    }

    @Override
    public byte[] getPayload() {
        // Payload, size and reading all throw z71. This message can report its type but cannot be
        // written or read.
        throw new z71();
    }

    @Override
    public int getSize() {
        throw new z71();
    }

    @Override
    public MessageType getType() {
        // Any amfType other than 0 maps to AMF3.
        switch (amfType) {
            case 0:
                return MessageType.SHARED_OBJECT_AMF0;
            default:
                return MessageType.SHARED_OBJECT_AMF3;
        }
    }

    @Override
    public void readFrom(InputStream stream) {
        throw new z71();
    }
}
