package app.storage;

/**
 * Crashlytics' UserMetadata.SerializeableKeysMap: keys (an AtomicMarkableReference of a KeyMap,
 * marked when changed), pendingWrite (an AtomicReference of the queued write), the session's
 * metadata and whether these are the internal keys.
 */
public final class KeysPersister {
    public Object keys;
    public Object pendingWrite;
    public Object metadata;
    public boolean internal;
}
