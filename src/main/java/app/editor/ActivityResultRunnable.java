package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.android.screen.recorder.ScreenShotActivity;
import com.android.screen.recorder.service.RecorderService;

import java.io.Serializable;

import app.delivery.DeliveryHost;
import app.holder.ResultHolder;
import app.registry.ResultRegistry;
import app.result.CallbackEntry;
import app.result.ResultCallback;

/**
 * caseId selects the handler. target and data are cast per case, and requestCode holds the result
 * code in case 0.
 */
public final class ActivityResultRunnable implements Runnable {

    public final Object data;
    public final Object target;
    public final int requestCode;
    public final int caseId;

    public ActivityResultRunnable(int requestCode, int caseId, Object target, Object data) {
        this.caseId = caseId;
        this.target = target;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                final ScreenShotActivity activity =
                        (ScreenShotActivity)target;
                final Intent intent =
                        (Intent)data;
                final Context context = (Context)activity;
                final int resultCode = requestCode;
                final Intent data = intent;
                final int initialFlag =
                        ScreenShotActivity.INITIAL_FLAG;
                // Forwards the screenshot permission result code and data intent to the recorder
                // service.
                final Intent serviceIntent = new Intent(context, RecorderService.class);
                serviceIntent.setAction("action.screens_shot");
                serviceIntent.putExtra("result", resultCode);
                serviceIntent.putExtra("data", data);
                context.startService(serviceIntent);
                return;
            }
            case 1: {
                final ResultRegistry registry = (ResultRegistry)target;
                final Serializable result = (Serializable)((ResultHolder)data).value;
                String key = (String)registry.requestCodeToKey.get(requestCode);
                // Request codes with no registered key are ignored.
                if (key == null) {
                    return;
                }
                final CallbackEntry entry = (CallbackEntry)registry.keyToCallback.get(key);
                // With no callback, the result is kept by key for later delivery and the raw
                // pending entry is discarded.
                if ((entry != null ? entry.callback : null) == null) {
                    registry.pendingResults.remove(key);
                    registry.parsedPendingResults.put(key, result);
                } else {
                    final ResultCallback callback = entry.callback;
                    // Delivered only if this key was launched and not yet answered; removing it
                    // stops a second delivery.
                    if (registry.launchedKeys.remove(key)) {
                        callback.onResult(result);
                    }
                }
                return;
            }
            case 2: {
                final ResultRegistry registry = (ResultRegistry)target;
                final IntentSender.SendIntentException exception = (IntentSender.SendIntentException)data;
                // A failed IntentSender launch is reported as result code 0 (RESULT_CANCELED),
                // with the exception attached as an extra.
                registry.dispatchResult(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            }
            default: {
                ((DeliveryHost) target).receiver.deliver(requestCode, data);
            }
        }
    }
}
