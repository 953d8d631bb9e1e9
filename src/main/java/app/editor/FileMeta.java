package app.editor;

import android.content.ContentValues;
import android.net.Uri;

/** The outcome of creating a MediaStore image entry for a save, as FileMetaObserver reads it. */
public final class FileMeta {
    public final boolean success;
    public final String path;
    public final String message;
    public final Uri uri;
    public final ContentValues imageDetails;

    public FileMeta(boolean success, String path, String message, Uri uri, ContentValues imageDetails) {
        this.success = success;
        this.path = path;
        this.message = message;
        this.uri = uri;
        this.imageDetails = imageDetails;
    }
}
