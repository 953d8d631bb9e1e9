package app.editor;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.android.screen.recorder.ImageEditorActivity;
import com.android.screen.recorder.ImageViewerActivity;

import i.k_2;

import java.io.File;

/**
 * Type 0 saves and type 1 finishes the editor. Any other type deletes the viewer's file. The
 * target must be the matching activity, or the cast throws ClassCastException.
 */
public final class ImageDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final k_2 target;

    public ImageDialogClickListener(k_2 imageContext, int i) {
        this.type = i;
        this.target = imageContext;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int num) {
        int i = this.type;
        k_2 imageContext = target;
        switch (i) {
            case 0:
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) imageContext;
                int saveDefault = ImageEditorActivity.DEFAULT_INT_VALUE;
                imageEditorActivity.saveImage();
                return;

            case 1:
                ImageEditorActivity imageEditorActivity2 = (ImageEditorActivity) imageContext;
                int finishDefault = ImageEditorActivity.DEFAULT_INT_VALUE;
                imageEditorActivity2.finish();
                return;

            default:
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) imageContext;
                int viewerDefault = ImageViewerActivity.DEFAULT_INT_VALUE;
                imageViewerActivity.getClass();
                String[] projection = {"_id"};
                String[] selectionArgs = new String[1];
                selectionArgs[0] = new File(imageViewerActivity.imagePath).getAbsolutePath();
                Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = imageViewerActivity.getContentResolver();
                // Only the video collection is searched by absolute path, so a file with no row
                // there reports "File Not found".
                Cursor query = contentResolver.query(collection, projection, "_data = ?", selectionArgs, null);
                if (query.moveToFirst()) {
                    Uri withAppendedId = ContentUris.withAppendedId(collection, query.getLong(query.getColumnIndexOrThrow("_id")));
                    try {
                        // The MediaStore row is removed before the file. If either step throws,
                        // the activity stays open and shows the error toast.
                        contentResolver.delete(withAppendedId, null, null);
                        new File(imageViewerActivity.imagePath).delete();
                        Toast.makeText(imageViewerActivity, "Deleted Successfully", 0).show();
                        imageViewerActivity.finishAfterTransition();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(imageViewerActivity, "Error Deleting Video", 0).show();
                    }
                } else {
                    Toast.makeText(imageViewerActivity, "File Not found", 0).show();
                }
                query.close();
                return;
        }
    }
}
