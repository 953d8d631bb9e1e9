/*
 * Robolectric tests of ImageViewerActivity, opened with an "imagePath" extra that points at a PNG
 * made through ScreenshotsFragmentTest's helpers. Each created file goes into made and is deleted
 * after the test, and the borrowed test's setUp and cleanUp run around it. Clicks idle the main
 * looper, and after() advances the paused clock so that the timing of the auto-hiding controls can
 * be checked. The tests cover sharing, the info sheet, and deletion with and without a MediaStore
 * row.
 */
package com.android.screen.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.screen.recorder.fragments.ScreenshotsFragmentTest;
import com.spectrem.android.screen.recorder.free.R;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {
    /**
     * A ScreenshotsFragmentTest instance is kept only so its setUp and cleanUp wrap each test
     * here.
     */
    private final ScreenshotsFragmentTest shots = new ScreenshotsFragmentTest();
    private final List<File> made = new ArrayList<>();
    private String path;
    private ImageViewerActivity viewer;

    @Before
    public void setUp() throws Exception {
        shots.setUp();
    }

    private void open(String image) {
        path = image;
        viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent().putExtra("imagePath", path)).setup().get();
    }

    private void open() throws IOException {
        // put() creates a file with no MediaStore row; deleteOfAnImageWithNoMediaStoreRowKeepsIt
        // depends on that.
        open(ScreenshotsFragmentTest.put(made, ".png"));
    }

    @After
    public void cleanUp() {
        for (File file : made) file.delete();
        shots.cleanUp();
    }

    private void click(int id) {
        viewer.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void after(long millis) {
        // idleFor advances Robolectric's paused clock and runs everything due in that span without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Confirms the delete question: "Yes" stands on the negative button, "No" on the positive. */
    private void answer(boolean yes) {
        click(R.id.deleteImage);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(yes ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapTogglesTheControlsAndTheyHideThemselves() throws IOException {
        open();
        View controls = viewer.findViewById(R.id.fullscreen_content_controls);
        after(100);
        // The controls start hidden within 100 ms of opening.
        assertEquals(View.GONE, controls.getVisibility());
        click(R.id.fullscreen_content);
        // 300 ms is allowed for the show step to complete before visibility is read.
        after(300);
        assertEquals(View.VISIBLE, controls.getVisibility());
        click(R.id.fullscreen_content);
        assertEquals(View.GONE, controls.getVisibility());

        click(R.id.fullscreen_content);
        after(300);
        // A touch on a control restarts the hide timer. The controls are still shown 2900 ms later
        // and gone by 3000 ms, so the hide falls in between.
        viewer.findViewById(R.id.infoImage).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        after(2900);
        assertEquals(View.VISIBLE, controls.getVisibility());
        after(100);
        assertEquals(View.GONE, controls.getVisibility());
    }

    @Test
    public void shareSendsAContentUriWithAReadGrant() throws IOException {
        open();
        click(R.id.shareImage);
        // The started activity is a chooser; the real send intent is inside it as EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The shared Uri is a content Uri whose path ends with the image's file name, not a file
        // Uri.
        assertTrue(stream.getPath().endsWith(new File(path).getName()));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void infoShowsTitlePathAndSize() throws IOException {
        open();
        click(R.id.infoImage);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Title: " + new File(path).getName(), ((TextView) sheet.findViewById(R.id.image_title)).getText().toString());
        assertEquals("Path: " + path, ((TextView) sheet.findViewById(R.id.image_path)).getText().toString());
        // The size shown is the file's raw length in bytes, with no unit.
        assertEquals("Size: " + new File(path).length(), ((TextView) sheet.findViewById(R.id.image_size)).getText().toString());
    }

    @Test
    public void deleteAsksFirstThenRemovesRowAndFile() throws IOException {
        // putListed creates the file together with a MediaStore row, which the delete path needs.
        open(ScreenshotsFragmentTest.putListed(RuntimeEnvironment.getApplication(), made));
        // Answering "No" leaves the file in place.
        answer(false);
        assertTrue(new File(path).exists());
        answer(true);
        assertFalse(new File(path).exists());
        // Both the file and its MediaStore row are gone, and the viewer closes.
        assertEquals(0, ScreenshotsFragmentTest.rows(viewer, path));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteOfAnImageWithNoMediaStoreRowKeepsIt() throws IOException {
        open();
        answer(true);
        // With no row to delete, the viewer shows a toast and keeps both the file and itself.
        assertEquals("File Not found", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(path).exists());
        assertFalse(viewer.isFinishing());
    }
}
