package app.dispatch;

import android.content.Context;

import menu.MenuPanelCallback;
import widget.CallbackMenuHolder;

/**
 * appcompat's ActionMenuView as Dispatcher's menu roles read it: onMenuItemClickListener gets
 * item clicks, menuBuilderCallback menu mode changes.
 */
public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public CallbackMenuHolder onMenuItemClickListener;
    public MenuPanelCallback menuBuilderCallback;

    public ActionMenuView(Context context) {
        super(context);
    }
}
