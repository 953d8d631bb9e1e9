/*
 * Backs one RecyclerView strip of the image editor. The kind passed at construction chooses both
 * the fixed row list, built once in the constructor, and the holder type. Each holder gets the
 * adapter itself, so clicks can reach the editor through it.
 */
package editor;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.FilterViewHolder;
import app.editor.ToolItem;
import app.editor.ToolType;
import app.editor.ToolViewHolder;
import com.android.screen.recorder.ImageEditorActivity;
import com.spectrem.android.screen.recorder.free.R;

import ja.burhanrashid52.photoeditor.PhotoFilter;

import java.util.ArrayList;

/**
 * The image editor's strips. Kind 0: the tools, ToolItem rows (icon and name). Kind 1: the
 * filters, Pair(name, PhotoFilter) rows. Clicks go to ActionClickListener through the holders.
 */
public final class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageEditorActivity editor;
    /**
     * Only 0 means tools. Any other value builds the filter strip.
     */
    public final int kind;
    public final ArrayList<Object> items = new ArrayList<>();

    public ToolsAdapter(ImageEditorActivity editor, int kind) {
        this.editor = editor;
        this.kind = kind;
        // The six tools always appear in this order, and each uses a platform drawable as its
        // icon.
        if (kind == 0) {
            items.add(new ToolItem("Shape", android.R.drawable.ic_menu_edit, ToolType.BRUSH));
            items.add(new ToolItem("Text", android.R.drawable.ic_menu_sort_alphabetically, ToolType.TEXT));
            items.add(new ToolItem("Eraser", android.R.drawable.ic_menu_delete, ToolType.ERASER));
            items.add(new ToolItem("Filter", android.R.drawable.ic_menu_gallery, ToolType.FILTER));
            items.add(new ToolItem("Emoji", android.R.drawable.btn_star_big_on, ToolType.EMOJI));
            items.add(new ToolItem("Sticker", android.R.drawable.ic_menu_report_image, ToolType.STICKER));
        } else {
            for (PhotoFilter filter : PhotoFilter.values()) {
                // Labels come from the enum constant name with underscores turned into spaces. For
                // example, a constant named A_B shows as "A B". Rows follow PhotoFilter's
                // declaration order.
                items.add(new Pair<>(filter.name().replace('_', ' '), filter));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored. Every row in one adapter uses the same holder type.
        if (kind == 0) {
            return new ToolViewHolder(this, inflater.inflate(R.layout.row_editing_tools, parent, false));
        }
        return new FilterViewHolder(this, inflater.inflate(R.layout.row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (kind == 0) {
            // This cast holds only because kind also chose the item type in the constructor.
            ToolItem item = (ToolItem) items.get(position);
            ((ToolViewHolder) holder).label.setText(item.name);
            ((ToolViewHolder) holder).icon.setImageResource(item.iconRes);
        } else {
            // Every filter row shows the same gallery icon. The filter itself is not previewed,
            // and item.second is not read here.
            Pair<?, ?> item = (Pair<?, ?>) items.get(position);
            ((FilterViewHolder) holder).nameView.setText((String) item.first);
            ((FilterViewHolder) holder).imageView.setImageResource(android.R.drawable.ic_menu_gallery);
        }
    }
}
