/*
 * Holder for the trailing row of MainListAdapter mode 0; its title and button both call
 * navigateToLibrary.
 */
package app.media;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class HomeLastViewHolder extends RecyclerViewHolder {
    public ImageButton actionButton;
    public TextView titleView;

    public HomeLastViewHolder(View view) {
        super(view);
    }
}
