package app.dispatch;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import widget.MenuCallbackHolder;

/**
 * appcompat's Toolbar as Dispatcher's menu roles read it: menuHostHelper holds its menu providers
 * (fragment.MenuProviderEntry), onMenuItemClickListener gets the items none of them took.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public final MenuHostHelper menuHostHelper = new MenuHostHelper();
    public MenuCallbackHolder onMenuItemClickListener;

    public Toolbar(Context context) {
        super(context);
    }

    public static final class MenuHostHelper {
        public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    }
}
