package app.dispatch;

import android.content.Context;
import android.view.View;

import helpers.ChildTracker;
import recycler.RecyclerCache;
import recycler.RecyclerViewHolder;

/**
 * androidx RecyclerView as Dispatcher's adapter-update roles use it: I hands item changes to the
 * layout manager, A is the child helper, x the cache of detached holders, B0 the layout state; E0 and
 * F0 are set once items were added/removed or changed.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public final Layout I = new Layout();
    public final ChildTracker A = new ChildTracker(this);
    public final RecyclerCache x = new RecyclerCache();
    public final State B0 = new State();
    public boolean E0;
    public boolean F0;

    public RecyclerView(Context context) {
        super(context);
    }

    /** The holder of a child view of a RecyclerView. */
    public static RecyclerViewHolder I(View view) {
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
