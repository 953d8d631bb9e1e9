/*
 * Runs screen recording and screenshots as a started service, driven by the action strings it
 * receives in onStartCommand. A start request stores the screen-capture permission result, moves
 * the service into the foreground and builds a RecordOverlay. A screenshot request builds a
 * MediaProjection that feeds display frames into an ImageReader. The fields projectionData and
 * resultCode carry the permission result between requests, and recorder holds the overlay that is
 * recording. onCreate subscribes to the Dispatcher and onDestroy disposes that subscription and
 * tears down every overlay; showSavedNotification announces a finished file and asks the media
 * scanner to index it.
 */
package com.android.screen.recorder.service;

import app.editor.MediaUtils;
import app.editor.ProjectionCallback;
import app.floating.FloatingPanel;
import app.dispatch.Dispatcher;
import app.dispatch.ServiceCallback;

import errors.NavigationHelper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ImageReader;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.android.screen.recorder.RecordActivity;
import com.google.android.gms.internal.ads.mf;
import com.spectrem.android.screen.recorder.free.R;

import event.Event;

import errors.ErrorLogger;

import notification.NotificationBuilder;

import java.io.File;

import observers.ServiceSubscription;

import scan.ScanCompletionListener;

import subjects.SessionBinder;

import control.RecorderController;

import recorder.overlay.CaptureOverlay;
import recorder.overlay.OverlayManager;
import recorder.overlay.RecordOverlay;

import capture.ImageListener;
import recorder.engine.ShakeDetector;

import prefs.PreferenceKeys;

public class RecorderService extends Service {
    /**
     * Assigned in onCreate only after subscribe returns without throwing, and disposed in
     * onDestroy.
     */
    public ServiceSubscription subscription;

    /**
     * Set to 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * Holds the last overlay accepted by keep; the shake action and onDestroy dismiss it.
     */
    public RecordOverlay recorder;
    /**
     * The permission result Intent taken from the "data" extra; while null, startRecording opens
     * RecordActivity instead of recording.
     */
    public Intent projectionData;
    /**
     * -100 means no result code has been stored yet: start_recording fills it from the "result"
     * extra only while it is -100, and show_main_floating always resets it to -1.
     */
    public int resultCode = -100;

    /**
     * Without a stored projection, this only launches RecordActivity and returns; with one, it
     * hides the floating control and builds a recording overlay.
     */
    public final void startRecording() {
        if (this.projectionData == null) {
            Intent recordIntent = new Intent(this, RecordActivity.class);
            // A service is not an Activity context, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            recordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MediaUtils.startActivitySafely(this, recordIntent);
            return;
        }
        if (OverlayManager.instance != null) {
            OverlayManager.instance.hide();
        }
        try {
            // The overlay opens at the floating control's current position; if there is none (the
            // "floating_controls" setting is off), or building the overlay throws, it is rebuilt
            // at the left edge.
            keep(new RecordOverlay(this, this.projectionData, this.resultCode, OverlayManager.instance.getPosition().x, OverlayManager.instance.getPosition().y));
        } catch (Exception e) {
            // Fallback y centres on the screen and sits one icon size above the middle, e.g.
            // heightPixels 2400 and an icon dimension of 144 px give 1200 - 144 = 1056;
            // getDimension returns a float that the cast truncates.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            keep(new RecordOverlay(this, this.projectionData, this.resultCode, 0, displayMetrics.heightPixels / 2 - ((int) getResources().getDimension(R.dimen.size_floating_icon))));
        }
    }

