/*
 * Handles a FileMeta result by either saving the edited image or reporting failure in the image
 * editor activity. The activity is reached through host.callback, whose target is cast to
 * ImageEditorActivity, and the change is ignored while that callback is null. On success the path,
 * default save settings and a listener bound to the activity and uri go to the photo editor.
 * Otherwise any progress dialog is dismissed and the message is shown if present.
 */
package app.editor;

import android.app.Dialog;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Observer;
import app.binding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import app.dispatch.ServiceCallback;
import app.photo.SaveSettings;
import com.android.screen.recorder.ImageEditorActivity;

import com.google.android.gms.internal.ads.di0;

public final class FileMetaObserver implements Observer {
    public final EditorHost host;

    public FileMetaObserver(EditorHost host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object value) {
        FileMeta fileMeta = (FileMeta) value;
        Intrinsics.checkNotNullParameter(fileMeta, "fileMeta");
        // The callback is read again on every change, so setting or clearing it takes effect for
        // the next emitted value.
        ServiceCallback callback = host.callback;
        if (callback != null) {
            boolean isSuccess = fileMeta.success;
            String imagePath = fileMeta.path;
            String errorMessage = fileMeta.message;
            Uri uri = fileMeta.uri;
            ImageEditorActivity imageEditorActivity = (ImageEditorActivity) callback.target;
            // Writing starts only on success with a non-null path. A success without a path falls
            // into the error branch.
            if (isSuccess && imagePath != null) {
                // The save settings are built from a freshly constructed instance, so every save
                // uses default options.
                SaveSettings builder = new SaveSettings(0);
                SaveSettings saveSettings = new SaveSettings(builder);
                di0 photoEditor = imageEditorActivity.getPhotoEditor();
                ViewBinding saveListener = new ViewBinding(imageEditorActivity, uri);
                Log.d("PhotoEditor", "Image Path: ".concat(imagePath));
                photoEditor.saveAsFile(imagePath, saveSettings, saveListener);
            } else {
                // On failure the dialog may be missing, and a failure without a message closes the
                // dialog silently.
                Dialog progressDialog = imageEditorActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (errorMessage != null) {
                    imageEditorActivity.showSnackbar(errorMessage);
                }
            }
        }
    }
}
