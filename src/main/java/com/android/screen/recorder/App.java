/*
 * Keeps process-wide state. onCreate publishes the instance and the private "MyPref" preferences
 * in static fields, and getRecordings rebuilds a shared list of the .mp4 files in the Screen
 * Recorder movies folder.
 */
package com.android.screen.recorder;

import app.editor.FileEntry;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class App extends Application {
    public static App instance;

    /** The app's "MyPref" preferences, set at start-up. */
    public static SharedPreferences prefs;

    /**
     * Every caller of getRecordings shares this list, because each call clears and refills this
     * same object.
     */
    public static final ArrayList recordings = new ArrayList();

    public static ArrayList getRecordings() {
        recordings.clear();
        File[] files = new File("/storage/emulated/0/Movies/Screen Recorder").listFiles();
        // listFiles returns null when the folder is missing or unreadable, so the list is left
        // empty.
        if (files != null) {
            for (File file : files) {
                if (file.getPath().endsWith(".mp4")) {
                    recordings.add(new FileEntry(file.getPath()));
                }
            }
        }
        Collections.sort(recordings, FileEntry.BY_MODIFIED_TIME);

        return recordings;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        instance = this;
    }
}
