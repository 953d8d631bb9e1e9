package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter over the app's RecyclerViewHolder, under another name. */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
}
