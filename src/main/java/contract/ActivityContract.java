/*
 * One ActivityResultContract in which kind picks the androidx contract that does the work, with
 * input and output typed as Object and cast for each kind. Kinds 0 and 2 delegate to shared static
 * contracts. Every other kind takes its input as the Intent to launch and wraps the result code
 * and data in an ActivityResult.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import result.ActivityResult;
import result.MediaPickRequest;

/**
 * The androidx ActivityResultContracts in one class, picked by kind: 0 = PickVisualMedia
 * (result.MediaPickRequest to Uri), 2 = RequestPermission (String to Boolean),
 * 3 = StartActivityForResult (Intent to result.ActivityResult).
 */
public class ActivityContract extends ActivityResultContract<Object, Object> {
    private static final ActivityResultContracts.RequestPermission PERMISSION = new ActivityResultContracts.RequestPermission();
    private static final ActivityResultContracts.PickVisualMedia PICK_MEDIA = new ActivityResultContracts.PickVisualMedia();

    public final int kind;

    public ActivityContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        switch (kind) {
            case 0:
                // The MediaPickRequest is turned into the request type that the androidx picker
                // takes.
                return PICK_MEDIA.createIntent(context, ((MediaPickRequest) input).toRequest());
            case 2:
                return PERMISSION.createIntent(context, (String) input);
            default:
                // Any kind other than 0 or 2 expects an Intent, and other input types throw a
                // ClassCastException.
                return (Intent) input;
        }
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        switch (kind) {
            case 2:
                SynchronousResult<Boolean> granted = PERMISSION.getSynchronousResult(context, (String) input);
                // Only the permission kind can return a result without launching; its Boolean is
                // rewrapped as an Object result, and null means the request must be launched.
                return granted == null ? null : new SynchronousResult<>(granted.getValue());
            default:
                return null;
        }
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        switch (kind) {
            case 0:
                return PICK_MEDIA.parseResult(resultCode, intent);
            case 2:
                return PERMISSION.parseResult(resultCode, intent);
            default:
                return new ActivityResult(resultCode, intent);
        }
    }
}
