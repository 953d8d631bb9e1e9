/*
 * Row holder for the palette list; MultiViewAdapter assigns colorView after construction.
 */
package app.media;

import android.view.View;

import app.recycler.RecyclerViewHolder;

public final class ColorItemViewHolder extends RecyclerViewHolder {
    public View colorView;

    public ColorItemViewHolder(View view) {
        super(view);
    }
}
