package o8;

import android.net.Uri;

import androidx.navigation.NavDeepLinkRequest;

/** navigation's NavDeepLinkRequest under a shrunk name: the intent's data, action and type; mask marks defaulted arguments. */
public final class m2_2 extends NavDeepLinkRequest {
    public m2_2(Uri uri, String action, String mimeType, int mask) {
        super(uri, action, mimeType);
    }
}
