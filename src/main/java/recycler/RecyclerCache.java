package recycler;

import java.util.ArrayList;

/** RecyclerView.Recycler as the adapter-update roles use it: the holders cached off screen. */
public final class RecyclerCache {
    public final ArrayList cachedViews = new ArrayList();

    /** The holder at index i leaves the cache. */
    public void recycleCachedViewAt(int i) {
        cachedViews.remove(i);
    }
}
