package com.android.screen.recorder.service;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * The app's screenshot helper: what one capture of the screen needs: the density, height and width
 * in pixels, the context, the projection, the virtual display, the image reader and the display.
 * RecorderService fills projection, virtualDisplay and imageReader; capture.ImageListener saves the
 * frame and lets them go.
 */
public final class ScreenCapture {
    public int densityDpi;
    public int height;
    public int width;
    public final Context context;
    public MediaProjection projection;
    public VirtualDisplay virtualDisplay;
    public ImageReader imageReader;
    public final Display display;

    public ScreenCapture(Context context, WindowManager windowManager, DisplayMetrics metrics) {
        this.context = context;
        this.display = windowManager.getDefaultDisplay();
        this.densityDpi = metrics.densityDpi;
        this.height = metrics.heightPixels;
        this.width = metrics.widthPixels;
    }

    /** Lets go of the display, the reader and the projection of the last capture. */
    public void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
            imageReader.close();
            imageReader = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }
}
