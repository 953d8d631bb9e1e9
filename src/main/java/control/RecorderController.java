package control;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.android.screen.recorder.MainActivity;
import com.android.screen.recorder.service.RecorderService;
import com.google.android.gms.internal.ads.mf;
import com.spectrem.android.screen.recorder.free.R;

import notification.NotificationBuilder;
import recorder.engine.RecordState;
import recorder.engine.ScreenRecorder;
import transition.RenderNodeUtils;

/**
 * The recorder's notifications: their channels, the foreground notification of RecorderService
 * with its Record and Screenshot buttons, and the receiver those buttons reach. One per process,
 * made by RecorderService, whose context it keeps.
 */
public final class RecorderController {
    public static final String ACTION_RECORD = "com.android.screen.recorder.action.RECORD";
    public static final String ACTION_SCREENSHOT = "com.android.screen.recorder.action.SCREENSHOT";
    public static final int FOREGROUND_ID = 1001;
    public static RecorderController instance;
    public final Object context;
    public final Object notificationManager;
    public final Object receiver;
    /** True once the service was put in the foreground. */
    public boolean foreground;

    private RecorderController(Context context) {
        this.context = context;
        this.notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.receiver = new mf(0, this);
        IntentFilter filter = new IntentFilter(ACTION_RECORD);
        filter.addAction(ACTION_SCREENSHOT);
        ContextCompat.registerReceiver(context, (mf) receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static RecorderController getInstance(Context context) {
        if (instance == null) {
            instance = new RecorderController(context);
        }
        return instance;
    }

    /** Makes sure the channel named by id exists. */
    public void createChannel(int id, int importance) {
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) notificationManager).createNotificationChannel(
                    new NotificationChannel(String.valueOf(id), "Screen Recorder", importance));
        }
    }

    /** Puts the service in the foreground (as a screen capture service) with its notification. */
    public void showForegroundNotification(RecorderService service) {
        RenderNodeUtils.startRecorderForeground(service, buildNotification());
        foreground = true;
    }

    private android.app.Notification buildNotification() {
        createChannel(FOREGROUND_ID, NotificationManager.IMPORTANCE_LOW);
        Context ctx = (Context) context;
        RecordState state = ScreenRecorder.state;
        NotificationBuilder builder = new NotificationBuilder(ctx, String.valueOf(FOREGROUND_ID));
        builder.setSmallIcon(R.drawable.ic_round_fiber_manual_record_24);
        builder.setContentTitle("Screen Recorder");
        builder.setContentText(state == RecordState.RECORDING ? "Recording" : state == RecordState.PAUSED ? "Recording paused" : "Ready to record");
        builder.setOngoing(true);
        builder.setContentIntent(PendingIntent.getActivity(ctx, 0, new Intent(ctx, MainActivity.class), PendingIntent.FLAG_IMMUTABLE));
        builder.addAction(0, "Record", broadcast(ctx, ACTION_RECORD));
        builder.addAction(0, "Screenshot", broadcast(ctx, ACTION_SCREENSHOT));
        return builder.build();
    }

    private static PendingIntent broadcast(Context ctx, String action) {
        return PendingIntent.getBroadcast(ctx, 0, new Intent(action).setPackage(ctx.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
    }

    /** A recording began: the shake notice goes and the notification says so. */
    public void onRecordingStarted() {
        ((NotificationManager) notificationManager).cancel(810);
        updateNotification();
    }

    public void onRecordingStopped() {
        updateNotification();
    }

    /** The foreground notification, if shown, is redrawn for the recording's state. */
    public void updateNotification() {
        if (foreground) {
            ((NotificationManager) notificationManager).notify(FOREGROUND_ID, buildNotification());
        }
    }
}
