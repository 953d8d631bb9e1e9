package loader;

import android.net.Uri;

/** The registry that loads a URI for UriLoader. */
public abstract class LoaderRegistry {
    public abstract Object load(Uri uri);
}
