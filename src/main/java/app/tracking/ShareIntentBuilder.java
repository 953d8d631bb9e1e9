package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ShareCompat;
import androidx.emoji2.text.MetadataRepo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import snackbar.SnackbarCallback;
import snackbar.SnackbarRecord;

/**
 * Four roles. (Typeface, metadata): emoji2's MetadataRepo, built from the emoji typeface and its
 * font buffer (repo). task: a pending task that listeners subscribe to. getInstance(): the
 * snackbar manager, which shows the next snackbar (nextRecord) as the current one (currentRecord)
 * through material's own show(); material's SnackbarManager times it out and replaces it.
 * (Context): a share intent (ACTION_SEND) whose streams and chooserTitle startChooser hands on.
 */
public final class ShareIntentBuilder {
    public MetadataRepo repo;
    public Object task;
    private static ShareIntentBuilder instance;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object currentRecord;
    public Object nextRecord;
    public Context context;
    public Object intent;
    public ArrayList<Uri> streams;
    public CharSequence chooserTitle;

    private ShareIntentBuilder() {
    }

    public static synchronized ShareIntentBuilder getInstance() {
        if (instance == null) {
            instance = new ShareIntentBuilder();
        }
        return instance;
    }

    public boolean isCurrent(SnackbarCallback callback) {
        return currentRecord != null && ((SnackbarRecord) currentRecord).callback.get() == callback;
    }

    /** Never cancels here: material's SnackbarManager dismisses the shown one when the next shows. */
    public boolean cancelRecord(SnackbarRecord record, int event) {
        return false;
    }

    public void showNext() {
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;
            scheduleTimeout((SnackbarRecord) currentRecord);
        }
    }

    /** Shows the record's snackbar for its duration; material's Snackbar times it out. */
    public void scheduleTimeout(SnackbarRecord record) {
        SnackbarCallback callback = record.callback.get();
        if (callback != null) {
            callback.show(record.duration);
        }
    }

    public ShareIntentBuilder(Typeface typeface, ByteBuffer metadata) throws IOException {
        this.repo = MetadataRepo.create(typeface, metadata);
    }

    public ShareIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(Intent.ACTION_SEND);
    }

    public void startChooser() {
        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(context)
                .setType(((Intent) intent).getType()).setChooserTitle(chooserTitle);
        if (streams != null) {
            for (Uri uri : streams) {
                builder.addStream(uri);
            }
        }
        builder.startChooser();
    }
}
