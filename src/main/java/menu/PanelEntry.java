package menu;

/** appcompat CascadingMenuPopup's CascadingMenuInfo: the menu shown at one level. */
public final class PanelEntry {
    public MenuBuilder menu;
}
