package app.callbacks;

import app.editor.AddTextDialog;
import app.media.ColorSelectListener;

/**
 * One callback class serving several roles; code picks the role and target holds the object that
 * role works on. 2: the text dialog's colour row (target is the AddTextDialog). 29: holds the RecordOverlay, for the left-side recording panel and as the
 * ScreenRecorder's owner.
 */
public final class IndexedClickCallback implements ColorSelectListener {
    public final int code;
    public final Object target;

    public IndexedClickCallback(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    /** Code 2: a colour picked in the text dialog becomes the text's colour. */
    @Override
    public void onColorSelected(int color) {
        AddTextDialog dialog = (AddTextDialog) this.target;
        dialog.setColorCode(color);
        dialog.getInputField().setTextColor(color);
    }
}
