package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.screen.recorder.ScreenShotActivity;
import com.android.screen.recorder.fragments.HomeFragment;
import com.android.screen.recorder.service.RecorderService;

import app.editor.MediaUtils;
import control.RecorderController;
import event.Event;
import recorder.overlay.OverlayManager;
import result.ActivityResult;
import result.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One callback class serving several roles; code picks the role and target holds the object that
 * role works on. 1: the image editor's save result (FileMetaObserver reads target, the
 * ImageEditorActivity). 5: RecorderService's consumer of the event bus. 28: holds the OverlayManager for
 * the right-side main menu. 16: the screen-capture consent that HomeFragment asked for.
 */
public final class ServiceCallback implements ResultCallback {
    public final int code;
    public final Object target;

    public ServiceCallback(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    /** Code 5: one event from the bus reaches the recorder service. */
    public void onNext(Object value) {
        RecorderService service = (RecorderService) this.target;
        Event event = (Event) value;
        switch (event.code) {
            case 1:
                // A screenshot is about to be taken: the floating controls leave the picture.
                if (OverlayManager.instance != null) {
                    OverlayManager.instance.hide();
                }
                break;
            case 3:
                service.startRecording();
                break;
            case 6:
                // The foreground notification follows the new state.
                RecorderController.getInstance(service).updateNotification();
                break;
            case 7:
                Intent intent = new Intent(service, ScreenShotActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MediaUtils.startActivitySafely(service, intent);
                break;
            default:
                // 2 (a recording was deleted): its notifications are already gone, nothing to do.
                break;
        }
    }

    /** Activity results, by code. */
    @Override
    public void onResult(Object o) {
        switch (this.code) {
            case 16:
                // With the user's consent, RecorderService gets the grant ("result" and "data")
                // and shows the floating controls.
                ActivityResult result = (ActivityResult) o;
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    HomeFragment fragment = (HomeFragment) this.target;
                    Intent intent = new Intent(fragment.requireContext(), RecorderService.class);
                    intent.setAction("action.show_main_floating");
                    intent.putExtra("result", result.resultCode);
                    intent.putExtra("data", result.data);
                    fragment.requireContext().startService(intent);
                }
                break;
        }
    }

    /** As the animation cache of Dispatcher kind 0, target is a Context; the files live under its cache dir. */
    public File getCacheDir() {
        File dir = new File(((Context) this.target).getCacheDir(), "lottie_network_cache");
        dir.mkdirs();
        return dir;
    }

    /** The cache file name for url; a temp name until the download has been parsed. */
    public static String cacheKey(String url, CacheFormat format, boolean temp) {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (temp ? ".temp" : "") + format.extension;
    }

    /** Copies the stream into the temp cache file for url and returns that file. */
    public File writeToCache(String url, InputStream in, CacheFormat format) throws IOException {
        File file = new File(getCacheDir(), cacheKey(url, format, true));
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
