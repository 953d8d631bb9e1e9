package app.emoji;

import android.content.Context;

import app.fonts.FontInfo;
import app.packages.FailureCallback;

/**
 * emoji2's FontRequestMetadataLoader: fetchFonts looks up the emoji font, cleanUp releases what the
 * load held; callback, guarded by lock, gets the result.
 */
public abstract class EmojiFontLoader {
    public final Object lock = new Object();
    public Context context;
    public FailureCallback callback;

    public abstract FontInfo fetchFonts() throws Exception;

    public abstract void cleanUp();
}
