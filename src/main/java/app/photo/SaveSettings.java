package app.photo;

/**
 * PhotoEditor's SaveSettings and its Builder under one name: (mask) is the Builder with its
 * defaults, (builder) what it builds; settings holds the library's SaveSettings.
 */
public final class SaveSettings {
    public final ja.burhanrashid52.photoeditor.SaveSettings settings;

    public SaveSettings(int mask) {
        settings = new ja.burhanrashid52.photoeditor.SaveSettings.Builder().build();
    }

    public SaveSettings(SaveSettings builder) {
        settings = builder.settings;
    }
}
