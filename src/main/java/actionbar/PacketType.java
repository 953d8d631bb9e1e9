package actionbar;

import android.view.Window;

/** appcompat's ToolbarActionBar as its toolbar listener reads it: the window callback that gets menu items. */
public final class PacketType {
    public Window.Callback windowCallback;
}
