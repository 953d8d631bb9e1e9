package loader;

import android.net.Uri;

/** Loads a URI through the registry; this build sets no registry. */
public abstract class UriLoader {
    public static LoaderRegistry registry;

    public static Object load(Uri uri) {
        return registry.load(uri);
    }
}
