/*
 * Holder for a live list row in MultiViewAdapter mode 1: a title plus the started and ended lines.
 */
package app.media;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class LiveItemViewHolder extends RecyclerViewHolder {
    public TextView titleView;
    public TextView startedView;
    public TextView endedView;

    public LiveItemViewHolder(View view) {
        super(view);
    }
}
