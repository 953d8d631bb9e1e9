package emoji;

import android.content.Context;

/** emoji2's EmojiCompatInitializer.BackgroundDefaultLoader: loads the default emoji font for context. */
public final class EmojiFontRequest {
    public final Context context;

    public EmojiFontRequest(Context context) {
        this.context = context;
    }
}
