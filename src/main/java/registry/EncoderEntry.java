package registry;

import codec.DataEncoder;

/** Glide's EncoderRegistry.Entry: the encoder for one data class. */
public final class EncoderEntry {
    public Class dataClass;
    public DataEncoder encoder;
}
