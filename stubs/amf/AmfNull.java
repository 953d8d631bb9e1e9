// Stand-in for the RTMP/RTSP streaming library (served by no registry): AMF0 null, which has no body.
package amf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AmfNull extends AmfValue {
    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public AmfType getType() {
        return AmfType.NULL;
    }

    @Override
    public void read(InputStream stream) {
    }

    @Override
    public void write(ByteArrayOutputStream stream) {
    }

    @Override
    public String toString() {
        return "null";
    }
}
