/*
 * Row holder for ColorPickerAdapter; checkMark and colorSwatch stay null until onCreateViewHolder
 * fills them.
 */
package app.media;

import android.view.View;
import android.widget.LinearLayout;

import app.recycler.RecyclerViewHolder;

public final class ColorViewHolder extends RecyclerViewHolder {
    public View checkMark;
    public LinearLayout colorSwatch;

    public ColorViewHolder(View view) {
        super(view);
    }
}
