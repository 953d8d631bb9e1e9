package store.events;

import android.view.ContentInfo;

/** androidx ContentInfoCompat's API 31 form, over the platform ContentInfo. */
public final class ContentInfoWrapper {
    public final ContentInfo info;

    public ContentInfoWrapper(ContentInfo info) {
        this.info = info;
    }
}
