package app.dispatch;

import android.content.Context;

import menu.MenuPanelCallback;
import widget.CallbackMenuHolder;

/** appcompat's ActionMenuView as Dispatcher's menu roles read it: W gets item clicks, R menu mode changes. */
public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public CallbackMenuHolder W;
    public MenuPanelCallback R;

    public ActionMenuView(Context context) {
        super(context);
    }
}
