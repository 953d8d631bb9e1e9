package dialogs;

import android.content.Context;

/**
 * What the colour-picker dialog is built from: its texts, the listener the picked colour goes to
 * and the colour it opens with ("#RRGGBB").
 */
public final class ColorDialogParams {
    public final Context context;
    public final String title;
    public final String positiveText;
    public final String negativeText;
    public final Object listener;
    public final String defaultColor;

    public ColorDialogParams(Context context, String title, String positiveText, String negativeText, Object listener, String defaultColor) {
        this.context = context;
        this.title = title;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.listener = listener;
        this.defaultColor = defaultColor;
    }
}
