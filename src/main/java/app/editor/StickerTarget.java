package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.screen.recorder.ImageEditorActivity;
import com.google.android.gms.internal.ads.di0;
import com.spectrem.android.screen.recorder.free.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Image target that adds a loaded bitmap to the photo editor as a sticker.
 */
public final class StickerTarget extends targets.ImageTarget {
    public final StickerFragment owner;

    public StickerTarget(StickerFragment sc) {
        // The bitmap is requested at a 256 by 256 target size.
        super(256, 256);
        this.owner = sc;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        ImageEditorActivity activity = owner.editorActivity;

        di0 editor = activity.getPhotoEditor();
        // The mover is built before its graphic exists. Its target is assigned once the graphic is
        // bound.
        photo.ViewTouchMover stickerMover = new photo.ViewTouchMover(
                (PhotoEditorView) editor.x,
                (ImageView) editor.z,
                true,
                (ImageEditorActivity) editor.D,
                (state.EditorState) editor.y);

        PhotoEditorView photoEditorView = (PhotoEditorView) editor.x;
        state.EditorState viewState = (state.EditorState) editor.y;
        photo.GraphicOwner graphicOwner = (photo.GraphicOwner) editor.E;
        Context context = photoEditorView.getContext();
        photo.LayoutGraphic stickerHelper = new photo.LayoutGraphic(context, R.layout.view_photo_editor_image,
                photo.ViewKind.IMAGE, graphicOwner, 1);
        // bind runs before the touch listener is attached, so the mover never handles a touch
        // without a target.
        stickerMover.target = stickerHelper.bind(photoEditorView, viewState);

        stickerHelper.rootView.setOnTouchListener(stickerMover);

        ImageView image = (ImageView) stickerHelper.contentView;
        // contentView may be null. The sticker is then added without a bitmap.
        if (image != null) {
            image.setImageBitmap(bitmap);
        }

        // Added after the bitmap is set, so the view appears with its image.
        editor.a(stickerHelper);

        activity.txtCurrentTool.setText("Stickers");
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {}
}
