/*
 * Holds the icon and label views of one tool row and routes row clicks to an ActionClickListener
 * of kind 0 that receives the ToolsAdapter and this holder.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spectrem.android.screen.recorder.free.R;

import editor.ToolsAdapter;

public final class ToolViewHolder extends recycler.RecyclerViewHolder {

    public final TextView label;

    public final ImageView icon;

    public ToolViewHolder(ToolsAdapter adapter, View view) {
        super(view);
        this.icon = view.findViewById(R.id.imgToolIcon);
        this.label = view.findViewById(R.id.txtTool);
        view.setOnClickListener(new ActionClickListener(0, adapter, this));
    }
}
