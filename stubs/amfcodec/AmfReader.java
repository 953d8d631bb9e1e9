// Stand-in for the RTMP/RTSP streaming library (served by no registry): reads one AMF0 value, marker
// first.
package amfcodec;

import amf.AmfBoolean;
import amf.AmfNull;
import amf.AmfNumber;
import amf.AmfString;
import amf.AmfValue;
import app.editor.AmfObject;
import app.editor.MediaUtils;

import java.io.IOException;
import java.io.InputStream;

public final class AmfReader {
    private AmfReader() {
    }

    public static AmfValue readValue(InputStream stream) throws IOException {
        int mark = stream.read();
        AmfValue value;
        switch (mark) {
            case 0: value = new AmfNumber(0); break;
            case 1: value = new AmfBoolean(false); break;
            case 2: value = new AmfString(); break;
            case 3: value = new AmfObject(); break;
            case 5:
            case 6: value = new AmfNull(); break;
            case 8:
                // ECMA array: a 4-byte count, then the same body as an object.
                MediaUtils.readUnsignedInt32(stream);
                value = new AmfObject();
                break;
            default: throw new IOException("Unsupported AMF0 marker " + mark);
        }
        value.read(stream);
        return value;
    }
}
