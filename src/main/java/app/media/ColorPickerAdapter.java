/*
 * Shows a list of color swatches and ticks the one equal to selectedColor. A tap on a row goes to
 * ItemClickListener kind 0, which updates selectedColor, reports the color through colorSelection
 * and rebinds every row.
 */
package app.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.spectrem.android.screen.recorder.free.R;

import app.state.SelectionState;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import java.util.ArrayList;

public final class ColorPickerAdapter extends RecyclerAdapter {
    public ArrayList colors;
    public SelectionState colorSelection;
    public int selectedColor;

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        View colorSwatch = colorViewHolder.colorSwatch;
        View checkMark = colorViewHolder.checkMark;
        colorSwatch.setBackgroundColor((int) this.colors.get(position));
        // Matching is by value, so if the same color appears twice in colors, both rows show the
        // check mark.
        if (this.selectedColor == (int) this.colors.get(position)) {
            checkMark.setVisibility(View.VISIBLE);
        } else {
            checkMark.setVisibility(View.GONE);
        }

        // The listener captures this bind's position, and a new one replaces the old each time the
        // row is rebound.
        colorViewHolder.root.setOnClickListener(new ItemClickListener(this, position, 0));
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        ColorViewHolder colorViewHolder = new ColorViewHolder(view);
        // The cast requires imv_color in item_color to be a LinearLayout, or creation throws
        // ClassCastException.
        colorViewHolder.colorSwatch = (LinearLayout) view.findViewById(R.id.imv_color);
        colorViewHolder.checkMark = view.findViewById(R.id.imv_check);
        return colorViewHolder;
    }
}
