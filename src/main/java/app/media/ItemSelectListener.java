/*
 * Opens a preview when a thumbnail in MainListAdapter is tapped. Kind 0 reads a FileEntry path and
 * the home holder's image; any other kind reads an ImagePathHolder path and the list holder's
 * image. Both pass the path and image to the adapter's actions handler. The position and holder
 * are the ones captured at bind time.
 */
package app.media;

import app.editor.FileEntry;
import app.editor.ImagePathHolder;

import android.view.View;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import listeners.HomeActionHandler;

import java.util.ArrayList;

public final class ItemSelectListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerAdapter adapter;
    public final int position;
    public final RecyclerViewHolder holder;

    public ItemSelectListener(RecyclerAdapter adapter, int position, RecyclerViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The field is declared as RecyclerAdapter, but only a MainListAdapter works here, because
        // items and actions are read from it.
        MainListAdapter adapter = (MainListAdapter) this.adapter;

        switch (kind) {
            case 0:
                String path = ((FileEntry) ((ArrayList) adapter.items).get(position)).path;

                HomeRecordingViewHolder recordingHolder = (HomeRecordingViewHolder) holder;
                HomeActionHandler actions = (HomeActionHandler) adapter.actions;
                actions.openPreview(path, recordingHolder.imageView);
                break;
            default:
                String imagePath = ((ImagePathHolder) ((ArrayList) adapter.items).get(position)).path;

                ListRecordingViewHolder listHolder = (ListRecordingViewHolder) holder;
                HomeActionHandler listActions = (HomeActionHandler) adapter.actions;
                listActions.openPreview(imagePath, listHolder.imageView);
                break;
        }
    }
}
