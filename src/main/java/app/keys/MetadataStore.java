package app.keys;

import java.util.Map;

/** Crashlytics' MetadataFileManager: writeKeys stores a session's custom or internal keys. */
public abstract class MetadataStore {
    public abstract void writeKeys(String sessionId, Map keys, boolean internal);
}
