/*
 * Takes a content URI, flags and extras, then builds a ContentPayload.
 */
package content;

import android.net.Uri;
import android.os.Bundle;

/** androidx ContentInfoCompat.Builder. */
public interface ContentBuilder {
    void setUri(Uri uri);

    ContentPayload build();

    void setFlags(int flags);

    void setExtras(Bundle bundle);
}
