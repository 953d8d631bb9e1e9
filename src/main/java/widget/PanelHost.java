package widget;

import menu.MenuBuilder;

/** appcompat's MenuPresenter.Callback: setMenuPanelOpen is onCloseMenu, onPanelOpened onOpenSubMenu. */
public interface PanelHost {
    void setMenuPanelOpen(MenuBuilder menu, boolean closeAll);

    boolean onPanelOpened(MenuBuilder menu);
}
