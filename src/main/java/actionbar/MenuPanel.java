package actionbar;

import menu.MenuBuilder;

/** appcompat AppCompatDelegateImpl's PanelFeatureState: the panel's menu and feature id. */
public final class MenuPanel {
    public MenuBuilder menu;
    public int featureId;
}
