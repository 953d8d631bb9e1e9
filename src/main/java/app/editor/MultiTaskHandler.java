/*
 * Implements several unrelated callback interfaces in one class, and for some of them the kind
 * value given at construction picks the branch that runs. apply either encodes a session event to
 * bytes (kind 18) or reads transport contexts out of a database, and createComponent maps kind to
 * the component it returns. Other methods ignore kind: one pads a view by its insets, one logs a
 * settings failure, one handles the outcome of enqueuing a crash report, and get runs a bitmap
 * check on one platform level.
 */
package app.editor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Shared callback for several Firebase and window hooks; the behaviour is chosen by kind.
 */
public final class MultiTaskHandler implements insets.InsetsListener, app.callback.DialogCallback, components.InstanceFactory, tasks.FailureListener, providers.ValueSupplier, tasks.TaskContinuation, transforms.PayloadTransform, providers.ValueFunction, store.events.StoreFunction {
    /**
     * Fixed at construction and read by onApply, apply and createComponent to choose their branch.
     */
    public final int kind;

    public MultiTaskHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Behaves like the one-argument constructor; the second argument is not stored.
     */
    public MultiTaskHandler(int kind, Object ignored) {
        this.kind = kind;
    }

    // DialogCallback implementation
    @Override
    public void onApply(app.callback.ValueProvider result) {
        if (kind == 5) {
            return;
        }
        result.get().getClass();
        throw new ClassCastException();
    }

    @Override
    public void onFailure(Exception e) {}

    private void consumeResult(app.callback.ValueProvider result) {
    }

    @Override
    public insets.WindowInsetsInfo applyWindowInsets(View v, insets.WindowInsetsInfo insets) {
        // Reads the insets for type mask 519 and applies them as the view's padding; the same
        // insets object is returned unchanged.
        androidx.core.graphics.Insets bars = insets.getInsets(519);
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public Object apply(Object arg) {
        // Any kind other than 18 treats the argument as an SQLiteDatabase, so the caller must pass
        // the matching type or the cast fails.
        if (kind == 18) {
            sessions.SessionEvent event = (sessions.SessionEvent) arg;
            String encoded = sessions.SessionEventCodec.ENCODER.encode(event);
            Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
            // The encoded text becomes bytes in the charset held by text.TextCharsets.DEFAULT.
            return encoded.getBytes(text.TextCharsets.DEFAULT);
        } else {
            // The distinct join yields each transport context that has at least one event exactly
            // once, however many events point to it; column 0 is selected but not read below.
            Cursor cursor = ((SQLiteDatabase) arg).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
            try {
                ArrayList results = new ArrayList();
                while (cursor.moveToNext()) {
                    transport.HandlerHolder builder = backend.TransportContexts.newBuilder();
                    builder.setBackendName(cursor.getString(1));
                    builder.priority = priorities.PriorityMapping.fromValue(cursor.getInt(2));
                    String extras = cursor.getString(3);
                    // A null extras column stays null; otherwise it is Base64 text decoded with
                    // default flags, and malformed text throws IllegalArgumentException out of the
                    // loop.
                    builder.extras = extras == null ? null : Base64.decode(extras, 0);
                    results.add(builder.build());
                }
                return results;
            } finally {
                // Closed in finally so the cursor is released even when decoding or building a
                // context throws.
                cursor.close();
            }
        }
    }

    public void onSettingsFailure(Exception e) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    @Override
    public Object onReportSent(tasks.TaskResult task) {
        // On success the report file is deleted and TRUE is returned; a failed delete only logs a
        // warning and still returns TRUE.
        if (task.isSuccessful()) {
            reports.ReportEntry entry = (reports.ReportEntry) task.getResult();
            logging.CrashLogger.DEFAULT.debug("Crashlytics report successfully enqueued to DataTransport: " + entry.reportId);
            File file = entry.reportFile;
            if (file.delete()) {
                 logging.CrashLogger.DEFAULT.debug("Deleted report file: " + file.getPath());
            } else {
                 logging.CrashLogger.DEFAULT.warn("Crashlytics could not delete report file: " + file.getPath(), (Throwable)null);
            }
            return Boolean.TRUE;
        }
        // A failed task logs its exception and returns FALSE, leaving the report file in place.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }

    @Override
    public Object get() {
        // The probe runs only on API level 34; every other level returns false without allocating
        // anything.
        if (Build.VERSION.SDK_INT == 34) {
            Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap hardwareCopy = probe.copy(Bitmap.Config.HARDWARE, false);
            probe.recycle();
            // A 1x1 ALPHA_8 bitmap whose copy to the HARDWARE config comes back null marks the
            // workaround as needed.
            boolean needsWorkaround = hardwareCopy == null;
            // Level 2 is Log.VERBOSE, so the result is logged only when verbose logging is enabled
            // for this tag.
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround);
            }
            // Both bitmaps are recycled before returning, so the probe leaves no bitmap memory
            // behind.
            if (hardwareCopy != null) hardwareCopy.recycle();
            return needsWorkaround;
        }
        return false;
    }

    @Override
    public Object createComponent(components.Container container) {
        // Kinds 7, 8 and 9 return registrar fields cast to ScheduledExecutorService, kind 10
        // returns one shared instance, and any kind not listed falls to the default branch.
        switch (kind) {
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            case 7:
                return ScheduledExecutorService.class.cast(ExecutorsRegistrar.a.get());
            case 8:
                return ScheduledExecutorService.class.cast(ExecutorsRegistrar.c.get());
            case 9:
                return ScheduledExecutorService.class.cast(ExecutorsRegistrar.b.get());
            case 10:
                return executors.SharedExecutor.INSTANCE;
            case 15:
                // Gathers every VersionEntry the container provides and publishes them together
                // with the single registry shared by all calls.
                Set versionEntries = container.instancesOf(versions.VersionEntry.class);
                // lazily create the shared registry (double-checked locking)
                versions.VersionRegistry registry = versions.VersionRegistry.instance;
                if (registry == null) {
                    synchronized (versions.VersionRegistry.class) {
                        registry = versions.VersionRegistry.instance;
                        if (registry == null) {
                            registry = new versions.VersionRegistry(0);
                            versions.VersionRegistry.instance = registry;
                        }
                    }
                }
                return new versions.VersionPublisher(versionEntries, registry);
            case 20:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }
}
