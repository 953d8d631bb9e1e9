/*
 * Carries an activity result inside a Runnable and, when run, turns it into a start command for
 * the recorder service, so whatever runs it later can handle the result.
 */
package app.editor;

import android.content.Intent;

import com.android.screen.recorder.ScreenShotActivity;
import com.android.screen.recorder.service.RecorderService;

/**
 * caseId selects the handler. target and data are cast per case; case 0 hands the screenshot
 * permission's resultCode and data to the recorder service.
 */
public final class ActivityResultRunnable implements Runnable {

    public final Object data;
    public final Object target;
    public final int resultCode;
    public final int caseId;

    public ActivityResultRunnable(int resultCode, int caseId, Object target, Object data) {
        this.caseId = caseId;
        this.target = target;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void run() {
        // Only case 0 has a handler; any other caseId makes run do nothing.
        switch (caseId) {
            case 0: {
                final ScreenShotActivity activity =
                        (ScreenShotActivity)target;
                final Intent intent =
                        (Intent)data;
                final Intent serviceIntent = new Intent(activity, RecorderService.class);
                // The action string tells the service which request this is, and the result code
                // and returned Intent travel as the "result" and "data" extras.
                serviceIntent.setAction("action.screens_shot");
                serviceIntent.putExtra("result", resultCode);
                serviceIntent.putExtra("data", intent);
                activity.startService(serviceIntent);
                return;
            }
        }
    }
}
