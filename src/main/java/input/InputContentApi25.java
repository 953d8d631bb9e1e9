/*
 * Holds one platform InputContentInfo, built once from the three constructor arguments.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** androidx InputContentInfoCompat's API 25 form, over the platform InputContentInfo. */
public final class InputContentApi25 {
    public final InputContentInfo info;

    public InputContentApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        // InputContentInfo is a platform class from API 25, so this constructor needs API 25 or
        // above.
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
