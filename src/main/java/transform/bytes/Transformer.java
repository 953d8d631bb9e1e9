/*
 * Maps a resource handle to another using the given decode options.
 */
package transform.bytes;

import codec.DecodeOptions;

import resource.ResourceHandle;

public interface Transformer {
    ResourceHandle transform(ResourceHandle resource, DecodeOptions options);
}
