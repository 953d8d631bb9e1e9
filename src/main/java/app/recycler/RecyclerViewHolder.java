package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.ViewHolder under another name; root is its itemView. */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public final View root;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        this.root = itemView;
    }

    /** The position of this holder's item in its adapter (getBindingAdapterPosition). */
    public final int boundPosition() {
        return getBindingAdapterPosition();
    }
}
