/*
 * Turns one ImageReader frame into a PNG file. The first plane's pixels are copied into a bitmap
 * wide enough for the row padding, then cropped to the image size and written under a timestamped
 * name. Whatever happens while saving, the image is closed and the capture helper released, so the
 * capture ends after this single frame.
 */
package capture;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.util.Log;

import com.android.screen.recorder.service.RecorderService;
import com.android.screen.recorder.service.ScreenCapture;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import recorder.overlay.OverlayManager;

/**
 * 0: takes the first frame of a screenshot capture, saves it as a PNG in Pictures/Screen
 * Recorder/Screenshots, ends the capture and has the service announce the file. The floating
 * bubble, hidden for the capture, comes back.
 */
public final class ImageListener implements ImageReader.OnImageAvailableListener {
    public final int code;
    public final ScreenCapture helper;

    public ImageListener(int code, ScreenCapture helper) {
        this.code = code;
        this.helper = helper;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // A null image means no frame was ready; nothing is saved, and the capture is not
        // released.
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        String path = null;
        try {
            Image.Plane plane = image.getPlanes()[0];
            int pixelStride = plane.getPixelStride();
            int rowStride = plane.getRowStride();
            int width = image.getWidth();
            int height = image.getHeight();
            // Rows may be padded past the width: the bitmap takes the padding, then is cropped.
            Bitmap padded = Bitmap.createBitmap(width + (rowStride - pixelStride * width) / pixelStride, height, Bitmap.Config.ARGB_8888);
            ByteBuffer buffer = plane.getBuffer();
            buffer.rewind();
            padded.copyPixelsFromBuffer(buffer);
            // Example: width 1080, pixelStride 4 and rowStride 4352 leave 32 padding bytes, which
            // is 8 pixels, so padded is 1088 wide and this crop keeps the left 1080.
            Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
            File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/Screen Recorder/Screenshots");
            folder.mkdirs();
            // The name is stamped to the second, and FileOutputStream overwrites, so a second shot
            // in the same second replaces the first.
            File file = new File(folder, "Screenshot_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // path is set only once the PNG is written; a failure leaves it null, so no
            // notification is shown.
            path = file.getAbsolutePath();
        } catch (Exception e) {
            Log.e("ImageListener", "Screenshot not saved", e);
        } finally {
            image.close();
            helper.release();
        }
        if (path != null && helper.context instanceof RecorderService) {
            ((RecorderService) helper.context).showSavedNotification(path);
        }
        // The bubble comes back whether or not the save worked.
        if (OverlayManager.instance != null) {
            OverlayManager.instance.addView();
        }
    }
}
