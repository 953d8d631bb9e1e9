package n;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** androidx ContextThemeWrapper under its shrunk name. */
public final class c_2 extends ContextThemeWrapper {
    public c_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
