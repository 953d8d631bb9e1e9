package callbacks;

import app.dispatch.Dispatcher;
import menu.MenuBuilder;
import menu.MenuHost;
import menu.MenuState;
import menu.PanelEntry;

/**
 * appcompat CascadingMenuPopup's hover runnable: closes the next submenu level, if any, at once,
 * then performs the hovered item when it opens a submenu. code is not read.
 */
public final class DispatchRunnable implements Runnable {
    public final Dispatcher dispatcher;
    public final PanelEntry next;
    public final MenuState item;
    public final MenuBuilder menu;
    public final int code;

    public DispatchRunnable(Dispatcher dispatcher, PanelEntry next, MenuState item, MenuBuilder menu, int code) {
        this.dispatcher = dispatcher;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.code = code;
    }

    @Override
    public void run() {
        MenuHost host = (MenuHost) dispatcher.target;
        if (next != null) {
            host.shouldCloseImmediately = true;
            next.menu.close(false);
            host.shouldCloseImmediately = false;
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
