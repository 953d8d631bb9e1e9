package menu;

import android.view.MenuItem;

/** appcompat's MenuItemHoverListener: scheduleMenuDispatch is onItemHoverEnter, cancelPendingMenuCallbacks onItemHoverExit. */
public interface MenuCallbacks {
    void scheduleMenuDispatch(MenuBuilder menu, MenuState state);

    void cancelPendingMenuCallbacks(MenuBuilder menu, MenuItem menuItem);
}
