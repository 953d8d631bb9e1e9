package com.google.android.gms.internal.ads;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * The app's screenshot helper: what one capture of the screen needs. a density, b height and c
 * width in pixels, d the context, e the projection, f the virtual display, g the image reader, h the
 * display. RecorderService fills e, f and g; capture.ImageListener saves the frame and lets them go.
 */
public final class s20 {
    public int a;
    public int b;
    public int c;
    public final Context d;
    public MediaProjection e;
    public VirtualDisplay f;
    public ImageReader g;
    public final Display h;

    public s20(Context context, WindowManager windowManager, DisplayMetrics metrics) {
        this.d = context;
        this.h = windowManager.getDefaultDisplay();
        this.a = metrics.densityDpi;
        this.b = metrics.heightPixels;
        this.c = metrics.widthPixels;
    }

    /** Lets go of the display, the reader and the projection of the last capture. */
    public void release() {
        if (f != null) {
            f.release();
            f = null;
        }
        if (g != null) {
            g.setOnImageAvailableListener(null, null);
            g.close();
            g = null;
        }
        if (e != null) {
            e.stop();
            e = null;
        }
    }
}
