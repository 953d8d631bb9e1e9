package overlay;

import android.view.MenuItem;

import menu.MenuBuilder;

/** appcompat's MenuBuilder.Callback, item part: an item of the menu was selected. */
public interface OverlayCallback {
    boolean dispatchMenuItemSelected(MenuBuilder menu, MenuItem menuItem);
}
