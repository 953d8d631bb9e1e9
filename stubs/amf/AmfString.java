// Stand-in for the RTMP/RTSP streaming library (served by no registry): AMF0 string, also the key of
// object properties (equal by text).
package amf;

import app.editor.MediaUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class AmfString extends AmfValue {
    public String value;
    /** Two length bytes plus the UTF-8 bytes. */
    public int size;

    public AmfString() {
        this("");
    }

    public AmfString(String value) {
        this.value = value;
        this.size = 2 + value.getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public AmfType getType() {
        return AmfType.STRING;
    }

    @Override
    public void read(InputStream stream) throws IOException {
        byte[] bytes = new byte[MediaUtils.readUnsignedShort(stream)];
        MediaUtils.readFully(stream, bytes);
        value = new String(bytes, StandardCharsets.UTF_8);
        size = 2 + bytes.length;
    }

    @Override
    public void write(ByteArrayOutputStream stream) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        stream.write(bytes.length >>> 8);
        stream.write(bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AmfString && Objects.equals(value, ((AmfString) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
