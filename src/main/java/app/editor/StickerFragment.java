/*
 * Builds the sticker bottom sheet when its dialog is set up. It inflates the shared picker layout
 * and hooks the sheet callback so that swiping the sheet away dismisses it. It then clears the
 * sheet background and fills a three-column grid with an EmojiAdapter in sticker mode.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.recorder.ImageEditorActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.spectrem.android.screen.recorder.free.R;

/**
 * The editor's sticker sheet: a grid of the stickers shipped in assets/stickers. A tap adds one to
 * the image (ActionClickListener 3).
 */
public class StickerFragment extends dialogs.BaseDialogFragment {
    /**
     * Glide loads these asset URLs directly, and both the adapter's count and the view cache size
     * follow this array's length.
     */
    public static final String[] stickerList = {
            "file:///android_asset/stickers/circle.png",
            "file:///android_asset/stickers/square.png",
            "file:///android_asset/stickers/diamond.png",
            "file:///android_asset/stickers/triangle.png",
    };

    public ImageEditorActivity editorActivity;

    public final StickerSheetCallback sheetCallback = new StickerSheetCallback(0, this);

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        // The behavior sits on the layout params of the content view's parent, so it is reachable
        // only after setContentView has placed the view in the sheet's container.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView rvSticker = contentView.findViewById(R.id.rvEmoji);
        rvSticker.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSticker.setAdapter(new EmojiAdapter(this, 1));
        rvSticker.setHasFixedSize(true);
        // Caching as many views as there are stickers, which is four, keeps every cell bound while
        // the grid scrolls.
        rvSticker.setItemViewCacheSize(stickerList.length);
    }
}
