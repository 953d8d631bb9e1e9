package app.dispatch;

import android.content.Context;
import android.view.View;

import helpers.ChildTracker;
import recycler.RecyclerCache;
import recycler.RecyclerViewHolder;

/**
 * androidx RecyclerView as Dispatcher's adapter-update roles use it: layout hands item changes to
 * the layout manager, childTracker is the child helper, recyclerCache the cache of detached holders,
 * state the layout state; itemsAddedOrRemoved and itemsChanged are set once items were
 * added/removed or changed.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public final Layout layout = new Layout();
    public final ChildTracker childTracker = new ChildTracker(this);
    public final RecyclerCache recyclerCache = new RecyclerCache();
    public final State state = new State();
    public boolean itemsAddedOrRemoved;
    public boolean itemsChanged;

    public RecyclerView(Context context) {
        super(context);
    }

    /** The holder of a child view of a RecyclerView. */
    public static RecyclerViewHolder childViewHolder(View view) {
        return (RecyclerViewHolder) ((androidx.recyclerview.widget.RecyclerView) view.getParent()).getChildViewHolder(view);
    }

    public final class Layout {
        public void onItemsAdded(int start, int count) {
            getLayoutManager().onItemsAdded(RecyclerView.this, start, count);
        }

        public void onItemsRemoved(int start, int count) {
            getLayoutManager().onItemsRemoved(RecyclerView.this, start, count);
        }

        public void onItemsUpdated(RecyclerView view, int start, int count) {
            getLayoutManager().onItemsUpdated(view, start, count);
        }

        public void onItemsMoved(int from, int to) {
            getLayoutManager().onItemsMoved(RecyclerView.this, from, to, 1);
        }
    }

    public static final class State {
        public boolean structureChanged;
    }
}
