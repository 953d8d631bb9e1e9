/*
 * Holder for a recording row in MainListAdapter mode 0; imageView shows the Glide-loaded thumbnail
 * and takes the tap.
 */
package app.media;

import android.view.View;
import android.widget.ImageView;

import app.recycler.RecyclerViewHolder;

public final class HomeRecordingViewHolder extends RecyclerViewHolder {
    public ImageView imageView;

    public HomeRecordingViewHolder(View view) {
        super(view);
    }
}
