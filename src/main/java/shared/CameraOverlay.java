/*
 * Sizes the window from a dimension resource, docks it in the top end corner and shows it as soon
 * as it is built, then waits for the preview TextureView to offer a surface before opening any
 * camera. The camera opened in onSurfaceTextureAvailable is kept in camera, and stopCamera
 * releases it from two places: when the texture is destroyed and when close() is called. Because
 * stopCamera clears the field, whichever of those runs second finds nothing left to release.
 */
package shared;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.TextureView;

import com.spectrem.android.screen.recorder.free.R;

import prefs.PreferenceKeys;

/**
 * A small window with the camera's picture over the screen while recording (or streaming, with
 * streaming true), so the camera shows in the capture. The camera is the front or back one the
 * settings name; close() lets it go.
 */
public final class CameraOverlay extends overlay.FloatingWindow implements TextureView.SurfaceTextureListener {
    public final boolean streaming;
    public Camera camera;

    public CameraOverlay(Context context, boolean streaming) {
        super(context);
        this.streaming = streaming;
        int width = (int) context.getResources().getDimension(R.dimen.camera_overlay_width);
        windowParams.width = width;
        // A 3:4 portrait window, with the multiply done first so integer division loses less; for
        // example, a width of 100 gives 400 / 3 = 133.
        windowParams.height = width * 4 / 3;
        windowParams.gravity = Gravity.TOP | Gravity.END;
        show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_camera_overlay;
    }

    @Override
    public void bindViews() {
        ((TextureView) rootView.findViewById(R.id.camera_preview)).setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The streaming flag picks which preference is read, and "Front" is used when that
        // preference was never set.
        String side = PreferenceKeys.getDefaultSharedPreferences(context)
                .getString(streaming ? "streaming_camera_preference" : "camera_preference", "Front");
        // Any stored value other than exactly "Back" selects the front camera.
        int facing = "Back".equals(side) ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The loop reuses one CameraInfo and stops at the first index whose facing matches.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    camera = Camera.open(i);
                    break;
                }
            }
            // When no camera has the wanted facing, the loop leaves camera null and Camera.open()
            // picks the default instead.
            if (camera == null) {
                camera = Camera.open();
            }
            // Turns the landscape camera frames a quarter turn to fit the portrait window.
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (Exception e) {
            // No camera, or no permission for it: the window goes away.
            close();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself now that the
        // preview has stopped.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The camera is freed before the window is released, so a failed open in
     * onSurfaceTextureAvailable also frees anything half set up.
     */
    public void close() {
        stopCamera();
        release();
    }
}
