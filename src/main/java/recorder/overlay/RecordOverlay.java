/*
 * Floating record bubble that owns one ScreenRecorder session and the panels shown around it. The
 * constructor refuses to run when the static ScreenRecorder.state is already RECORDING. Otherwise
 * it sizes the window, builds the recorder, and hands a RecordStarter either to a shake detector,
 * announced by notification 810, or to a FloatingPanel. togglePause moves the shared state between
 * RECORDING and PAUSED and updates the pause icons. finish, dismiss and destroy tear the session
 * down, and release cancels notification 810 and frees the recorder.
 */
package recorder.overlay;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.IndexedClickCallback;

import notification.NotificationBuilder;

import app.editor.ClickDispatcher;

import app.floating.BlurMenu;
import app.floating.FloatingPanel;
import app.floating.RecorderMenu;
import app.floating.RecordingPanel;

import app.dispatch.Dispatcher;

import event.Event;

import control.RecorderController;

import app.overlay.FloatingController;

import prefs.PreferenceKeys;

import overlay.FloatingWindow;

import app.window.FloatWindow;
import app.window.TouchAnimator;
import app.window.WindowParams;

import com.android.screen.recorder.service.RecorderService;
import com.spectrem.android.screen.recorder.free.R;

import recorder.encoder.MuxerWrapper;
import recorder.engine.RecordState;
import recorder.engine.ScreenRecorder;
import recorder.engine.ShakeDetector;

public final class RecordOverlay extends FloatingController {
    /**
     * Blur backdrop of the open menu; hideMenu releases it and sets it back to null.
     */
    public BlurMenu overlayHandle;
    /**
     * panelInfo and floatingMenu are both recording panels whose pause icon togglePause keeps in
     * step with the state.
     */
    public RecordingPanel panelInfo;
    public RecordingPanel floatingMenu;
    public FloatingWindow animator;
    public TextView timeView;
    public ImageView timeIcon;
    public FrameLayout container;
    /**
     * resultCode and data are the screen-capture consent result; RecordStarter.start passes them
     * to getMediaProjection.
     */
    public final int resultCode;
    public final Intent data;
    /**
     * Initial window position, applied by initParams.
     */
    public final int posX;
    public final int posY;
    /**
     * Stays null when the constructor returns early; togglePause and stopRecording check for that.
     */
    public ScreenRecorder recorder;

    public RecordOverlay(RecorderService service, Intent data, int resultCode, int posX, int posY) {
        super(service);
        this.resultCode = resultCode;
        this.data = data;
        this.posX = posX;
        this.posY = posY;
        // The early return skips initParams and leaves recorder null, so stopRecording on this
        // overlay tears it down directly.
        if (ScreenRecorder.state == RecordState.RECORDING) {
            Toast.makeText(service, "Recording is already in progress.", 0).show();
            return;
        }
        this.initParams();
        // The callback's target is this overlay; RecordStarter's failure path casts it back to
        // RecordOverlay to finish, dismiss and destroy it.
        this.recorder = new ScreenRecorder(service, metrics, new IndexedClickCallback(29, this));
        if (PreferenceKeys.getDefaultSharedPreferences(service).getBoolean("shake", false)) {
            RecorderController notifications = RecorderController.getInstance(service);
            Context context = (Context) notifications.context;
            Intent intent = new Intent(context, RecorderService.class);
            intent.setAction("action.shake");
            // 67108864 is FLAG_IMMUTABLE; tapping the notification sends action.shake to
            // RecorderService.
            PendingIntent service2 = PendingIntent.getService(context, 0, intent, 67108864);
            // Channel and notification share id 810, the same id release cancels.
            notifications.createChannel(810, 3);
            NotificationBuilder builder = new NotificationBuilder(context, String.valueOf(810));
            builder.setContentTitle("Screen Recorder");
            builder.setContentText("Shake your device to start recording or press this notification to cancel");
            builder.setPriority(1);
            builder.setSmallIcon(R.drawable.ic_round_fiber_manual_record_24);
            builder.setAutoCancel(true);
            builder.setContentIntent(service2);
            Notification notification = builder.build();
            ((NotificationManager) notifications.notificationManager).notify(810, notification);
            // One detector is shared; its listener is replaced here, so the latest overlay is the
            // one a shake starts.
            if (ShakeDetector.instance == null) {
                ShakeDetector.instance = new ShakeDetector(service);
            }
            ShakeDetector.instance.listener = new RecordStarter(this);
        } else {
            // In this path state becomes RECORDING before capture starts, which already blocks
            // another overlay from being constructed.
            ScreenRecorder.state = RecordState.RECORDING;
            new FloatingPanel(service, new RecordStarter(this));
        }
    }

    @Override // app.overlay.FloatingController
    public final int getLayoutId() {
        return R.layout.floating_view_record;
    }

