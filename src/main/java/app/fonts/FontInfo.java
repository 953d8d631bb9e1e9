package app.fonts;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/** androidx FontsContractCompat.FontInfo, with its result code and URI as fields. */
public class FontInfo extends FontsContractCompat.FontInfo {
    public final Uri uri;
    public final int resultCode;

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        super(uri, ttcIndex, weight, italic, resultCode);
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
