package app.helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast of a stopped live stream; shortDuration picks Toast.LENGTH_SHORT over LENGTH_LONG.
 */
public final class ToastHelper {
    public final Context context;
    public final boolean shortDuration;

    public ToastHelper(Context context, boolean shortDuration) {
        this.context = context;
        this.shortDuration = shortDuration;
    }

    public void show() {
        Toast.makeText(context, "Stream stopped", shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
