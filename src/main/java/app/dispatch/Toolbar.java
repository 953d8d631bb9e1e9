package app.dispatch;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import widget.MenuCallbackHolder;

/**
 * appcompat's Toolbar as Dispatcher's menu roles read it: f0 holds its menu providers
 * (fragment.MenuProviderEntry), h0 gets the items none of them took.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public final MenuHostHelper f0 = new MenuHostHelper();
    public MenuCallbackHolder h0;

    public Toolbar(Context context) {
        super(context);
    }

    public static final class MenuHostHelper {
        public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    }
}
