/*
 * Turns the settings and the screen metrics into an even-sized output size, bit rate, frame rate
 * and a timestamped file path. While recording, a timer ticks each second on the main looper. The
 * static state and LOCK are shared app-wide with pause and resume. stop runs at most once. It
 * waits for the muxer's onStopped, or finishes at once when there is no muxer. It then releases
 * the projection and camera view, deletes the file if nothing was written, and hands the path to
 * the overlay and closes it.
 */
package recorder.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.projection.MediaProjection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.callbacks.IndexedClickCallback;
import app.editor.MediaUtils;
import app.editor.ProjectionCallback;
import prefs.PreferenceKeys;
import recorder.encoder.MuxerWrapper;
import recorder.overlay.RecordOverlay;
import shared.CameraOverlay;

/**
 * One recording of the screen to an mp4 in Movies/Screen Recorder. Size, bit rate, frame rate,
 * orientation and file name come from the settings; RecordStarter starts it, and when it ends the
 * owning RecordOverlay (callback.target) is told the file and closed.
 */
public final class ScreenRecorder {
    public static final Object LOCK = new Object();
    /**
     * volatile because the timer on the main looper reads it, while other threads may write it.
     */
    public static volatile RecordState state = RecordState.STOPPED;

    public final Context context;
    public final DisplayMetrics displayMetrics;
    public final IndexedClickCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int width;
    public final int height;
    public final int bitRate;
    public final int frameRate;
    public final String outputFile;
    /** Seconds recorded so far, pauses left out. */
    public long duration;
    public MuxerWrapper muxer;
    public MediaProjection mediaProjection;
    public ProjectionCallback projectionCallback;
    public CameraOverlay cameraOverlay;
    /**
     * Set by the first stop call, so later calls return at once and done runs only once.
     */
    private boolean stopping;

    /** Counts the recorded seconds and shows them on the record bubble. */
    public final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // While paused the tick still reschedules but does not count, so duration leaves
            // pauses out.
            if (state == RecordState.RECORDING) {
                duration++;
                RecordOverlay overlay = (RecordOverlay) callback.target;
                if (overlay.timeView != null) {
                    overlay.timeView.setText(MediaUtils.formatDuration(String.valueOf(duration)));
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public ScreenRecorder(Context context, DisplayMetrics displayMetrics, IndexedClickCallback callback) {
        this.context = context;
        this.displayMetrics = displayMetrics;
        this.callback = callback;
        SharedPreferences prefs = PreferenceKeys.getDefaultSharedPreferences(context);
        // Example: on a 1080x2400 screen with resolution "720", shortSide = min(720, 1080) = 720,
        // and longSide = 720 * 2400 / 1080 = 1600. Portrait then gives 720x1600. An odd value such
        // as 721 drops to 720.
        int screenShort = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int screenLong = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int shortSide = Math.min(parse(prefs.getString("resolution", "720"), 720), screenShort);
        // Encoders want even sizes; the long side keeps the screen's shape.
        shortSide -= shortSide % 2;
        // The multiply is done in long so it cannot overflow int. Math.max keeps a zero-size
        // metric from dividing by zero.
        int longSide = (int) ((long) shortSide * screenLong / Math.max(screenShort, 1));
        longSide -= longSide % 2;
        String orientation = prefs.getString("orientation", "auto");
        // "auto" or any other value follows the screen's current shape, and a square screen counts
        // as portrait.
        boolean portrait = "portrait".equals(orientation) || (!"landscape".equals(orientation) && displayMetrics.heightPixels >= displayMetrics.widthPixels);
        this.width = portrait ? shortSide : longSide;
        this.height = portrait ? longSide : shortSide;
        this.bitRate = parse(prefs.getString("bit_rate", "8000000"), 8000000);
        this.frameRate = parse(prefs.getString("fps", "30"), 30);
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES + "/Screen Recorder");
        folder.mkdirs();
        // Names have one-second precision, so two recordings started in the same second get the
        // same path.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        this.outputFile = new File(folder, prefs.getString("file_prefix", "Recording") + "_" + stamp + ".mp4").getAbsolutePath();
    }

    /**
     * A missing (null) or non-numeric setting makes parseInt throw, and the default is used
     * instead.
     */
    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    public void resume() {
        synchronized (LOCK) {
            if (muxer != null) {
                muxer.resumeRecording();
            }
            state = RecordState.RECORDING;
        }
    }

    /** Ends the recording; once the file is complete the owner is told and closed. */
    public void stop() {
        if (stopping) {
            return;
        }
        stopping = true;
        handler.removeCallbacks(timerTask);
        state = RecordState.STOPPED;
        final MuxerWrapper current = muxer;
        // With no muxer there is nothing to finish, so cleanup and done(null) run at once, and the
        // file is deleted.
        if (current == null) {
            release();
            done(null);
            return;
        }
        // Posted to the main looper, so release and the overlay calls run there, whatever thread
        // calls onStopped.
        current.onStopped = new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        release();
                        done(current.written ? outputFile : null);
                    }
                });
            }
        };
        // onStopped is set before this call, so it is already in place when the stop completes.
        current.stopRecording();
    }

    private void done(String path) {
        // A recording that wrote nothing leaves no empty file behind.
        if (path == null) {
            new File(outputFile).delete();
        }
        RecordOverlay overlay = (RecordOverlay) callback.target;
        overlay.finish(path);
        overlay.dismiss();
        overlay.destroy();
    }

    /** Lets go of the projection, the camera view and the timer. */
    public void release() {
        handler.removeCallbacks(timerTask);
        // A running muxer is left alone here, because its own stop path finishes it.
        if (muxer != null && !muxer.running()) {
            // Prepared but never running (a failed start): the encoders are let go here.
            muxer.release();
            muxer = null;
        }
        if (mediaProjection != null) {
            if (projectionCallback != null) {
                // Unregistered before stop, so this callback is not told about a stop the recorder
                // made itself.
                mediaProjection.unregisterCallback(projectionCallback);
            }
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (cameraOverlay != null) {
            cameraOverlay.close();
            cameraOverlay = null;
        }
    }
}
