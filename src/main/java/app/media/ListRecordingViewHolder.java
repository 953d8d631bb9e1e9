/*
 * Holder for an image row in MainListAdapter mode 1, whose imageView is loaded from an
 * ImagePathHolder path.
 */
package app.media;

import android.view.View;
import android.widget.ImageView;

import app.recycler.RecyclerViewHolder;

public final class ListRecordingViewHolder extends RecyclerViewHolder {
    public ImageView imageView;

    public ListRecordingViewHolder(View view) {
        super(view);
    }
}
