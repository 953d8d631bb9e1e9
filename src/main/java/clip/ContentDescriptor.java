package clip;

import android.content.ClipDescription;
import android.net.Uri;

/** androidx InputContentInfoCompat's base form: content URI, description and link URI. code is not read. */
public final class ContentDescriptor {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public ContentDescriptor(Uri contentUri, ClipDescription description, Uri linkUri, int code) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
