// Stand-in for the RTMP/RTSP streaming library (served by no registry): base of the AMF0 values.
package amf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AmfValue {
    /** Encoded size without the one-byte type marker. */
    public abstract int getSize();

    public abstract AmfType getType();

    public abstract void read(InputStream stream) throws IOException;

    public abstract void write(ByteArrayOutputStream stream) throws IOException;

    public void writeHeader(ByteArrayOutputStream stream) {
        stream.write(getType().mark);
    }
}
