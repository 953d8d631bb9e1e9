/*
 * Turns the overlay's stored consent into a running recording. start shows the bubble, hides the
 * main overlay, optionally launches the app chosen in preferences and vibrates. It then builds the
 * MediaProjection, muxer and encoders on the overlay's ScreenRecorder, prepares the encoders,
 * starts the muxer and sets the shared state to RECORDING. Any exception along the way undoes
 * this: resources are released, state becomes STOPPED, the overlay is torn down and a toast is
 * shown.
 */
package recorder.overlay;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import app.callbacks.IndexedClickCallback;
import com.android.screen.recorder.App;
import app.editor.ProjectionCallback;
import app.floating.MenuController;
import control.RecorderController;
import prefs.PreferenceKeys;

import recorder.encoder.AudioEncoder;
import recorder.encoder.MediaEncoder;
import recorder.encoder.MuxerWrapper;
import recorder.encoder.VideoEncoder;
import recorder.engine.RecordState;
import recorder.engine.ScreenRecorder;

import shared.CameraOverlay;

/**
 * Starts a recording when the user triggers it, either from the floating panel or through the
 * shake listener. Closing the menu only closes it (the record bubble comes back) and starts nothing.
 */
public final class RecordStarter implements MenuController {
    public final RecordOverlay overlay;

    public RecordStarter(RecordOverlay overlay) {
        this.overlay = overlay;
    }

    @Override // app.floating.MenuController
    public final void onClose() {
        this.overlay.collapse();
    }

    /**
     * Relies on overlay.recorder being set; RecordOverlay creates its RecordStarter only after
     * building the recorder.
     */
    public final void start() {
        RecordOverlay controller = this.overlay;
        RecorderController.getInstance(controller.context).onRecordingStarted();
        controller.addView();
        if (OverlayManager.instance != null) {
            OverlayManager.instance.hide();
        }
        if (App.prefs.getBoolean("target app", false)) {
            Context context2 = controller.context;
            String string = App.prefs.getString("app selected", "");
            if (!TextUtils.isEmpty(string)) {
                // The selected app may have been uninstalled since it was chosen.
                Intent launchIntent = context2.getPackageManager().getLaunchIntentForPackage(string);
                if (launchIntent != null) {
                    context2.startActivity(launchIntent);
                }
            }
        }
        ((Vibrator) controller.context.getSystemService("vibrator")).vibrate(100L);
        ScreenRecorder recorder = controller.recorder;
        int resultCode = controller.resultCode;
        Intent data = controller.data;
        try {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) recorder.context.getSystemService("media_projection");
            // The callback object exists before the projection, so it can be registered as soon as
            // getMediaProjection returns.
            recorder.projectionCallback = new ProjectionCallback(recorder);
            MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
            recorder.mediaProjection = mediaProjection;
            mediaProjection.registerCallback(recorder.projectionCallback, null);
            recorder.muxer = new MuxerWrapper(recorder.outputFile);
            // The encoder objects are not kept here; later steps reach them only through
            // muxer.videoEncoder and muxer.audioEncoder.
            new VideoEncoder(recorder.muxer, recorder.mediaProjection, recorder.width, recorder.height, recorder.displayMetrics.densityDpi, recorder.bitRate, recorder.frameRate);
            // Audio defaults to on; when it is off no AudioEncoder is built, and the null checks
            // below skip whatever is absent.
            if (PreferenceKeys.getDefaultSharedPreferences(recorder.context).getBoolean("audio", true)) {
                new AudioEncoder(recorder.context, recorder.muxer, recorder.mediaProjection);
            }
            MuxerWrapper muxer = recorder.muxer;
            // Both encoders are prepared while holding the muxer's monitor, before startRecording.
            synchronized (muxer) {
                MediaEncoder videoEncoder = muxer.videoEncoder;
                if (videoEncoder != null) {
                    videoEncoder.prepare();
                }
                AudioEncoder audioEncoder = muxer.audioEncoder;
                if (audioEncoder != null) {
                    audioEncoder.prepare();
                }
            }
            recorder.muxer.startRecording();
            // In the floating-panel path the constructor already set RECORDING; in the shake path
            // this is the first time.
            ScreenRecorder.state = RecordState.RECORDING;
            RecorderController.getInstance(controller.context).updateNotification();
            // The timer task runs on the recorder's handler; the failure path clears that handler
            // of all callbacks.
            recorder.handler.post(recorder.timerTask);
            if (PreferenceKeys.getDefaultSharedPreferences(recorder.context).getBoolean("camera", false)) {
                recorder.cameraOverlay = new CameraOverlay(recorder.context, false);
            }
        } catch (Exception e) {
            // Cleanup order: free the recorder, stop pending handler work and mark STOPPED. Then
            // finish with a null path, so no saved file is announced, dismiss and destroy the
            // overlay, and close any camera preview already opened.
            recorder.release();
            recorder.handler.removeCallbacksAndMessages(null);
            ScreenRecorder.state = RecordState.STOPPED;
            IndexedClickCallback callback = recorder.callback;
            if (callback != null) {
                ((RecordOverlay) callback.target).finish(null);
                RecordOverlay recordOverlay = (RecordOverlay) callback.target;
                recordOverlay.dismiss();
                recordOverlay.destroy();
            }
            CameraOverlay cameraOverlay = recorder.cameraOverlay;
            if (cameraOverlay != null) {
                cameraOverlay.close();
            }
            Toast.makeText(recorder.context, "Failed. Please try different settings.", 0).show();
        }
    }
}
