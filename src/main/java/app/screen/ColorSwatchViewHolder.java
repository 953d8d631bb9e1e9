/*
 * Holds the views of one colour swatch row in a RecyclerView (the card that shows the colour, the
 * row itself) along with the adapter, and sends row taps to a ClickDispatcher.
 */
package app.screen;

import app.editor.ClickDispatcher;

import android.view.View;

import app.media.MainListAdapter;
import app.recycler.RecyclerViewHolder;

import com.google.android.material.card.MaterialCardView;
import com.spectrem.android.screen.recorder.free.R;

public final class ColorSwatchViewHolder extends RecyclerViewHolder {
    public final MaterialCardView colorView;
    public final View itemView;
    public final MainListAdapter adapter;

    public ColorSwatchViewHolder(MainListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        colorView = (MaterialCardView) itemView.findViewById(R.id.colorView);
        // Taps anywhere on the row go to this dispatcher, not only taps on the card, and the
        // dispatcher receives the adapter.
        itemView.setOnClickListener(new ClickDispatcher(2, adapter));
    }
}
