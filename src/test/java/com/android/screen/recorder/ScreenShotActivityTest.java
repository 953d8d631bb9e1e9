/*
 * Starts RecorderService with a fake projection consent so that its floating overlays appear. It
 * then checks that a screenshot request goes through ScreenShotActivity, captures one frame posted
 * to the CaptureOverlay's ImageReader surface, writes it as a PNG in the screenshots folder, and
 * posts a notification. setUp allows overlays, persists a tree grant for the folder and starts the
 * service before every test; tearDown destroys the service. A cancelled consent must leave no
 * reader, no service start and no folder.
 */
package com.android.screen.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.projection.IMediaProjection;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.android.screen.recorder.service.RecorderService;
import com.spectrem.android.screen.recorder.free.R;

import java.io.File;
import java.lang.reflect.Proxy;

import recorder.overlay.CaptureOverlay;
import recorder.overlay.OverlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** A screenshot from the floating controls: consent, capture of one frame, PNG and notification 809. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenShotActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder the saved screenshot is expected in, under the emulated external storage.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Screen Recorder/Screenshots");
    private ServiceController<RecorderService> service;

    /** A consent as the system gives it: an Intent carrying the projection's binder. */
    private static Intent grant() {
        // A Binder that carries a proxy IMediaProjection: asBinder returns the binder, boolean
        // methods return true, int methods return 0, and all others return null. Attaching it
        // under the interface's descriptor lets a local lookup return the proxy without IPC.
        Binder binder = new Binder();
        binder.attachInterface((IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(), new Class<?>[] {IMediaProjection.class},
                (p, m, a) -> m.getName().equals("asBinder") ? binder : m.getReturnType() == boolean.class ? (Object) true : m.getReturnType() == int.class ? (Object) 0 : null),
                "android.media.projection.IMediaProjection");
        // The binder goes under the extra key from which the platform's MediaProjectionManager
        // reads a consent result.
        return new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
    }

    private void start(Intent intent) {
        // Delivers the intent as a start command with flags 0 and start id 1, then drains the
        // posted work.
        service.withIntent(intent).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs ScreenShotActivity as the controls started it and answers the consent. */
    private ScreenShotActivity answer(int resultCode) {
        // The activity the controls started is the application's next started activity; setup()
        // runs it until it asks for consent.
        ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The consent request it started for a result is answered with the given code and a
        // granted projection.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, grant());
        return activity;
    }

    @Before
    public void setUp() {
        // FileProvider read its roots when the app started, before this test's storage folder was set.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Overlay permission lets the service add its floating windows.
        ShadowSettings.setCanDrawOverlays(true);
        // A persisted read and write grant on the Screenshots tree gives the service folder access
        // for saving.
        app.getContentResolver().takePersistableUriPermission(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APictures%2FScreen%20Recorder%2FScreenshots"),
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        service = Robolectric.buildService(RecorderService.class).create();
        // A result of -1 is RESULT_OK, and the grant is passed as the consent the main controls
        // start with.
        start(new Intent("action.show_main_floating").putExtra("result", -1).putExtra("data", grant()));
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    @Test
    public void menuScreenshotSavesTheFrameAndNotifies() throws Exception {
        // The capture overlay's view must have been added to the window manager by the start
        // command.
        assertTrue(((ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class))).getViews().contains(CaptureOverlay.instance.view));
        // Tapping the main bubble opens its panel, which holds the screenshot button.
        OverlayManager.instance.view.performClick();
        OverlayManager.instance.primaryPanel.rootView.findViewById(R.id.screenshot).performClick();
        assertTrue(answer(Activity.RESULT_OK).isFinishing());
        // The service is started with the intent the consenting activity sent, as the system would
        // deliver it.
        start(shadowOf(app).getNextStartedService());

        // Posting a frame filled with red to the reader's surface stands in for the screen
        // content; idling delivers the image to the capture code.
        Surface surface = CaptureOverlay.instance.helper.imageReader.getSurface();
        Canvas canvas = surface.lockHardwareCanvas();
        canvas.drawColor(Color.RED);
        surface.unlockCanvasAndPost(canvas);
        shadowOf(Looper.getMainLooper()).idle();

        File[] files = folder.listFiles();
        // Exactly one PNG is written, and its corner pixel carries the frame's red.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        assertEquals(Color.RED, BitmapFactory.decodeFile(files[0].getPath()).getPixel(0, 0));
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(809));
    }

    @Test
    public void bubbleScreenshotWithCancelledConsentCapturesNothing() {
        CaptureOverlay.instance.view.performClick();
        assertTrue(answer(Activity.RESULT_CANCELED).isFinishing());
        // A cancelled consent starts no service, creates no ImageReader, and leaves the folder
        // uncreated; listFiles returns null for a missing directory.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(CaptureOverlay.instance.helper.imageReader);
        assertNull(folder.listFiles());
    }
}
