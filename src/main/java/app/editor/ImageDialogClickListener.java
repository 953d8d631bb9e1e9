/*
 * Handles dialog button clicks for the image screens, picking an action by the type given at
 * construction. Type 0 saves the edited image and type 1 closes the editor, both casting the
 * target to ImageEditorActivity. Any other type treats the target as an ImageViewerActivity,
 * deletes its image and ends the viewer only when that succeeds. deleteImage looks up the image's
 * MediaStore row by absolute path, removes the row and then the file, and reports the outcome with
 * a toast.
 */
package app.editor;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.android.screen.recorder.ImageEditorActivity;
import com.android.screen.recorder.ImageViewerActivity;

import ui.PickerContext;

import java.io.File;

public final class ImageDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Must be the activity type that the chosen case casts to, or onClick throws
     * ClassCastException.
     */
    public final PickerContext target;

    public ImageDialogClickListener(PickerContext imageContext, int type) {
        this.type = type;
        this.target = imageContext;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) target;
                imageEditorActivity.saveImage();
                return;

            case 1:
                ImageEditorActivity imageEditorActivity2 = (ImageEditorActivity) target;
                imageEditorActivity2.finish();
                return;

            default:
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) target;
                // On failure the viewer stays open, and deleteImage has already shown the error
                // toast.
                if (deleteImage(imageViewerActivity, imageViewerActivity.imagePath)) {
                    imageViewerActivity.finishAfterTransition();
                }
                return;
        }
    }

    /** Deletes the image's MediaStore row and then its file, with a toast; true when deleted. The screenshots sheet deletes through here too. */
    public static boolean deleteImage(Context context, String imagePath) {
        boolean deleted = false;
        String[] projection = {"_id"};
        String[] selectionArgs = new String[1];
        // The match is on the _data column, which holds absolute paths, so a relative path is made
        // absolute before the lookup.
        selectionArgs[0] = new File(imagePath).getAbsolutePath();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        // Only the image collection is searched by absolute path, so a file with no row
        // there reports "File Not found".
        Cursor query = contentResolver.query(collection, projection, "_data = ?", selectionArgs, null);
        if (query.moveToFirst()) {
            // Only the first matching row is used to build the item URI that is deleted.
            Uri withAppendedId = ContentUris.withAppendedId(collection, query.getLong(query.getColumnIndexOrThrow("_id")));
            try {
                // The row is removed before the file, so if this call throws, the file stays on
                // disk and false is returned.
                contentResolver.delete(withAppendedId, null, null);
                new File(imagePath).delete();
                Toast.makeText(context, "Deleted Successfully", 0).show();
                deleted = true;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Error Deleting Video", 0).show();
            }
        } else {
            Toast.makeText(context, "File Not found", 0).show();
        }
        // The cursor is closed on both branches, whether or not a row matched.
        query.close();
        return deleted;
    }
}
