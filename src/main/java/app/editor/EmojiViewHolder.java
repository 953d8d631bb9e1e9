package app.editor;

import android.view.View;
import android.widget.TextView;

import com.spectrem.android.screen.recorder.free.R;

import recycler.RecyclerViewHolder;

/** One emoji in the emoji sheet; a tap places it on the image (ActionClickListener 1). */
public final class EmojiViewHolder extends RecyclerViewHolder {
    public final TextView emoji;

    public EmojiViewHolder(EmojiAdapter adapter, View view) {
        super(view);
        this.emoji = view.findViewById(R.id.txtEmoji);
        view.setOnClickListener(new ActionClickListener(1, (EmojiPickerDialog) adapter.listener, this));
    }
}
