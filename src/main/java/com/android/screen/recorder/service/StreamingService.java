package com.android.screen.recorder.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.spectrem.android.screen.recorder.free.R;

import java.text.DateFormat;
import java.util.Date;

import app.editor.LiveStreamDbHelper;
import app.editor.DelegatingHandler;
import checker.ConnectChecker;
import rtmp.StreamController;
import shared.CameraOverlay;
import state.StreamState;
import streaming.LiveStreamCallback;

/**
 * Holds the live stream. LiveFragment starts the service; Dispatcher.onStreamRequested builds the
 * StreamController on it once screen capture is allowed. The stream's connection events come here
 * through handler: they keep state, write the stream's row (start, end) in the livestreams history
 * and go on to the LiveStreamCallback.
 */
public class StreamingService extends Service implements ConnectChecker {
    public static StreamingService instance;

    public final DelegatingHandler handler = new DelegatingHandler(40, this);
    public String endpoint;
    public StreamController streamController;
    public final StreamState state = new StreamState();
    public LiveStreamCallback callback;
    public CameraOverlay cameraOverlay;
    private long historyRowId = -1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Until a stream is requested this idle controller gives LiveFragment its projection manager.
        streamController = new StreamController(getBaseContext(), handler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopStream();
        instance = null;
        super.onDestroy();
    }

    /**
     * Ends a stream still running, then puts the service in the foreground as a screen capture, which
     * Android requires before the MediaProjection is taken.
     */
    public void prepareStream() {
        stopStream();
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("live_stream", "Live stream", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, "live_stream")
                .setSmallIcon(R.drawable.icon)
                .setContentTitle("Live stream")
                .setContentText(endpoint)
                .setOngoing(true)
                .build();
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(2, notification);
        }
    }

    /** Stops the stream and its camera window, and writes the end time into its history row. */
    public void stopStream() {
        StreamController controller = streamController;
        if (controller != null && controller.streaming) {
            controller.stopStream();
        }
        if (cameraOverlay != null) {
            cameraOverlay.close();
            cameraOverlay = null;
        }
        if (historyRowId != -1) {
            ContentValues values = new ContentValues();
            values.put("end_time_col", DateFormat.getDateTimeInstance().format(new Date()));
            SQLiteDatabase db = new LiveStreamDbHelper(this).getWritableDatabase();
            db.update("livestreams", values, "id = ?", new String[]{String.valueOf(historyRowId)});
            db.close();
            historyRowId = -1;
        }
        state.live = false;
        stopForeground(true);
    }

    public void showMessage(String message) {
        mainHandler.post(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /** The LiveStreamCallback, unless the screen that registered it is gone. */
    private LiveStreamCallback screen() {
        LiveStreamCallback screen = callback;
        return screen instanceof Fragment && !((Fragment) screen).isAdded() ? null : screen;
    }

    @Override
    public void onConnectionStarted(String url) {
        LiveStreamCallback screen = screen();
        if (screen != null) {
            screen.onConnectionStarted(url);
        }
    }

    /** The server took the stream: it goes into the history, titled with its URL. */
    @Override
    public void onConnectionSuccess() {
        state.live = true;
        ContentValues values = new ContentValues();
        values.put("title", endpoint);
        values.put("start_time_col", DateFormat.getDateTimeInstance().format(new Date()));
        values.put("end_time_col", "");
        SQLiteDatabase db = new LiveStreamDbHelper(this).getWritableDatabase();
        historyRowId = db.insert("livestreams", null, values);
        db.close();
        LiveStreamCallback screen = screen();
        if (screen != null) {
            screen.onConnectionSuccess();
        }
    }

    @Override
    public void onConnectionFailed(String reason) {
        mainHandler.post(this::stopStream);
        LiveStreamCallback screen = screen();
        if (screen != null) {
            screen.onError(reason);
        }
    }

    @Override
    public void onConnectionLost(String reason) {
        mainHandler.post(this::stopStream);
        LiveStreamCallback screen = screen();
        if (screen != null) {
            screen.onError(reason);
        }
    }

    @Override
    public void onDisconnect() {
        LiveStreamCallback screen = screen();
        if (screen != null) {
            screen.onDisconnect();
        }
    }

    @Override
    public void onAuthError() {
        mainHandler.post(this::stopStream);
        LiveStreamCallback screen = screen();
        if (screen != null) {
            screen.onAuthError();
        }
    }
}
