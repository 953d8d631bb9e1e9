package photo;

import android.content.Context;
import android.widget.ImageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** The photo editor's settings (PhotoEditor.Builder's) from which di0 builds the editor. */
public final class RecorderController {
    public Context context;
    public PhotoEditorView photoEditorView;
    public ImageView imageView;
    public boolean isTextPinchScalable;
}
