/*
 * Holds the sticker image view of one list row and sends row clicks through an ActionClickListener
 * of kind 3 to the adapter's listener, which must be a StickerFragment.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;

import com.spectrem.android.screen.recorder.free.R;

public final class StickerViewHolder extends recycler.RecyclerViewHolder {

    public final ImageView icon;

    public StickerViewHolder(EmojiAdapter adapter, View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.imgSticker);
        StickerFragment fragment = (StickerFragment) adapter.listener;
        view.setOnClickListener(new ActionClickListener(3, fragment, this));
    }
}
