package menu;

import android.content.Context;

/** appcompat's MenuBuilder; getRootMenu is the menu a submenu belongs to. */
public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }

    @Override
    public MenuBuilder getRootMenu() {
        return (MenuBuilder) super.getRootMenu();
    }
}
