package editor;

import app.editor.StickerFragment;

/** The editor's sticker sheet (app.editor.StickerFragment) under the name the editor gives it. */
public final class StickerPickerDialog extends StickerFragment {
}
