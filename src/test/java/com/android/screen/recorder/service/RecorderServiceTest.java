/*
 * Robolectric tests for the recording service. Each test forges the media projection consent and
 * starts the service with it, then drives the floating bubble, its menu, the countdown, pause,
 * resume and stop, and shake-to-record. Checks go through windows added via the shadow window
 * manager, the static ScreenRecorder.state, notifications looked up by id, and the saved video
 * file. The ScreenCodec shadow lets the encoder finish its stream when told to end. tearDown sends
 * "action.shake" to stop any recording, waits for the threads named "...Encoder" to end and
 * destroys the service, so one test's recording does not run on into the next.
 */
package com.android.screen.recorder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaCodec;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.android.screen.recorder.MainActivity;
import com.android.screen.recorder.RecordActivity;
import com.android.screen.recorder.fragments.HomeFragment;
import com.spectrem.android.screen.recorder.free.R;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.dispatch.Dispatcher;
import event.Event;
import recorder.engine.RecordState;
import recorder.engine.ScreenRecorder;
import recorder.overlay.OverlayManager;
import recorder.overlay.RecordOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * Installs ScreenCodec for every MediaCodec created in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecorderServiceTest.ScreenCodec.class)
public class RecorderServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<RecorderService> controller;

    /** The device's video codec: fed by the screen, it gives one frame and the end when told to end. */
    @Implements(MediaCodec.class)
    public static class ScreenCodec extends ShadowMediaCodec {
        /**
         * The real codec instance this shadow belongs to.
         */
        @RealObject MediaCodec codec;

        @Implementation
        protected void signalEndOfInputStream() {
            int index = codec.dequeueInputBuffer(0);
            codec.getInputBuffer(index).put(new byte[16]);
            codec.queueInputBuffer(index, 0, 16, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }

    /** A consent as the system gives it: an Intent carrying the projection's binder. */
    private static Intent grant() {
        Binder binder = new Binder();
        // The proxy answers asBinder with the binder, any boolean method with true, any int method
        // with 0 and everything else with null.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (p, m, a) -> m.getName().equals("asBinder") ? binder
                        : m.getReturnType() == boolean.class ? (Object) true : m.getReturnType() == int.class ? (Object) 0 : null);
        // attachInterface makes queryLocalInterface on the binder return the proxy, so code
        // reading this binder gets the proxy without going through IPC.
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        // The projection binder goes in the extra under the key the platform's projection manager
        // reads.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    private RecorderService start(Intent intent) {
        // The service is created once per test; later calls reuse it and only deliver a new start
        // command with the given intent.
        if (controller == null) {
            controller = Robolectric.buildService(RecorderService.class, intent).create();
        }
        controller.withIntent(intent).startCommand(0, 1);
        return controller.get();
    }

    private RecorderService startWithGrant() {
        // -1 is Activity.RESULT_OK, and "data" carries the forged consent.
        return start(new Intent("action.show_main_floating").putExtra("result", -1).putExtra("data", grant()));
    }

    private static void pref(String key, Object value) {
        android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        (value instanceof Boolean ? e.putBoolean(key, (Boolean) value) : e.putString(key, (String) value)).commit();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private List<View> windows() {
        // Every view added through the WindowManager, as recorded by Robolectric's shadow.
        return ((ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class))).getViews();
    }

    /** The view with this id in a window on the screen, or null. */
    private View onScreen(int id) {
        // Searches each window's view tree and returns the first match.
        return windows().stream().<View>map(w -> w.findViewById(id)).filter(Objects::nonNull).findFirst().orElse(null);
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    @Before
    public void setUp() {
        // FileProvider keeps the roots it saw first, in another test's storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Lets the encoders' threads end and the main thread take their result. */
    private static void awaitEncoders() throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 seconds, while any live thread's name ends with
        // "Encoder". The final idle then runs whatever those threads posted to the main thread.
        for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().endsWith("Encoder")); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws InterruptedException {
        if (controller != null) {
            // "action.shake" stops a running recording; startId 2 follows the 1 used by start.
            controller.get().onStartCommand(new Intent("action.shake"), 0, 2);
            awaitEncoders();
            controller.destroy();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void consentFromHomeShowsBubbleAndItsMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // HomeFragment's launcher starts the consent screen; feeding back RESULT_OK with the grant
        // makes the app start the service, whose intent is then delivered by start.
        home.screenCaptureLauncher.launch(new Intent("consent"));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, grant());
        RecorderService service = start(shadowOf(app).getNextStartedService());

        assertTrue(windows().contains(OverlayManager.instance.view));
        // The service runs in the foreground under notification id 1001.
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        OverlayManager.instance.view.performClick();
        assertNotNull(OverlayManager.instance.primaryPanel.attachedView);
        // As the window lays the menu out on the 320dp-wide screen, draw and close show whole.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.draw, R.id.close}) {
            View button = OverlayManager.instance.primaryPanel.rootView.findViewById(id);
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            int shown = button.getWidth();
            // measure(0, 0) uses UNSPECIFIED specs, giving the button's natural width; a laid-out
            // width at least that large means the button is not squeezed.
            button.measure(0, 0);
            assertTrue(at[0] >= 0 && at[0] + shown <= app.getResources().getDisplayMetrics().widthPixels && shown >= button.getMeasuredWidth());
        }
        // After 5 seconds with no input, the menu panel closes on its own.
        idle(5000);
        assertNull(OverlayManager.instance.primaryPanel);
    }

    @Test
    public void menuRecordCountsDownThenRecords() {
        startWithGrant();
        OverlayManager.instance.view.performClick();
        OverlayManager.instance.primaryPanel.rootView.findViewById(R.id.record).performClick();

        // The countdown view is on screen and the bubble is hidden while it runs.
        assertNotNull(onScreen(R.id.tv_timer));
        assertFalse(windows().contains(OverlayManager.instance.view));
        // Five seconds covers the countdown, after which the timer view is gone and recording has
        // begun.
        idle(5000);
        assertNull(onScreen(R.id.tv_timer));
        assertEquals(RecordState.RECORDING, ScreenRecorder.state);
        assertTrue(controller.get().recorder.recorder.muxer.running());
        assertNotNull(onScreen(R.id.imv_time));
    }

    @Test
    public void pauseResumeAndStopLeaveTheFileAndItsNotification() throws Exception {
        // A timer of "0" skips the countdown, so the pause below acts on a recording already
        // running.
        pref("timer", "0");
        pref("file_prefix", "clip");
        RecorderService service = startWithGrant();
        service.startRecording();
        RecordOverlay overlay = service.recorder;
        // Each control needs a fresh tap on the bubble to bring its menu back.
        overlay.view.performClick();
        onScreen(R.id.pause).performClick();
        assertEquals(RecordState.PAUSED, ScreenRecorder.state);
        overlay.view.performClick();
        onScreen(R.id.pause).performClick();
        assertEquals(RecordState.RECORDING, ScreenRecorder.state);
        overlay.view.performClick();
        onScreen(R.id.stop).performClick();
        // Waiting for the encoders lets the file be finished before it is checked.
        awaitEncoders();

        // Notification 808 is the one left after a finished recording.
        assertNotNull(shadowOf(notifications()).getNotification(808));
        File[] files = new File(Environment.getExternalStorageDirectory(), "Movies/Screen Recorder").listFiles();
        assertEquals(1, files.length);
        // The name starts with the stored prefix "clip_" and ends in ".mp4", and the file must not
        // be empty.
        assertTrue(files[0].getName(), files[0].getName().matches("clip_.*\\.mp4") && files[0].length() > 0);
        assertNotNull(onScreen(R.id.tv_share));
        // The consent was spent: the next recording asks for a new one.
        Dispatcher.getInstance().emitEvent(new Event(3, null));
        assertEquals(RecordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shakeStartsTheRecordingAndActionShakeStopsIt() {
        // With shake on and an accelerometer present, startRecording only arms the shake:
        // notification 810 is shown and the state stays STOPPED.
        pref("shake", true);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);
        RecorderService service = startWithGrant();
        service.startRecording();
        assertNotNull(shadowOf(notifications()).getNotification(810));
        assertEquals(RecordState.STOPPED, ScreenRecorder.state);

        // A reading of 30 on each axis is delivered as a shake and starts the recording.
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {30, 30, 30}).build());
        assertEquals(RecordState.RECORDING, ScreenRecorder.state);
        // Once recording, notification 810 is removed and the foreground notification 1001 reads
        // "Recording".
        assertNull(shadowOf(notifications()).getNotification(810));
        assertEquals("Recording", String.valueOf(shadowOf(notifications()).getNotification(1001).extras.get(Notification.EXTRA_TEXT)));
        service.onStartCommand(new Intent("action.shake"), 0, 2);
        assertEquals(RecordState.STOPPED, ScreenRecorder.state);
    }

    @Test
    public void withoutConsentRecordAsksForItAndRecordsWithTheAnswer() {
        // No result or data extras, so the service starts without consent; Event 3 then starts
        // RecordActivity instead of recording.
        start(new Intent("action.show_main_floating"));
        Dispatcher.getInstance().emitEvent(new Event(3, null));
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(RecordState.STOPPED, ScreenRecorder.state);

        pref("timer", "0");
        // RecordActivity gets the grant back and starts the service again, which records at once
        // because the timer is "0".
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, asked).setup().get();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, grant());
        start(shadowOf(app).getNextStartedService());
        assertEquals(RecordState.RECORDING, ScreenRecorder.state);
    }

    @Test
    public void nonNumericTimerCountsDownTheDefault() {
        pref("timer", "soon");
        startWithGrant().startRecording();
        // With a non-numeric timer, the countdown is still showing after 3 seconds and recording
        // has started by 5, so the default is over 3 seconds and at most 5.
        idle(3000);
        assertNotNull(onScreen(R.id.tv_timer));
        idle(2000);
        assertTrue(controller.get().recorder.recorder.muxer.running());
    }

    @Test
    public void secondStartWhileRecordingKeepsTheRunningOne() {
        pref("timer", "0");
        RecorderService service = startWithGrant();
        service.startRecording();
        RecordOverlay running = service.recorder;
        // A second start while recording shows a toast and keeps the same overlay instance.
        service.startRecording();
        assertEquals("Recording is already in progress.", ShadowToast.getTextOfLatestToast());
        assertSame(running, service.recorder);
    }

    @Test
    public void floatingControlsOffRecordsWithoutBubble() {
        // With floating controls off, recording starts without OverlayManager ever creating an
        // instance.
        pref("floating_controls", false);
        pref("timer", "0");
        startWithGrant().startRecording();
        assertEquals(RecordState.RECORDING, ScreenRecorder.state);
        assertNull(OverlayManager.instance);
    }
}
