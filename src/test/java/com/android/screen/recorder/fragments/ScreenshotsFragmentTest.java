/*
 * Robolectric tests for the screenshots grid, driven through MainActivity. Each test writes small
 * image files into the fixed SHOTS folder, navigates to the screenshots destination and checks the
 * adapter's paths. Further tests tap a thumbnail to open its action sheet and check the intent or
 * deletion that each sheet button produces. setUp and cleanUp share the made list, so every folder
 * and file the test created is removed afterwards. FileProvider's static cache is emptied first,
 * so its roots are rebuilt under the external storage directory set here.
 */
package com.android.screen.recorder.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ImagePathHolder;
import app.media.MultiViewAdapter;

import com.android.screen.recorder.ImageEditorActivity;
import com.android.screen.recorder.ImageViewerActivity;
import com.android.screen.recorder.MainActivity;
import com.spectrem.android.screen.recorder.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import navigation.NavigationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotsFragmentTest {
    /** The fixed folder the grid reads (a real path on the test machine). */
    public static final File SHOTS = new File("/storage/emulated/0/Pictures/Screen Recorder/Screenshots");
    /**
     * Folders are put first, outermost missing one first, and files are appended after them;
     * cleanUp walks it backwards so files go before the folders holding them.
     */
    private final List<File> made = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ScreenshotsFragment fragment;

    /** Notes the folders the test or the grid will create, and roots FileProvider's external-path there. */
    @Before
    public void setUp() throws Exception {
        // Walks up from SHOTS while the folder is missing. If only /storage/emulated/0/Pictures
        // exists, Screenshots is added, then Screen Recorder is inserted before it, and the loop
        // stops at Pictures.
        for (File d = SHOTS; !d.exists(); d = d.getParentFile()) made.add(0, d);
        // Same root as the SHOTS prefix, so FileProvider's external-path root contains the test
        // files.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        // sCache is FileProvider's private static map of roots per authority; clearing it makes
        // the next lookup rebuild them from the directory set above.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void cleanUp() {
        // Reverse order deletes files before their folders and deeper folders before outer ones,
        // because File.delete only removes an empty directory.
        for (int i = made.size() - 1; i >= 0; i--) made.get(i).delete();
    }

    /** A new file in SHOTS, removed after the test. */
    public static String put(List<File> made, String ext) throws IOException {
        // System.nanoTime gives each call its own name, so files from other calls or runs in the
        // shared folder are not overwritten.
        return write(made, new File(SHOTS, "shots-test-" + System.nanoTime() + ext));
    }

    /**
     * The content is always a 4x4 PNG, so a ".jpg" file differs only in its name; the file is
     * registered in made before its path is returned.
     */
    private static String write(List<File> made, File file) throws IOException {
        // A no-op when the folder is already there; needed because write can run before anything
        // else creates it.
        SHOTS.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        made.add(file);
        return file.getPath();
    }

    /** A new screenshot with its MediaStore images row (the fake store picks the file name). */
    public static String putListed(Context context, List<File> made) throws IOException {
        // The row is inserted first and the file is then written at the _data path the store
        // chose, so the file and its row match for the delete test.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Screen Recorder/Screenshots");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "shots-test.png");
        Uri row = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // "_data" holds the absolute file path that the store assigned to the new row.
        try (Cursor cursor = context.getContentResolver().query(row, new String[] {"_data"}, null, null, null)) {
            cursor.moveToFirst();
            return write(made, new File(cursor.getString(0)));
        }
    }

    /** How many MediaStore images rows have this path. */
    public static int rows(Context context, String path) {
        // Matches rows on their _data path; a count of 0 after a delete shows the row went too.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "_data = ?", new String[] {path}, null)) {
            return cursor.getCount();
        }
    }

    private ScreenshotsFragment open() {
        // setup() drives the activity through create, start and resume, so the nav host exists
        // before navigating.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        NavigationHelper.findController(activity).navigate(R.id.nav_screenshots);
        // The navigation's fragment transaction runs on the main looper; idling first makes the
        // lookup below find the screenshots fragment.
        idle();
        fragment = (ScreenshotsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return fragment;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> shown(ScreenshotsFragment fragment) {
        List<String> paths = new ArrayList<>();
        // Every adapter item is cast to ImagePathHolder, so the grid is expected to hold only
        // image entries.
        for (Object item : ((MultiViewAdapter) fragment.binding.recycler.getAdapter()).items) {
            paths.add(((ImagePathHolder) item).path);
        }
        return paths;
    }

    /** Opens the grid and taps the thumbnail of path; the sheet it opens. */
    private Dialog sheet(String path) {
        open();
        RecyclerView grid = fragment.binding.recycler;
        int index = shown(fragment).indexOf(path);
        // Scrolling first lays out the row, because findViewHolderForAdapterPosition returns null
        // for positions that are not bound.
        grid.scrollToPosition(index);
        idle();
        grid.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.screenshot_list_image).performClick();
        idle();
        // The thumbnail click shows the sheet, so it is the latest dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void gridShowsThePngsInTwoColumnsReloadingOnPullAndResume() throws IOException {
        // Only the .png is expected in the grid; the .jpg checks that other extensions are left
        // out.
        String first = put(made, ".png");
        String other = put(made, ".jpg");
        ScreenshotsFragment fragment = open();
        assertEquals(2, ((GridLayoutManager) fragment.binding.recycler.getLayoutManager()).getSpanCount());
        assertTrue(shown(fragment).contains(first));
        assertFalse(shown(fragment).contains(other));
        assertEquals(View.VISIBLE, fragment.binding.recycler.getVisibility());

        String second = put(made, ".png");
        // Mimics the pull gesture before calling onRefresh; the assertion below shows the fragment
        // turns the indicator off once it has reloaded.
        fragment.binding.swipeRefresh.setRefreshing(true);
        fragment.onRefresh();
        // A timed idle, not a plain one, so posts that are delayed by up to a second also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(fragment).contains(second));
        assertFalse(fragment.binding.swipeRefresh.isRefreshing());

        new File(first).delete();
        new File(second).delete();
        // Pause then resume makes the fragment reload from disk, which drops the deleted first
        // file.
        controller.pause().resume();
        assertFalse(shown(fragment).contains(first));
        // Empty unless another run has put screenshots in the shared folder meanwhile.
        boolean empty = shown(fragment).isEmpty();
        assertEquals(empty ? View.VISIBLE : View.GONE, fragment.binding.emptyLayout.getVisibility());
        assertEquals(empty ? View.GONE : View.VISIBLE, fragment.binding.recycler.getVisibility());
    }

    @Test
    public void sheetViewOpensTheViewerWithTheImage() throws IOException {
        String path = put(made, ".png");
        click(sheet(path), R.id.view_image);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), view.getComponent().getClassName());
        // The viewer gets the plain file path in the "imagePath" extra.
        assertEquals(path, view.getStringExtra("imagePath"));
    }

    @Test
    public void sheetEditOpensTheEditorWithTheImage() throws IOException {
        String path = put(made, ".png");
        click(sheet(path), R.id.edit_image);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets a content URI, not a file path; only the name is checked because the URI
        // path's root comes from the provider's configuration.
        assertEquals("content", edit.getData().getScheme());
        assertTrue(edit.getData().getPath().endsWith(new File(path).getName()));
    }

    @Test
    public void sheetShareSendsAContentUriWithAReadGrant() throws IOException {
        String path = put(made, ".png");
        click(sheet(path), R.id.share_image);
        // The started activity is a chooser, and the send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.spectrem.android.screen.recorder.free.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(new File(path).getName()));
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void sheetDeleteAsksThenRemovesTheImageFromTheGrid() throws IOException {
        // putListed adds a MediaStore row, so the test can check that the delete removes the row
        // as well as the file.
        String path = putListed(RuntimeEnvironment.getApplication(), made);
        Dialog sheet = sheet(path);
        click(sheet, R.id.delete_image);
        // "Yes" stands on the negative button.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The file, its store row, the sheet and the grid entry must all be gone after the
        // confirmation.
        assertFalse(new File(path).exists());
        assertEquals(0, rows(activity, path));
        assertFalse(sheet.isShowing());
        assertFalse(shown(fragment).contains(path));
    }
}
