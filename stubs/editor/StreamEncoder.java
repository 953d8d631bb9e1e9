// Stand-in for the RTMP/RTSP streaming library (served by no registry): the GL thread that draws the
// screen (the SurfaceTextureHolder's SurfaceTexture, which the virtual display fills) into the video
// encoder's input surface, at most at the frame rate.
package editor;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import java.util.concurrent.Semaphore;

import app.editor.SurfaceTextureHolder;
import render.RenderHolder;
import rtmp.StreamController;
import stats.FrameStats;

public class StreamEncoder implements Runnable, SurfaceTexture.OnFrameAvailableListener {
    /** Force render: the last frame is drawn again at the frame rate while the screen does not change. */
    public volatile boolean running;
    public volatile boolean started;
    public Thread thread;
    public final Object lock = new Object();
    /** Released once the SurfaceTextureHolder has its Surface. */
    public final Semaphore startSignal = new Semaphore(0);
    public int videoWidth;
    public int videoHeight;
    public final FrameStats frameStats = new FrameStats();
    public final RenderHolder surfaceHolder = new RenderHolder(1);
    private Surface encoderSurface;
    private boolean frameAvailable;

    public StreamEncoder() {
        surfaceHolder.target = new SurfaceTextureHolder();
    }

    public void attachSurface(Surface surface) {
        synchronized (lock) {
            encoderSurface = surface;
            lock.notifyAll();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (lock) {
            frameAvailable = true;
            lock.notifyAll();
        }
    }

    public void stop() {
        synchronized (lock) {
            started = false;
            lock.notifyAll();
        }
        StreamController.join(thread);
        thread = null;
    }

    @Override
    public void run() {
        SurfaceTextureHolder holder = (SurfaceTextureHolder) surfaceHolder.target;
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE}, 0, configs, 0, 1, count, 0);
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        EGLSurface pbuffer = EGL14.eglCreatePbufferSurface(display, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, pbuffer, pbuffer, context);
        holder.initGl(videoWidth, videoHeight);
        holder.surfaceTexture.setOnFrameAvailableListener(this);
        startSignal.release();
        EGLSurface window = null;
        while (started) {
            boolean newFrame;
            synchronized (lock) {
                if (!frameAvailable && started) {
                    try {
                        lock.wait(Math.max(1, frameStats.targetIntervalMs));
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                newFrame = frameAvailable;
                frameAvailable = false;
                if (window == null && encoderSurface != null) {
                    window = EGL14.eglCreateWindowSurface(display, configs[0], encoderSurface, new int[]{EGL14.EGL_NONE}, 0);
                }
            }
            if (window == null || !started || (!newFrame && !running)) {
                continue;
            }
            EGL14.eglMakeCurrent(display, window, window, context);
            if (newFrame) {
                holder.surfaceTexture.updateTexImage();
            }
            if (frameStats.skipFrame()) {
                continue;
            }
            GLES20.glViewport(0, 0, videoWidth, videoHeight);
            holder.draw();
            EGLExt.eglPresentationTimeANDROID(display, window, System.nanoTime());
            EGL14.eglSwapBuffers(display, window);
        }
        holder.release();
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (window != null) {
            EGL14.eglDestroySurface(display, window);
        }
        EGL14.eglDestroySurface(display, pbuffer);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
    }
}
