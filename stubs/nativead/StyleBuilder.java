package nativead;

import android.graphics.drawable.ColorDrawable;

/** Ad stand-in (no ad ever loads): the native template's style, here only its background. */
public final class StyleBuilder {
    public ColorDrawable background;
}
