/*
 * Builds a new, empty HandlerHolder on each call; nothing is shared or cached.
 */
package backend;

import transport.HandlerHolder;

/** Firebase datatransport's TransportContext.builder(). */
public final class TransportContexts {
    public static HandlerHolder newBuilder() {
        return new HandlerHolder();
    }
}
