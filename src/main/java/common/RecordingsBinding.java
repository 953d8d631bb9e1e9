/*
 * Holds the views of the recordings screen, each set once in the constructor: an ad banner, an
 * empty-state text, a Lottie animation, the pull-to-refresh layout and the list.
 */
package common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

/**
 * The views of fragment_recordings. The root is the SwipeRefreshLayout itself.
 */
public final class RecordingsBinding {
    /**
     * getRoot returns this field, which is passed in separately from swipeRefresh even though both
     * are SwipeRefreshLayouts.
     */
    public final SwipeRefreshLayout root;
    public final AdView adView;
    public final TextView emptyText;
    public final LottieAnimationView lottie;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recycler;

    public RecordingsBinding(SwipeRefreshLayout root, AdView adView, TextView emptyText, LottieAnimationView lottie,
                             SwipeRefreshLayout swipeRefresh, RecyclerView recycler) {
        this.root = root;
        this.adView = adView;
        this.emptyText = emptyText;
        this.lottie = lottie;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
    }

    public View getRoot() {
        return root;
    }
}