    @Override // app.overlay.FloatingController
    public final void initViews() {
        // If the touch animator is still mid-press, its pending messages 1 and 2 are dropped and
        // message 3 with arg1 1 is sent. The animation is then cancelled and scale reset to 1, so
        // the bubble does not appear shrunk.
        TouchAnimator animator = this.windowHelper.touchAnimator;
        if (animator.pressed) {
            animator.pressed = false;
            Handler handler = animator.handler;
            handler.removeMessages(1);
            handler.removeMessages(2);
            Message message = Message.obtain();
            message.what = 3;
            message.arg1 = 1;
            handler.sendMessage(message);
            animator.cancel();
            View view = animator.targetView;
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
        this.timeView = (TextView) this.view.findViewById(R.id.tv_time);
        this.timeIcon = (ImageView) this.view.findViewById(R.id.imv_time);
        this.container = (FrameLayout) this.view.findViewById(R.id.container_main);
        this.view.setOnClickListener(new ClickDispatcher(6, this));
    }

    @Override // app.overlay.FloatingController
    public final void initParams() {
        super.initParams();
        WindowParams params = this.params;
        params.draggable = true;
        params.width = (int) this.context.getResources().getDimension(R.dimen.size_floating_icon);
        this.params.height = (int) this.context.getResources().getDimension(R.dimen.size_floating_icon);
        WindowParams windowParams = this.params;
        windowParams.x = this.posX;
        windowParams.y = this.posY;
        this.windowHelper.listener = new OverlayCallback(0, this);
    }

    /**
     * Removes every window this overlay may own; each null check lets it run when a panel was
     * never shown. Unlike hideMenu and hidePanels, it does not clear the fields.
     */
    public final void dismiss() {
        removeView();
        FloatWindow floatWindow = this.windowHelper;
        if (floatWindow != null) {
            floatWindow.detach();
        }
        FloatingWindow menu = this.overlayHandle;
        if (menu != null) {
            menu.remove();
        }
        RecordingPanel recordingPanel = this.panelInfo;
        if (recordingPanel != null) {
            recordingPanel.remove();
        }
        RecordingPanel recordingPanel2 = this.floatingMenu;
        if (recordingPanel2 != null) {
            recordingPanel2.remove();
        }
        if (this.animator != null) {
            this.animator.remove();
        }
    }

    /**
     * RECORDING pauses the muxer and sets PAUSED under ScreenRecorder.LOCK, and PAUSED calls
     * recorder.resume(). Any other state changes nothing but still emits the event and refreshes
     * the icons.
     */
    public final void togglePause() {
        ScreenRecorder recorder = this.recorder;
        if (recorder != null) {
            RecordState state = ScreenRecorder.state;
            if (state == RecordState.RECORDING) {
                Object lock = ScreenRecorder.LOCK;
                synchronized (lock) {
                    MuxerWrapper muxer = recorder.muxer;
                    if (muxer != null) {
                        muxer.pauseRecording();
                    }
                    ScreenRecorder.state = RecordState.PAUSED;
                }
            } else if (state == RecordState.PAUSED) {
                recorder.resume();
            }
            // Read again after the change, so event 6 and both icons reflect whatever state the
            // pause or resume() left behind.
            RecordState newState = ScreenRecorder.state;
            Dispatcher.getInstance().emitEvent(new Event(6, newState));
            RecordingPanel recordingPanel = this.panelInfo;
            if (recordingPanel != null) {
                // Pause icon while recording, play icon while paused; other states leave the icon
                // as it was.
                if (newState == RecordState.RECORDING) {
                    ((ImageView) recordingPanel.rootView.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_pause_24);
                } else if (newState == RecordState.PAUSED) {
                    ((ImageView) recordingPanel.rootView.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_play_arrow_24);
                }
            }
            RecordingPanel recordingPanel2 = this.floatingMenu;
            if (recordingPanel2 != null) {
                if (newState == RecordState.RECORDING) {
                    ((ImageView) recordingPanel2.rootView.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_pause_24);
                } else if (newState == RecordState.PAUSED) {
                    ((ImageView) recordingPanel2.rootView.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_play_arrow_24);
                }
            }
        }
    }

    /**
     * With a recorder, stopping is left to recorder.stop(). Without one, because the constructor
     * returned early, the overlay is torn down here, with a null path so no saved-file
     * notification appears.
     */
    public final void stopRecording() {
        ScreenRecorder recorder = this.recorder;
        if (recorder != null) {
            recorder.stop();
            return;
        }
        finish(null);
        dismiss();
        destroy();
    }

    /** Takes the open menu's blur backdrop off the screen. */
    public final void hideMenu() {
        if (this.overlayHandle != null) {
            this.overlayHandle.release();
            // Cleared so a second call does nothing.
            this.overlayHandle = null;
        }
    }

    /** Takes the recording panels off the screen. */
    public final void hidePanels() {
        if (this.panelInfo != null) {
            this.panelInfo.release();
            this.panelInfo = null;
        }
        if (this.floatingMenu != null) {
            this.floatingMenu.release();
            this.floatingMenu = null;
        }
    }

    /** Closes the recording menu and brings the record bubble back. */
    public final void collapse() {
        // Menu and panels go first, then the bubble's window is shown again.
        hideMenu();
        hidePanels();
        if (this.windowHelper != null) {
            this.windowHelper.show();
        }
    }

    /** Drops the shake notice and the recorder's resources. */
    public final void release() {
        ((NotificationManager) RecorderController.getInstance(this.context).notificationManager).cancel(810);
        // recorder is null when the constructor returned early.
        if (this.recorder != null) {
            this.recorder.release();
        }
    }

    /**
     * The session is over: the saved file, if any, is announced, and the main bubble comes back.
     */
    public final void finish(String path) {
        RecorderController.getInstance(this.context).onRecordingStopped();
        // From Android 14 a consent gives one projection only: the next recording asks again.
        if (Build.VERSION.SDK_INT >= 34) {
            ((RecorderService) this.context).projectionData = null;
        }
        // A null path means nothing was saved, so no notification is shown.
        if (path != null) {
            ((RecorderService) this.context).showSavedNotification(path);
        }
        // The main overlay is added back only if it still exists.
        if (OverlayManager.instance != null) {
            OverlayManager.instance.addView();
        }
    }
}
