package menu;

import android.view.MenuItem;

/** A menu item, as appcompat's MenuItemHoverListener gets it. */
public interface MenuState extends MenuItem {
}
