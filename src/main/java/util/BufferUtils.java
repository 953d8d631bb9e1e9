package util;

import java.util.concurrent.atomic.AtomicReference;

/** Glide's ByteBufferUtil: BUFFER_REF holds a reusable temporary buffer. */
public final class BufferUtils {
    public static final AtomicReference BUFFER_REF = new AtomicReference();
}
