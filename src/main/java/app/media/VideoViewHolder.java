/*
 * Row holder for a video list item. Its views are public fields assigned after construction, and
 * DeferredUiTask type 0 writes durationText and resolutionText.
 */
package app.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.RecyclerViewHolder;

public final class VideoViewHolder extends RecyclerViewHolder {
    public TextView title;
    public TextView durationText;
    public TextView resolutionText;
    public ImageView thumbnail;
    public RelativeLayout container;

    public VideoViewHolder(View view) {
        super(view);
    }
}
