/*
 * Long-press listener that consumes every long click on a list item by returning true and does
 * nothing else.
 */
package app.media;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final MainListAdapter owner;

    public ItemLongClickListener(MainListAdapter owner, int pos) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
