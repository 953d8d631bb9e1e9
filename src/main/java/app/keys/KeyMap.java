package app.keys;

import java.util.Map;

/** Crashlytics' KeysMap: toMap is a copy of the keys and values. */
public abstract class KeyMap {
    public abstract Map toMap();
}
