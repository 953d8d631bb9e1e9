/*
 * Robolectric tests of HomeFragment inside MainActivity. Files placed in the fixed recordings and
 * screenshots folders fill the two strips, and taps route to players, library destinations and
 * pickers. The record button walks a chain of notification, folder, audio, overlay and consent
 * steps before it starts RecorderService. Activity results are delivered through receiveResult on
 * the intent started for a result. answer() also checks that a granted permission recreates the
 * Home fragment. put() records each folder and file it creates in made, and cleanUp deletes them
 * in reverse order.
 */
package com.android.screen.recorder.fragments;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.recorder.ImageEditorActivity;
import com.android.screen.recorder.ImageViewerActivity;
import com.android.screen.recorder.MainActivity;
import com.android.screen.recorder.TrimActivity;
import com.android.screen.recorder.VideoPlayActivity;
import com.android.screen.recorder.service.RecorderService;
import com.spectrem.android.screen.recorder.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import databinding.HomeBinding;

import navigation.NavigationHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /** The fixed folders the Home strips read (real paths on the test machine). */
    private static final File MOVIES = new File("/storage/emulated/0/Movies/Screen Recorder");
    private static final File SHOTS = new File("/storage/emulated/0/Pictures/Screen Recorder/Screenshots");
    private final List<File> made = new ArrayList<>();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private MainActivity activity;

    @After
    public void cleanUp() {
        // Deleting from the end removes files first and then folders from innermost outward,
        // because File.delete fails on a folder that is not empty.
        for (int i = made.size() - 1; i >= 0; i--) made.get(i).delete();
    }

    /** Puts a new file in dir (creating the missing folders), to be removed after the test. */
    private String put(File dir, String ext) throws IOException {
        int at = made.size();
        // Each missing ancestor is inserted at the same index, so the outermost one ends up first
        // and is deleted last.
        for (File d = dir; !d.exists(); d = d.getParentFile()) made.add(at, d);
        dir.mkdirs();
        // The nanoTime suffix keeps the names of repeated calls distinct.
        File file = new File(dir, "home-test-" + System.nanoTime() + ext);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        made.add(file);
        // An hour in the future makes the file newer than any file already in the folder. The
        // dashboard test expects its video at row 0 of the recordings strip.
        file.setLastModified(System.currentTimeMillis() + 3_600_000);
        return file.getPath();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private HomeFragment home() {
        shadowOf(Looper.getMainLooper()).idle();
        // Home is the primary navigation fragment of the nav host's child manager; the lookup
        // idles first so pending navigation has finished.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int destination() {
        shadowOf(Looper.getMainLooper()).idle();
        return NavigationHelper.findController(activity).getCurrentDestination().getId();
    }

    private void back() {
        // The pop is not idled here; the next home() or destination() call drains it.
        NavigationHelper.findController(activity).popBackStack();
    }

    /** Taps the row of the strip at position (the last is "see all"); its image for a file row. */
    private void tapRow(RecyclerView strip, int position) {
        strip.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = strip.findViewHolderForAdapterPosition(position).itemView;
        // File rows are tapped on their image view, and the final "see all" row on the whole item.
        click(position < strip.getAdapter().getItemCount() - 1 ? row.findViewById(R.id.list_item_image) : row);
    }

    private void result(int resultCode, Intent data) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the permission request that the activity started, as Android delivers it. The answer
     * reaches HomeActionHandler, whose grant opens Home anew.
     */
    private Intent answer(String permission, boolean granted) {
        HomeFragment before = home();
        // The request is only peeked so that result() can take it afterwards.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertArrayEquals(new String[] {permission}, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        if (granted) app.grantPermissions(permission);
        // Results use 0 for granted and -1 for denied, the values of PackageManager's grant
        // constants.
        result(RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {granted ? 0 : -1}));
        // The Home instance changes exactly when the permission was granted.
        assertEquals(granted, before != home());
        return request;
    }

    @Test
    public void dashboardShowsStorageAndTheFilesOfBothFolders() throws IOException {
        // With ShadowStatFs's 4096-byte blocks, 2^20 blocks come to 4 GB and 2^18 free blocks to 1
        // GB. The text shows 1 GB of 4 GB, and the progress bar shows the 3 GB in use.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
        String video = put(MOVIES, ".mp4");
        String image = put(SHOTS, ".png");
        app.grantPermissions(READ_MEDIA_VIDEO, READ_MEDIA_IMAGES);
        start();
        HomeBinding binding = home().binding;
        assertEquals("Device Storage: 1 GB/4 GB", binding.storageText.getText().toString());
        assertEquals(3, binding.progressBar.getProgress());
        assertEquals(View.VISIBLE, binding.listLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.screenshotListLayout.getVisibility());

        tapRow(binding.recyclerView, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("video"));

        // Screenshots that already exist in the folder may share the strip, so the new image's
        // index is found by its path.
        List<?> shots = (List<?>) ((app.media.MainListAdapter) binding.screenshotRecyclerView.getAdapter()).items;
        int index = 0;
        while (!((app.editor.ImagePathHolder) shots.get(index)).path.equals(image)) index++;
        tapRow(binding.screenshotRecyclerView, index);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(image, view.getStringExtra("imagePath"));
    }

    @Test
    public void withoutReadPermissionsTheStripsAskForThem() {
        start();
        assertEquals(View.VISIBLE, home().binding.permissionLayout.getVisibility());
        click(home().binding.grantButton1);
        answer(READ_MEDIA_IMAGES, true);
        // Granting images hides only the screenshots prompt; the recordings prompt stays until
        // video access is granted.
        assertEquals(View.GONE, home().binding.permissionLayout1.getVisibility());
        assertEquals(View.VISIBLE, home().binding.permissionLayout.getVisibility());
    }

    @Test
    public void seeAllRowsAndLinksOpenTheLibraries() throws IOException {
        put(MOVIES, ".mp4");
        put(SHOTS, ".png");
        app.grantPermissions(READ_MEDIA_VIDEO, READ_MEDIA_IMAGES);
        start();
        RecyclerView recordings = home().binding.recyclerView;
        // The last row of a strip is "see all" and opens the full library.
        tapRow(recordings, recordings.getAdapter().getItemCount() - 1);
        assertEquals(R.id.nav_recordings, destination());
        back();
        RecyclerView screenshots = home().binding.screenshotRecyclerView;
        tapRow(screenshots, screenshots.getAdapter().getItemCount() - 1);
        assertEquals(R.id.nav_screenshots, destination());
        back();
        click(home().binding.allRecordings);
        assertEquals(R.id.nav_recordings, destination());
        back();
        click(home().binding.allScreenshots);
        assertEquals(R.id.nav_screenshots, destination());
    }

    @Test
    public void shortcutsOpenLiveBoardEditorAndTrimmer() {
        start();
        click(home().binding.streamImg);
        assertEquals(R.id.nav_live, destination());
        back();
        click(home().binding.drawImg);
        assertEquals(R.id.nav_board, destination());
        back();

        Uri picked = Uri.parse("content://media/picker/0/1");
        click(home().binding.editImgLayout);
        result(RESULT_OK, new Intent().setData(picked));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picked, edit.getData());
        assertEquals("image/*", edit.getType());

        click(home().binding.toolsImg);
        result(RESULT_OK, new Intent().setData(picked));
        assertEquals(ImageEditorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The trim row shows only up to API 29; its button still works when clicked.
        assertEquals(View.GONE, home().binding.trimVideoLayout.getVisibility());
        click(home().binding.trimVideoImg);
        result(RESULT_OK, new Intent().setData(picked));
        Intent trim = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrimActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(picked, trim.getData());
    }

    @Test
    public void recordButtonRunsThePermissionChainUpToTheRecorderService() {
        start();
        // A primary emulated volume at /storage/emulated/0 gives the folder picker the volume id
        // "primary" seen in its initial document id.
        shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                new File("/storage/emulated/0"), "Internal", Process.myUserHandle(), "mounted").setIsPrimary(true).setIsEmulated(true).build());
        click(home().binding.recordLayout);
        // The first tap of the record button asks for notifications.
        answer(POST_NOTIFICATIONS, true);

        click(home().binding.recordImg);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker opens at the recordings' folder.
        assertEquals("primary:Movies/Screen Recorder",
                DocumentsContract.getDocumentId(picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI)));
        // Returning the recordings tree completes the folder step.
        result(RESULT_OK, new Intent().setData(Uri.parse(
                "content://com.android.externalstorage.documents/tree/primary%3AMovies%2FScreen%20Recorder")));

        click(home().binding.recordLayout);
        // Each later tap moves one step along the chain; this one asks for audio.
        answer(RECORD_AUDIO, true);

        click(home().binding.recordLayout);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        // The overlay permission is set before the result is delivered, so the check made on
        // return finds it granted.
        ShadowSettings.setCanDrawOverlays(true);
        result(RESULT_OK, null);

        click(home().binding.recordLayout);
        // The consent intent returned here must reach the service unchanged as its "data" extra,
        // along with the result code.
        result(RESULT_OK, new Intent("consent"));
        Intent service = app.getNextStartedService();
        assertEquals(RecorderService.class.getName(), service.getComponent().getClassName());
        assertEquals("action.show_main_floating", service.getAction());
        assertEquals(RESULT_OK, service.getIntExtra("result", 0));
        assertEquals("consent", ((Intent) service.getParcelableExtra("data")).getAction());
    }

    @Test
    public void aDeniedPermissionKeepsTheChainAtThatStep() {
        start();
        HomeFragment fragment = home();
        click(fragment.binding.recordLayout);
        // A denial leaves the chain at notifications: the next tap asks again and issues a new
        // request intent.
        Intent first = answer(POST_NOTIFICATIONS, false);
        click(fragment.binding.recordLayout);
        assertNotSame(first, answer(POST_NOTIFICATIONS, true));
    }

    @Test
    public void aCancelledConsentStartsNoRecording() {
        // Every earlier step is satisfied beforehand, so the tap goes straight to the consent
        // request.
        app.grantPermissions(POST_NOTIFICATIONS, RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        start();
        activity.getContentResolver().takePersistableUriPermission(Uri.parse(
                "content://com.android.externalstorage.documents/tree/primary%3AMovies%2FScreen%20Recorder"), 2);
        // Services started while the activity opened are dropped so that only a start caused by
        // the cancelled consent would show.
        app.clearStartedServices();
        click(home().binding.recordLayout);
        result(RESULT_CANCELED, null);
        assertNull(app.getNextStartedService());
    }

    @Test
    public void formatSizeEdges() {
        assertEquals("0", HomeFragment.formatSize(0));
        // Zero and negative sizes both give "0".
        assertEquals("0", HomeFragment.formatSize(-5));
        // Below 1024 the size stays in bytes, with grouping separators.
        assertEquals("1,023 B", HomeFragment.formatSize(1023));
        assertEquals("1 KB", HomeFragment.formatSize(1024));
        assertEquals("1.5 KB", HomeFragment.formatSize(1536));
        // 1,048,575 bytes is 1023.999 KB; it rounds to "1,024 KB" and does not move up to MB.
        assertEquals("1,024 KB", HomeFragment.formatSize(1_048_575));
        // 2^40 bytes is exactly 1 TB.
        assertEquals("1 TB", HomeFragment.formatSize(1L << 40));
    }
}
