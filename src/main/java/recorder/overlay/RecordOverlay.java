package recorder.overlay;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.common.Callback;

import app.compat.NotificationBuilder;

import app.editor.ClickDispatcher;

import app.floating.BlurMenu;
import app.floating.FloatingPanel;
import app.floating.RecorderMenu;
import app.floating.RecordingPanel;

import app.dispatch2.Dispatcher;

import app.event.Event;

import app.notification.RecorderController;

import app.overlay.FloatingController;
import app.overlay.FloatingMenu;

import app.window.FloatWindow;
import app.window.TouchAnimator;
import app.window.WindowParams;

import com.android.screen.recorder.service.RecorderService;
import com.spectrem.android.screen.recorder.free.R;

import recorder.encoder.MuxerWrapper;
import recorder.engine.RecordState;
import recorder.engine.ScreenRecorder;
import recorder.engine.ShakeDetector;

/**
 * Floating record button. It keeps the projection permission result and its start position, and
 * owns the ScreenRecorder for one session.
 */
public final class RecordOverlay extends FloatingController {
    public BlurMenu overlayHandle;
    public RecordingPanel panelInfo;
    public RecordingPanel floatingMenu;
    public RecorderMenu recorderMenu;
    public TextView timeView;
    public ImageView timeIcon;
    public FrameLayout container;
    public final int resultCode;
    public final Intent data;
    public final int posX;
    public final int posY;
    public ScreenRecorder recorder;

    public RecordOverlay(RecorderService service, Intent data, int resultCode, int posX, int posY) {
        super(service);
        this.resultCode = resultCode;
        this.data = data;
        this.posX = posX;
        this.posY = posY;
        // If a recording is already running, the constructor returns early. The recorder then
        // stays null and the params are never set up, so togglePause does nothing and
        // stopRecording tears the overlay down directly.
        if (ScreenRecorder.state == RecordState.RECORDING) {
            Toast.makeText(service, "Recording is already in progress.", 0).show();
            return;
        }
        this.initParams();
        // The callback carries this overlay as its value, which RecordStarter casts back when a
        // start fails.
        this.recorder = new ScreenRecorder(service, metrics, new Callback(29, this));
        // In shake mode, a notification with id and channel 810 is posted, and tapping it sends
        // "action.shake" to RecorderService. Recording starts only when the shake detector calls
        // the RecordStarter.
        if (com.bumptech.glide.e_2.i.getBoolean("shake", false)) {
            RecorderController notifications = RecorderController.getInstance(service);
            Context context = (Context) notifications.context;
            Intent intent = new Intent(context, RecorderService.class);
            intent.setAction("action.shake");
            PendingIntent service2 = PendingIntent.getService(context, 0, intent, 67108864);
            notifications.prepareChannel(810, 3);
            NotificationBuilder builder = new NotificationBuilder(context, String.valueOf(810));
            builder.contentTitle = NotificationBuilder.limitLength("Screen Recorder");
            builder.contentText = NotificationBuilder.limitLength("Shake your device to start recording or press this notification to cancel");
            builder.priority = 1;
            builder.notification.icon = R.drawable.ic_round_fiber_manual_record_24;
            builder.setFlag(16, true);
            builder.contentIntent = service2;
            Notification notification = builder.build();
            ((NotificationManager) notifications.notificationManager).notify(810, notification);
            // One ShakeDetector is kept and reused. Each new overlay replaces its listener, so
            // only the latest overlay gets started.
            if (ShakeDetector.instance == null) {
                ShakeDetector.instance = new ShakeDetector(service);
            }
            ShakeDetector.instance.listener = new RecordStarter(this);
        } else {
            // Without shake mode, the state is set to RECORDING before capture really starts. This
            // makes a second overlay built in the meantime hit the early-return check.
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
        // A press still in progress when the views are built is cleared. Its pending animation
        // messages are dropped and the scale is reset to 1.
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
        // The window is a draggable square, size_floating_icon on each side, placed at the
        // position given to the constructor.
        params.width = (int) this.context.getResources().getDimension(R.dimen.size_floating_icon);
        this.params.height = (int) this.context.getResources().getDimension(R.dimen.size_floating_icon);
        WindowParams windowParams = this.params;
        windowParams.x = this.posX;
        windowParams.y = this.posY;
        this.windowHelper.listener = new OverlayCallback(0, this);
    }

    /**
     * Removes the button and detaches the window, then removes each menu or panel that was ever
     * created. Null ones are skipped.
     */
    public final void dismiss() {
        removeView();
        FloatWindow floatWindow = this.windowHelper;
        if (floatWindow != null) {
            floatWindow.detach();
        }
        FloatingMenu menu = this.overlayHandle;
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
    }

    /**
     * Switches between RECORDING and PAUSED. Any other state is left as is, but the event is still
     * emitted with it.
     */
    public final void togglePause() {
        ScreenRecorder recorder = this.recorder;
        if (recorder != null) {
            RecordState state = ScreenRecorder.state;
            if (state == RecordState.RECORDING) {
                // Pausing happens under ScreenRecorder.LOCK so the muxer and the state change
                // together. With no muxer the state still becomes PAUSED.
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
            RecordState newState = ScreenRecorder.state;
            // Listeners get the resulting state, not the requested one.
            Dispatcher.getInstance().emitEvent(new Event(6, newState));
            RecordingPanel recordingPanel = this.panelInfo;
            if (recordingPanel != null) {
                // Both panels show the pause icon while recording and the play icon while paused.
                if (newState == RecordState.RECORDING) {
                    ((ImageView) recordingPanel.view.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_pause_24);
                } else if (newState == RecordState.PAUSED) {
                    ((ImageView) recordingPanel.view.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_play_arrow_24);
                }
            }
            RecordingPanel recordingPanel2 = this.floatingMenu;
            if (recordingPanel2 != null) {
                if (newState == RecordState.RECORDING) {
                    ((ImageView) recordingPanel2.view.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_pause_24);
                } else if (newState == RecordState.PAUSED) {
                    ((ImageView) recordingPanel2.view.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_play_arrow_24);
                }
            }
        }
    }

    /**
     * With a recorder, stopping is left to it. Without one, the overlay clears itself directly.
     */
    public final void stopRecording() {
        ScreenRecorder recorder = this.recorder;
        if (recorder != null) {
            recorder.stop();
            return;
        }
        com.bumptech.glide.c_2.H(null);
        dismiss();
        destroy();
    }
}
