/*
 * A view binding holding the screenshots screen's views as fields, so callers need no findViewById
 * lookups.
 */
package views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;

/**
 * The views of fragment_screenshots. The root is the SwipeRefreshLayout itself.
 */
public final class ScreenshotsBinding {
    public final SwipeRefreshLayout root;
    public final AdView adView;
    public final LinearLayout emptyLayout;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    /** The layout this binding was built for; fragment_screenshots is 1. */
    public final int kind;

    /**
     * The constructor only stores what it is given; it inflates and looks up nothing.
     */
    public ScreenshotsBinding(SwipeRefreshLayout root, AdView adView, LinearLayout emptyLayout, RecyclerView recycler,
                              SwipeRefreshLayout swipeRefresh, int kind) {
        this.root = root;
        this.adView = adView;
        this.emptyLayout = emptyLayout;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.kind = kind;
    }

    /**
     * Hands the root back as a plain View, which is what fragment hosts expect.
     */
    public View getRoot() {
        return root;
    }
}
