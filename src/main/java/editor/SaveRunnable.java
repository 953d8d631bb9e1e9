/*
 * Runs on the helper's executor to create an empty image entry in MediaStore. Success or failure
 * is posted to the helper's fileCreated LiveData, and the observer registered there picks it up on
 * the main thread. From API 29, the details map built here goes into the FileMeta, and the helper
 * later clears and reuses it to reset IS_PENDING.
 */
package editor;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.editor.FileMeta;

import java.io.OutputStream;

/**
 * Save work run on SaveFileHelper's executor. 0: creates an empty MediaStore image named fileName
 * (pending from API 29) and posts its file path and Uri, or the error, to the helper.
 */
public final class SaveRunnable implements Runnable {
    /**
     * run does not branch on code.
     */
    public final int code;
    public final SaveFileHelper helper;
    public final String fileName;

    public SaveRunnable(int code, SaveFileHelper helper, String fileName) {
        this.code = code;
        this.helper = helper;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        Cursor cursor = null;
        try {
            ContentValues details = new ContentValues();
            Uri collection;
            // From API 29 the entry is inserted as pending into the primary external volume. Older
            // versions use the external images collection and have no pending flag.
            if (Build.VERSION.SDK_INT >= 29) {
                collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                details.put(MediaStore.Images.Media.IS_PENDING, 1);
            } else {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            details.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            Uri uri = helper.resolver.insert(collection, details);
            // The stream is opened and closed at once, so the entry exists but holds no bytes yet.
            OutputStream out = helper.resolver.openOutputStream(uri);
            out.close();
            // Reads back the DATA column to get the file path.
            cursor = helper.resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Any failure in this block goes to the catch and is posted as a failed FileMeta. This
            // includes a null Uri or cursor, or moveToFirst finding no row, which makes getString
            // throw.
            cursor.moveToFirst();
            // postValue is used because this runs off the main thread.
            helper.fileCreated.postValue(new FileMeta(true, cursor.getString(column), null, uri, details));
        } catch (Exception e) {
            e.printStackTrace();
            helper.fileCreated.postValue(new FileMeta(false, null, e.getMessage(), null, null));
        } finally {
            // The cursor is closed on both the success path and the failure path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