    /** An overlay that refused to start (a recording is running) leaves the running one in place. */
    private void keep(RecordOverlay overlay) {
        if (overlay.recorder != null) {
            this.recorder = overlay;
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }


    /**
     * A null or empty path does nothing. A path ending in ".mp4" gets a "Recording Saved"
     * notification on channel 808, and any other path is treated as an image and shown as a big
     * picture on channel 809. Both kinds are then sent to the media scanner, and only recordings
     * open a FloatingPanel.
     */
    public final void showSavedNotification(String filePath) {
        RecorderController recorderController;
        if (!TextUtils.isEmpty(filePath)) {
            if (filePath.endsWith(".mp4")) {
                recorderController = RecorderController.getInstance(this);
                // The id 808 is reused as the channel id string, as setChannelId's value and as
                // the notify id, so the three stay in step.
                recorderController.createChannel(808, 3);
                NotificationBuilder builder = new NotificationBuilder((Context) recorderController.context, String.valueOf(808));
                builder.setContentTitle("Recording Saved");
                builder.setContentText("Tap to Open");
                builder.setPriority(1);
                builder.setSmallIcon(R.drawable.icon);
                builder.setAutoCancel(true);
                builder.setChannelId("808");
                // FLAG_IMMUTABLE gives the PendingIntent the explicit mutability that newer
                // Android versions require.
                builder.setContentIntent(PendingIntent.getActivity((Context) recorderController.context, 0, MediaUtils.createFileViewIntent((Context) recorderController.context, filePath), PendingIntent.FLAG_IMMUTABLE));
                Notification notification = builder.build();
                ((NotificationManager) recorderController.notificationManager).notify(808, notification);

            } else {
                recorderController = RecorderController.getInstance(this);
                PendingIntent contentIntent = PendingIntent.getActivity((Context) recorderController.context, 0, MediaUtils.createFileViewIntent((Context) recorderController.context, filePath), PendingIntent.FLAG_IMMUTABLE);
                recorderController.createChannel(809, 5);
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that
                // null is then what the big-picture style receives.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                NotificationBuilder screenshotBuilder = new NotificationBuilder((Context) recorderController.context, String.valueOf(809));
                screenshotBuilder.setContentTitle("Screenshot Saved");
                screenshotBuilder.setContentText("Tap to Open");
                screenshotBuilder.setPriority(1);
                screenshotBuilder.setSmallIcon(R.drawable.icon);
                screenshotBuilder.setAutoCancel(true);
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bitmap);
                screenshotBuilder.setStyle(bigPictureStyle);
                screenshotBuilder.setContentIntent(contentIntent);
                Notification notification = screenshotBuilder.build();
                ((NotificationManager) recorderController.notificationManager).notify(809, notification);
            }

            // The scan is requested twice, once by the legacy broadcast and once through
            // MediaScannerConnection, so the file is indexed for gallery apps either way.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(filePath)));
            sendBroadcast(intent);
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null, new ScanCompletionListener(0));
            if (filePath.endsWith(".mp4")) {
                new FloatingPanel(this, filePath);
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ServiceCallback callback = new ServiceCallback(5, this);
        // The Dispatcher's target is cast to SessionBinder and must not be null, or subscribe
        // throws a NullPointerException, which is rethrown unchanged.
        SessionBinder binder = (SessionBinder) Dispatcher.getInstance().target;
        ServiceSubscription serviceSubscription = new ServiceSubscription(callback);
        try {
            binder.subscribe(serviceSubscription);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Any other failure is reported and rethrown wrapped in a NullPointerException
            NavigationHelper.throwIfFatal(e);
            ErrorLogger.onError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
        this.subscription = serviceSubscription;
        if (this.projectionData != null) {
            RecorderController.getInstance(this).showForegroundNotification(this);
        }
    }

    @Override
    public final void onDestroy() {
        // The teardown runs in one try block: the first step that throws skips every later step
        // and is only printed, but super.onDestroy still runs.
        try {
            if (this.subscription != null) {
                this.subscription.dispose();
            }
            if (this.recorder != null) {
                this.recorder.dismiss();
            }
            CaptureOverlay.getInstance(this).releaseInstance();

            OverlayManager.getInstance(this).remove();
            // The receiver is read from the controller before its static instance is cleared on
            // the next line.
            unregisterReceiver((mf) RecorderController.getInstance(this).receiver);
            RecorderController.instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                // Acts only if an overlay is kept: it stops the recording, unregisters the shake
                // detector's sensor listener and clears that singleton so shake handling ends with
                // the recording, then releases and dismisses the overlay.
                case "action.shake":
                    if (recorder != null) {
                        recorder.stopRecording();
                        Context context = recorder.context;
                        if (ShakeDetector.instance == null) {
                            ShakeDetector.instance = new ShakeDetector(context);
                        }
                        ShakeDetector detector = ShakeDetector.instance;
                        detector.sensorManager.unregisterListener(detector);
                        ShakeDetector.instance = null;
                        recorder.release();
                        recorder.dismiss();
                    }
                    break;

                // The first request with extras stores them: projectionData from "data", and
                // resultCode goes from -100 to the "result" value, e.g. -1. A later request
                // without extras reuses both. With nothing stored and no "data" extra,
                // startRecording sends the user to RecordActivity.
                case "action.start_recording":
                    if (OverlayManager.instance != null) {
                        OverlayManager.instance.hide();
                    }
                    if (this.projectionData == null) {
                        if (intent.getParcelableExtra("data") != null) {
                            this.projectionData = (Intent) intent.getParcelableExtra("data");
                        } else {
                            startRecording();
                            break;
                        }
                    }
                    if (this.resultCode == -100) {
                        this.resultCode = intent.getIntExtra("result", -1);
                    }
                    // The service must be in the foreground before the projection is taken.
                    RecorderController.getInstance(this).showForegroundNotification(this);
                    try {
                        // Builds the overlay with the same position and fallback as
                        // startRecording.
                        keep(new RecordOverlay(this, this.projectionData, this.resultCode, OverlayManager.instance.getPosition().x, OverlayManager.instance.getPosition().y));
                    } catch (Exception e) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                        keep(new RecordOverlay(this, this.projectionData, this.resultCode, 0, displayMetrics.heightPixels / 2 - ((int) getResources().getDimension(R.dimen.size_floating_icon))));
                    }
                    break;
                // If "floating_controls" is on (it defaults to true), this creates the floating
                // overlay and adds the screenshot bubble, and any failure is only printed. The
                // stored projection is then replaced by the "data" extra even when that is null:
                // with data the service goes foreground, and without data the overlays just shown
                // are torn down again.
                case "action.show_main_floating":
                    if (getSharedPreferences(PreferenceKeys.getPreferencesName(this), 0).getBoolean("floating_controls", true)) {
                        try {
                            OverlayManager.getInstance(this);
                            // The screenshot bubble stands beside the main one.
                            CaptureOverlay.getInstance(this).addView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    this.projectionData = (Intent) intent.getParcelableExtra("data");
                    this.resultCode = -1;
                    if (this.projectionData != null) {
                        RecorderController.getInstance(this).showForegroundNotification(this);
                        break;
                    }
                    if (this.recorder != null) {
                        this.recorder.dismiss();
                    }

                    OverlayManager.getInstance(this).remove();
                    CaptureOverlay.getInstance(this).releaseInstance();
                    break;
                // Emits Event(1, null) through the Dispatcher and then uses the capture overlay's
                // helper. Setup runs only when the result is not 0 (Activity.RESULT_CANCELED) and
                // data is present.
                case "action.screens_shot":
                    Intent data = (Intent) intent.getParcelableExtra("data");
                    int resultCode = intent.getIntExtra("result", -1);
                    CaptureOverlay captureOverlay = CaptureOverlay.getInstance(this);
                    Dispatcher.getInstance().emitEvent(new Event(1, null));

                    ScreenCapture capture = captureOverlay.helper;
                    if (resultCode != 0 && data != null) {
                        // Any earlier projection is stopped and dropped, so each screenshot
                        // request builds a fresh one from its own permission result.
                        if (((MediaProjection) capture.projection) != null && null != ((MediaProjection) capture.projection)) {
                            ((MediaProjection) capture.projection).stop();
                            capture.projection = null;
                        }
                        // The foreground notification is shown before getMediaProjection for the
                        // same reason as in start_recording.
                        RecorderController.getInstance(this).showForegroundNotification(this);
                        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) ((Context) capture.context).getSystemService("media_projection");
                        if (((MediaProjection) capture.projection) == null) {
                            capture.projection = mediaProjectionManager.getMediaProjection(resultCode, data);
                        }
                        // getMediaProjection returns null when the permission result is not
                        // RESULT_OK; in that case no reader or display is created.
                        if (((MediaProjection) capture.projection) != null) {
                            Point point = new Point();
                            ((Display) capture.display).getSize(point);
                            capture.width = point.x;
                            capture.height = point.y;
                            // The reader matches the display size in pixels and uses format 1,
                            // PixelFormat.RGBA_8888. Up to 2 images can be held at once, so one
                            // can be processed while the next arrives.
                            capture.imageReader = ImageReader.newInstance(capture.width, capture.height, 1, 2);
                            ((MediaProjection) capture.projection).registerCallback(new ProjectionCallback(), new Handler(Looper.getMainLooper()));
                            capture.virtualDisplay = ((MediaProjection) capture.projection).createVirtualDisplay("Screen Recorder", capture.width, capture.height, capture.densityDpi, 9, ((ImageReader) capture.imageReader).getSurface(), null, null);
                            ((ImageReader) capture.imageReader).setOnImageAvailableListener(new ImageListener(0, capture), null);
                        }
                        break;
                    }
                    break;
            }
        }
        // The start mode is left to Service's default.
        return super.onStartCommand(intent, flags, startId);
    }
    static {
        DEFAULT_FLAGS = 0;
    }
}
