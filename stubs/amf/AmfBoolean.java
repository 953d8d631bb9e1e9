// Stand-in for the RTMP/RTSP streaming library (served by no registry): AMF0 boolean (one byte).
package amf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AmfBoolean extends AmfValue {
    public boolean value;

    public AmfBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public AmfType getType() {
        return AmfType.BOOLEAN;
    }

    @Override
    public void read(InputStream stream) throws IOException {
        value = stream.read() != 0;
    }

    @Override
    public void write(ByteArrayOutputStream stream) {
        stream.write(value ? 1 : 0);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
