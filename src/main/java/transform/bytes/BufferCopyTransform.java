/*
 * Transformer with two behaviours chosen by mode: mode 0 returns the resource unchanged, and any
 * other mode takes the GifImage's buffer and returns its bytes as a ByteArrayHandle. A backing
 * array that covers the whole buffer is reused; otherwise the bytes are copied.
 */
package transform.bytes;

import buffer.ArraySlice;

import bytes.ByteArrayHandle;

import codec.DecodeOptions;

import gif.GifImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import resource.ResourceHandle;

import util.BufferUtils;

public final class BufferCopyTransform implements Transformer {
    public final int mode;
    /**
     * Shared mode 0 instance that passes resources through.
     */
    public static final BufferCopyTransform IDENTITY = new BufferCopyTransform(0);

    public BufferCopyTransform(int mode) {
        this.mode = mode;
    }

    @Override // transform.bytes.Transformer
    public final ResourceHandle transform(ResourceHandle resource, DecodeOptions options) {
        switch (this.mode) {
            case 0:
                return resource;
            default:
                // A read-only view is used, so the image buffer's own position and limit are not
                // touched.
                ByteBuffer asReadOnlyBuffer = ((GifImage) resource.get()).getBuffer().asReadOnlyBuffer();
                AtomicReference bufferRef = BufferUtils.BUFFER_REF;
                byte[] bytes = null;
                ArraySlice slice = null;
                if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
                    byte[] array = asReadOnlyBuffer.array();
                    int arrayOffset = asReadOnlyBuffer.arrayOffset();
                    int limit = asReadOnlyBuffer.limit();
                    ArraySlice newSlice = new ArraySlice();
                    newSlice.data = array;
                    newSlice.offset = arrayOffset;
                    newSlice.limit = limit;
                    slice = newSlice;
                }
                // The backing array is used directly only when it covers the whole buffer.
                if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.data).length) {
                    bytes = asReadOnlyBuffer.array();
                } else {
                    // Copy path: a second view is rewound to 0 and bytes 0 up to the limit are
                    // read. A limit of 4096 gives a 4096-byte array, whatever the first view's
                    // position.
                    ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
                    byte[] copy = new byte[asReadOnlyBuffer2.limit()];
                    ((Buffer) asReadOnlyBuffer2).position(0);
                    asReadOnlyBuffer2.get(copy);
                    bytes = copy;
                }
                return new ByteArrayHandle(bytes);
        }
    }
}
