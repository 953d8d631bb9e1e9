// Stand-in for the RTMP/RTSP streaming library (served by no registry): AMF0 number (8-byte double).
package amf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AmfNumber extends AmfValue {
    public double value;

    public AmfNumber(double value) {
        this.value = value;
    }

    @Override
    public int getSize() {
        return 8;
    }

    @Override
    public AmfType getType() {
        return AmfType.NUMBER;
    }

    @Override
    public void read(InputStream stream) throws IOException {
        value = new DataInputStream(stream).readDouble();
    }

    @Override
    public void write(ByteArrayOutputStream stream) {
        long bits = Double.doubleToLongBits(value);
        for (int shift = 56; shift >= 0; shift -= 8) {
            stream.write((int) (bits >>> shift));
        }
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
