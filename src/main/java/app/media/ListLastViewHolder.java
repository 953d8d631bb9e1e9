/*
 * Holder for the trailing row of MainListAdapter mode 1, built from the same layout as the mode 0
 * trailing row.
 */
package app.media;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class ListLastViewHolder extends RecyclerViewHolder {
    public ImageButton actionButton;
    public TextView titleView;

    public ListLastViewHolder(View view) {
        super(view);
    }
}
