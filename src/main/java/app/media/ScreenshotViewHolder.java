/*
 * Holder for a screenshot row in MultiViewAdapter; imageView shows the image and takes the tap.
 */
package app.media;

import android.view.View;
import android.widget.ImageView;

import app.recycler.RecyclerViewHolder;

public final class ScreenshotViewHolder extends RecyclerViewHolder {
    public ImageView imageView;

    public ScreenshotViewHolder(View view) {
        super(view);
    }
}
