package app.editor;

import android.content.Context;
import android.content.Intent;

import com.android.screen.recorder.ScreenShotActivity;
import com.android.screen.recorder.service.RecorderService;

/**
 * caseId selects the handler. target and data are cast per case, and requestCode holds the result
 * code in case 0. Its other cases were copies of androidx activity-result internals that nothing
 * here posts.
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
        }
    }
}
