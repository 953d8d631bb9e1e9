/*
 * Holds an AMF object as an ordered key-to-value map and keeps a running count of its encoded byte
 * length in size. read fills the map from a stream until the 0x00 0x00 0x09 terminator. write
 * emits each key, value header and value, then that terminator. The put helpers add entries and
 * grow the count, so any path that changes properties must also adjust size to match what write
 * emits.
 */
package app.editor;

import amf.AmfBoolean;
import amf.AmfNumber;
import amf.AmfString;
import amf.AmfType;
import amf.AmfValue;
import amfcodec.AmfReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class AmfObject extends AmfValue {

    /**
     * Insertion order decides the order in which write emits pairs; the no-argument constructor
     * supplies a LinkedHashMap for that reason.
     */
    public final HashMap<AmfString, AmfValue> properties;
    /**
     * Encoded length: for each entry the key's size, the value's size and one type-marker byte,
     * plus three for the terminator, so an empty object counts 3.
     */
    public int size;

    public AmfObject() {
        this(new LinkedHashMap<>());
    }

    public AmfObject(HashMap<AmfString, AmfValue> properties) {
        this.properties = properties;
        // Sums the lengths of entries already in the given map; the map itself is kept as the
        // backing store.
        for (Map.Entry<AmfString, AmfValue> entry : properties.entrySet()) {
            this.size += entry.getKey().size;
            this.size += entry.getValue().getSize();
            this.size += 1;
        }
        this.size += 3;
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public AmfType getType() {
        return AmfType.OBJECT;
    }

    @Override
    public void read(InputStream stream) throws IOException {
        // Starts from an empty map and a zero count, so reading into a reused object replaces its
        // contents instead of appending.
        properties.clear();
        size = 0;
        boolean reachedEnd = false;
        byte[] endMarker = new byte[]{0, 0, 9};

        // Objects end with the end-of-object marker 0x00 0x00 0x09.

        // The three bytes read ahead are pushed back, so no byte past the object is taken from
        // the stream.
        PushbackInputStream inputStream = new PushbackInputStream(stream, 3);

        while (!reachedEnd) {

            // Check properties until we hit endMarker
            byte[] marker = new byte[3];
            MediaUtils.readFully(inputStream, marker);

            if (marker[0] == endMarker[0] &&
                    marker[1] == endMarker[1] &&
                    marker[2] == endMarker[2]) {
                reachedEnd = true;
                size += 3;
            } else {
                // These bytes are not the terminator but the start of the next key, so they go
                // back before the key is read.
                inputStream.unread(marker);

                // Read AmfString
                final AmfString key = new AmfString();
                key.read(inputStream);
                size += key.size;

                // Read property value
                final AmfValue value = AmfReader.readValue(inputStream);
                size += value.getSize();
                size += 1;

                // Put property
                properties.put(key, value);
            }
        }
    }

    @Override
    public void write(ByteArrayOutputStream stream) throws IOException {
        for (Map.Entry<AmfString, AmfValue> entry : properties.entrySet()) {
            // Write key
            entry.getKey().write(stream);
            // Write value
            entry.getValue().writeHeader(stream);
            entry.getValue().write(stream);
        }
        // Write end marker
        stream.write(new byte[]{0, 0, 9});
    }

    /**
     * Linear scan comparing each key's string value; returns the first match, or null when none
     * matches.
     */
    public final AmfValue getProperty(String key) {
        for (Map.Entry<AmfString, AmfValue> entry : properties.entrySet()) {
            if (Objects.equals(entry.getKey().value, key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public void putNumber(String key, double data) {
        AmfString amfKey = new AmfString(key);
        AmfNumber value = new AmfNumber(data);
        properties.put(amfKey, value);
        size += amfKey.size;
        // number value together with its type marker
        size += 9;
    }

    public void putString(String key, String data) {
        AmfString amfKey = new AmfString(key);
        AmfString value  = new AmfString(data);
        properties.put(amfKey, value);
        size += amfKey.size;
        // The value's own size plus one byte for its type marker, matching the constructor's sum.
        size += value.size;
        size += 1;
    }

    public void putBoolean(String key, boolean data) {
        AmfString amfKey = new AmfString(key);
        AmfBoolean value = new AmfBoolean(data);
        properties.put(amfKey, value);
        size += amfKey.size;
        // boolean value together with its type marker
        size += 2;
    }

    @Override
    public String toString() {
        return "AmfObject properties: " + properties;
    }
}
