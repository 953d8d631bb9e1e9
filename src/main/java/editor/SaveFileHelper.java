package editor;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.editor.EditorHost;
import app.editor.FileMeta;
import app.editor.FileMetaObserver;
import com.android.screen.recorder.ImageEditorActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Creates the MediaStore entry for an edited image off the main thread (SaveRunnable) and hands the
 * result to FileMetaObserver on the editor's lifecycle. The executor stops when the editor is
 * destroyed.
 */
public final class SaveFileHelper extends EditorHost implements LifecycleEventObserver {
    public final ContentResolver resolver;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MutableLiveData<FileMeta> fileCreated = new MutableLiveData<>();

    public SaveFileHelper(ImageEditorActivity activity) {
        this.resolver = activity.getContentResolver();
        fileCreated.observe(activity, new FileMetaObserver(this));
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            executor.shutdownNow();
        }
    }

    /** From API 29 the saved entry stops being pending, so other apps see it. */
    public void notifyThatFileIsNowPubliclyAvailable(ContentResolver contentResolver) {
        if (Build.VERSION.SDK_INT >= 29) {
            executor.submit(() -> {
                FileMeta value = fileCreated.getValue();
                if (value != null && value.uri != null) {
                    value.imageDetails.clear();
                    value.imageDetails.put(MediaStore.Images.Media.IS_PENDING, 0);
                    contentResolver.update(value.uri, value.imageDetails, null, null);
                }
            });
        }
    }
}
