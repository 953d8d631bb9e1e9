/*
 * Runs one of two follow-ups for the screenshot activity: action 0 closes it, and any other action
 * asks for screenshot permission only when the app may draw overlays.
 */
package app.editor;

import android.provider.Settings;

import com.android.screen.recorder.ScreenShotActivity;

 public final class ScreenshotPermissionRunnable implements Runnable {
     public final int action;
     public final ScreenShotActivity activity;

     public ScreenshotPermissionRunnable(ScreenShotActivity activity, int action) {
        this.action = action;
         this.activity = activity;
     }

     @Override
     public final void run() {
         switch (action) {
             case 0:{
                 activity.finish();
                 return;
             }
             default:{
                 if (Settings.canDrawOverlays(activity)) {
                     activity.requestScreenshotPermission();
                 } else {
                     // Without overlay permission the request is skipped and the activity closes
                     // instead.
                     activity.finish();
                 }
                 return;
             }
         }
    }
}
