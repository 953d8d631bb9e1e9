package menu;

/** appcompat's MenuBuilder.Callback, mode part: onMenuPanelClosed is onMenuModeChange. */
public interface MenuPanelCallback {
    void onMenuPanelClosed(MenuBuilder menu);
}
