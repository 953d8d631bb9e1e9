/*
 * Wraps a byte array as a Glide resource, handing it unchanged to BytesResource's constructor.
 */
package bytes;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import resource.ResourceHandle;

/** Glide's BytesResource. */
public class ByteArrayHandle extends BytesResource implements ResourceHandle<byte[]> {
    public ByteArrayHandle(byte[] bytes) {
        super(bytes);
    }
}
