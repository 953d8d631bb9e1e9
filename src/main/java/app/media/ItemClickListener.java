/*
 * Handles a row tap for two adapters, chosen by kind. Kind 0 serves ColorPickerAdapter, and any
 * other kind serves the live list of MultiViewAdapter. The position is fixed when the adapter
 * binds the row.
 */
package app.media;

import app.editor.StringTriple;

import android.view.View;

import app.state.SelectionState;

import app.color.ColorChangeReceiver;

import app.recycler.RecyclerAdapter;

import listeners.LiveToggleListener;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerAdapter owner;
    public final int position;

    public ItemClickListener(RecyclerAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecyclerAdapter adapter = owner;

        switch (kind) {
            case 0:
                ColorPickerAdapter colorPickerAdapter = (ColorPickerAdapter) adapter;
                ArrayList colors = colorPickerAdapter.colors;
                int pos = position;
                // selectedColor has to be updated before notifyDataSetChanged, because the rebind
                // compares each row with it to place the check mark.
                colorPickerAdapter.selectedColor = (int) colors.get(pos);
                SelectionState colorSelection = colorPickerAdapter.colorSelection;
                // The color is read again and passed to colorSelection.target, which must be a
                // ColorChangeReceiver or the cast throws.
                int color = (int) colors.get(pos);
                ((ColorChangeReceiver) colorSelection.target).onColorChanged(color);
                colorPickerAdapter.notifyDataSetChanged();
                break;
            default:
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) adapter;
                LiveToggleListener listener = (LiveToggleListener) multiViewAdapter.binding;
                StringTriple triple = (StringTriple) multiViewAdapter.items.get(position);
                // Copies the tapped entry's key into the fragment's urlInput field.
                listener.fragment.urlInput.setText(triple.key);
                break;
        }
    }
}
