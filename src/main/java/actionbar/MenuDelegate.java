package actionbar;

import android.view.Menu;
import android.view.Window;

/**
 * appcompat's AppCompatDelegateImpl: its panels, whether it has an action bar (menuVisible), its
 * window and whether it is destroyed (menuBusy); callOnPanelClosed and closePanel close a panel.
 */
public abstract class MenuDelegate {
    public MenuPanel[] panels;
    public boolean menuVisible;
    public Window window;
    public boolean menuBusy;

    public abstract void callOnPanelClosed(int featureId, MenuPanel panel, Menu menu);

    public abstract void closePanel(MenuPanel panel, boolean doCallback);
}
