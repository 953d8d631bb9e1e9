/*
 * Feeds one RecyclerView grid from either the emoji list or the sticker asset paths. The item
 * count, view creation and binding all switch on mode, so each row's holder always matches its
 * data.
 */
package app.editor;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.spectrem.android.screen.recorder.free.R;

/**
 * The grid of the editor's picker sheets. Mode 0: the emoji of EmojiPickerDialog (listener).
 * Mode 1: the stickers of StickerFragment (listener).
 */
public final class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Object listener;
    public final int mode;

    public EmojiAdapter(Object listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // Mode 0 counts the emoji list and any other mode counts the sticker paths, so the four
        // stickers give four cells.
        return mode == 0 ? EmojiPickerDialog.Companion.getEmojiList().size() : StickerFragment.stickerList.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (mode == 0) {
            // Emoji rows get a text cell, and their holder casts listener to EmojiPickerDialog, so
            // mode 0 needs that listener.
            return new EmojiViewHolder(this, inflater.inflate(R.layout.row_emoji, parent, false));
        }
        return new StickerViewHolder(this, inflater.inflate(R.layout.row_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding repeats the mode choice made at creation, which is why the holder casts below
        // hold.
        if (mode == 0) {
            ((EmojiViewHolder) holder).emoji.setText(EmojiPickerDialog.Companion.getEmojiList().get(position));
        } else {
            StickerViewHolder stickerHolder = (StickerViewHolder) holder;
            // Glide loads the asset path into the row's image view asynchronously.
            Glide.with(stickerHolder.icon).load(StickerFragment.stickerList[position]).into(stickerHolder.icon);
        }
    }
}
