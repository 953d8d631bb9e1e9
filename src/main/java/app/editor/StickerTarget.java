/*
 * Receives an image loaded at a requested size of 256 by 256, adds it to the photo editor of the
 * owning fragment's activity, and sets the current tool label to Stickers.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.android.screen.recorder.ImageEditorActivity;

import com.google.android.gms.internal.ads.di0;

/**
 * Image target that adds a loaded bitmap to the photo editor as a sticker.
 */
public final class StickerTarget extends targets.ImageTarget {
    public final StickerFragment owner;

    public StickerTarget(StickerFragment fragment) {
        super(256, 256);
        this.owner = fragment;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The loaded resource must be a Bitmap; any other type fails this cast.
        Bitmap bitmap = (Bitmap) resource;
        ImageEditorActivity activity = owner.editorActivity;

        di0 editor = activity.getPhotoEditor();
        editor.addImage(bitmap);

        activity.txtCurrentTool.setText("Stickers");
    }

    /**
     * Nothing to release here, since the bitmap is handed to the editor and not kept by this
     * target.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {}
}
