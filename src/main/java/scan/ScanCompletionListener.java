package scan;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Told when the media scanner has taken in a saved file. 0: the file is only logged. */
public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int code;

    public ScanCompletionListener(int code) {
        this.code = code;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("MediaScanner", "Scanned " + path + " as " + uri);
    }
}
