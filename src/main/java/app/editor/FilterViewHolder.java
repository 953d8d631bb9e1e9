/*
 * Holds the image and name views of one filter row and forwards clicks on the row to the filter
 * adapter.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spectrem.android.screen.recorder.free.R;

import editor.ToolsAdapter;
import recycler.RecyclerViewHolder;

public final class FilterViewHolder extends RecyclerViewHolder {
    public final ImageView imageView;
    public final TextView nameView;

    public FilterViewHolder(ToolsAdapter filterAdapter, View itemView) {
        super(itemView);
        // findViewById returns null when the id is absent from the item layout, leaving the field
        // null.
        View findViewById = itemView.findViewById(R.id.imgFilterView);
        this.imageView = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.txtFilterName);
        this.nameView = (TextView) findViewById2;
        itemView.setOnClickListener(new ActionClickListener(2, filterAdapter, this));
    }
}
