package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** SwipeRefreshLayout.OnRefreshListener under another name: onRefreshRequested is onRefresh. */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {

    void onRefreshRequested();

    @Override
    default void onRefresh() {
        onRefreshRequested();
    }
}
