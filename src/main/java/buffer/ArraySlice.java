package buffer;

/** Glide's ByteBufferUtil.SafeArray: a backing array with its offset and limit. */
public final class ArraySlice {
    public byte[] data;
    public int offset;
    public int limit;
}
