package menu;

import android.os.Handler;

import java.util.ArrayList;

/**
 * appcompat's CascadingMenuPopup: handler posts submenu hover work, entries are the menus shown
 * (PanelEntry, outermost first), shouldCloseImmediately skips the close animation.
 */
public final class MenuHost {
    public Handler handler;
    public final ArrayList entries = new ArrayList();
    public boolean shouldCloseImmediately;
}
