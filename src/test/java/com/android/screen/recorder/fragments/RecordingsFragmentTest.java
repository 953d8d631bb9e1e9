/*
 * Runs the recordings screen under Robolectric against a real folder on the emulated external
 * storage, where each test creates empty files whose sizes set their durations. setUp makes the
 * folder and notes what it already held, the media player shadow and TimedExtractor turn byte
 * counts into times, and cleanUp removes only what the test added. Tests open MainActivity on the
 * recordings tab and wait in rows until every duration is loaded. They then drive the row's sheet
 * to play, share, delete or trim a recording, checking the started intents, the files, the
 * MediaStore and the reloaded list.
 */
package com.android.screen.recorder.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.screen.recorder.MainActivity;
import com.android.screen.recorder.TrimActivity;
import com.android.screen.recorder.VideoPlayActivity;
import com.android.screen.recorder.video_trimmer.VideoTrimmer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.spectrem.android.screen.recorder.free.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Media here runs at 1 KiB per ms: the players' durations and the samples' times follow the bytes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingsFragmentTest.TimedExtractor.class)
public class RecordingsFragmentTest {
    /**
     * The folder the screen lists and every test writes its recordings to.
     */
    private static final File DIR = new File("/storage/emulated/0/Movies/Screen Recorder");
    /**
     * Directories setUp had to create, outermost first, so cleanUp removes them innermost first.
     */
    private final List<File> made = new ArrayList<>();
    /**
     * Names already in the folder before the test; cleanUp leaves those files alone.
     */
    private final List<String> before = new ArrayList<>();
    private MainActivity activity;
    private RecordingsFragment fragment;

    /** Robolectric's extractor, with sample times and the real one's writing at the offset. */
    @Implements(MediaExtractor.class)
    public static class TimedExtractor extends ShadowMediaExtractor {
        @Implementation
        protected long getSampleTime() {
            // Bytes read so far from the current track, taken from Robolectric's private field, at
            // 1 KiB per ms: after 1 MiB, 1,048,576 × 1000 / 1024 gives 1,024,000 µs.
            return ReflectionHelpers.<int[]>getField(this, "trackSampleReadPositions")[getSampleTrackIndex()] * 1000L / 1024;
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            buffer.position(offset);
            return super.readSampleData(buffer, offset);
        }
    }

    @Before
    public void setUp() {
        // Walks up from the folder to the first existing ancestor, recording each missing
        // directory on the way.
        for (File d = DIR; !d.exists(); d = d.getParentFile()) made.add(0, d);
        DIR.mkdirs();
        before.addAll(Arrays.asList(DIR.list()));
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        // Each player's duration in ms is its file's length divided by 1024, with no preparation
        // delay; a 3,072,000-byte file plays for 3,000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) new File(ReflectionHelpers.<String>getField(source, "dataSource")).length() / 1024, 0));
    }

    @After
    public void cleanUp() {
        // A folder that no longer exists lists as null and is skipped.
        for (String name : DIR.list() == null ? new String[0] : DIR.list()) if (!before.contains(name)) new File(DIR, name).delete();
        for (int i = made.size() - 1; i >= 0; i--) made.get(i).delete();
    }

    /** A recording of the given length in ms, modified at the given time. */
    private String put(String name, int ms, long modified) throws Exception {
        File file = new File(DIR, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Sets the length without writing any data: 65,000 ms makes a 66,560,000-byte file.
            out.setLength(ms * 1024L);
        }
        // The modification time decides the order the list is expected in.
        file.setLastModified(modified);
        return file.getPath();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_recordings);
        idle();
        fragment = (RecordingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** "name duration" of each row, once every row's duration is loaded. */
    private List<String> rows() throws Exception {
        RecyclerView recycler = (RecyclerView) fragment.binding.recycler;
        List<String> rows = new ArrayList<>();
        String error = activity.getString(R.string.duration_error);
        // Re-reads up to 200 times, 10 ms apart, while the list is empty or any row still shows
        // the duration error; an empty folder therefore waits the full 2 s and returns an empty
        // list.
        for (int tries = 0; tries < 200 && (rows.isEmpty() || rows.toString().contains(error)); tries++) {
            Thread.sleep(10);
            idle();
            rows.clear();
            for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
                View row = recycler.findViewHolderForAdapterPosition(i).itemView;
                rows.add(((TextView) row.findViewById(R.id.list_title)).getText() + " "
                        + ((TextView) row.findViewById(R.id.list_duration)).getText());
            }
        }
        return rows;
    }

    /** Live threads of plain executors, as the list's rows start one each. */
    private static long loaders() {
        // Threads made by the Executors default factory are named pool-N-thread-M.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("pool-")).count();
    }

    /** Taps the first row and then the sheet's button; returns the sheet. */
    private Dialog sheet(int button) {
        RecyclerView recycler = (RecyclerView) fragment.binding.recycler;
        // The click goes to list_root inside the first row, and the newest dialog is then the
        // sheet it opened.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_root).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(button).performClick();
        idle();
        return sheet;
    }

    /** A pull on the list: the layout shows its spinner and calls its listener. */
    private void pull() {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) fragment.binding.swipeRefresh;
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // Advancing the main looper clock by 2.5 s runs delayed posts, after which the refresh
        // must have turned the spinner off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void listsRecordingsNewestFirstWithDurations() throws Exception {
        // notes.txt is the newest file but must not be listed; the mp4 files come newest first.
        put("older.mp4", 65_000, 1_700_000_000_000L);
        put("newer.mp4", 2_000, 1_700_000_100_000L);
        put("notes.txt", 1_000, 1_700_000_200_000L);
        // The baseline is taken before the screen opens, so only threads the screen starts count
        // against it.
        long workers = loaders();
        open();
        // 2,000 ms shows as 02 sec and 65,000 ms as 01 min, 05 sec.
        assertEquals(Arrays.asList("newer.mp4 02 sec", "older.mp4 01 min, 05 sec"), rows());
        // Each row's loading thread ends once the row is loaded.
        for (int tries = 0; tries < 100 && loaders() > workers; tries++) Thread.sleep(10);
        assertTrue(loaders() <= workers);
        // With rows present, the empty-state animation is hidden.
        assertEquals(View.GONE, ((View) fragment.binding.lottie).getVisibility());
    }

    @Test
    public void emptyFolderShowsTheEmptyState() {
        open();
        assertEquals(0, ((RecyclerView) fragment.binding.recycler).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) fragment.binding.lottie).getVisibility());
        assertEquals(View.VISIBLE, ((View) fragment.binding.emptyText).getVisibility());
    }

    @Test
    public void playOpensThePlayerOnTheFile() throws Exception {
        String path = put("clip.mp4", 3_000, 1_700_000_000_000L);
        open();
        sheet(R.id.video_play);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(path, play.getStringExtra("video"));

        // The player is built from the very intent the sheet started.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(path, shadowOf(video).getVideoPath());
        // The created player reports 3,000 ms from the file size, which becomes the seek bar's
        // maximum.
        shadowOf(video).getOnPreparedListener().onPrepared(MediaPlayer.create(player, Uri.parse(path)));
        assertEquals(3_000, ((SeekBar) player.findViewById(R.id.video_seek)).getMax());
    }

    @Test
    public void shareSendsAContentUri() throws Exception {
        put("clip.mp4", 1_000, 1_700_000_000_000L);
        open();
        sheet(R.id.video_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser that wraps the ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The file is handed out through the app's own provider authority rather than as a file
        // path.
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
    }

    /** Deletes the first row through the sheet and the confirmation. */
    private Dialog delete() {
        Dialog sheet = sheet(R.id.video_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return sheet;
    }

    @Test
    public void deleteRemovesRowAndFileAndReloads() throws Exception {
        // The MediaStore names the file of a new row: the recording is written there.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserting a row with this name and relative path makes the MediaStore assign it a file
        // path; the recording is written there with the newer time, so it is the first row.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "gone.mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/Screen Recorder/");
        Uri row = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        // DATA holds the assigned path; only its file name is reused, inside DIR.
        try (Cursor c = resolver.query(row, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            path = put(new File(c.getString(0)).getName(), 1_000, 1_700_000_100_000L);
        }
        put("kept.mp4", 1_000, 1_700_000_000_000L);
        open();
        delete();
        // The MediaStore row must be gone as well as the file.
        try (Cursor left = resolver.query(row, null, null, null, null)) {
            assertEquals(0, left.getCount());
        }
        assertFalse(new File(path).exists());
        // rows waits for the reloaded list, which holds only the older file.
        assertEquals(Arrays.asList("kept.mp4 01 sec"), rows());
    }

    @Test
    public void deleteOfAFileWithoutMediaStoreRowStillRemovesIt() throws Exception {
        // No MediaStore row points at this file, so the delete has only the path to work from.
        String path = put("unscanned.mp4", 1_000, 1_700_000_000_000L);
        open();
        Dialog sheet = delete();
        assertFalse(new File(path).exists());
        assertEquals(0, ((RecyclerView) fragment.binding.recycler).getAdapter().getItemCount());
        // The sheet is dismissed once the delete is done.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void trimWritesAShorterMp4ThatTheListShows() throws Exception {
        // 3,072 ms makes exactly 3 MiB, the size of the three samples registered below.
        String path = put("long.mp4", 3_072, 1_700_000_000_000L);
        open();
        sheet(R.id.video_trim);
        Intent trim = shadowOf(activity).getNextStartedActivity();
        // The trim screen receives the file as a URI parsed from its path.
        assertEquals(Uri.parse(path), trim.getData());

        // The source's one video track: three 1 MiB samples, at 0, 1024 and 2048 ms.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240);
        // The track is registered for the same URI the intent carries.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity, trim.getData(), null), format, new byte[3 << 20]);
        TrimActivity trimming = Robolectric.buildActivity(TrimActivity.class, trim).setup().get();
        VideoTrimmer trimmer = trimming.trimmer;
        // The prepared listener gets a player whose duration comes from the file size, 3,072 ms.
        shadowOf(trimmer.videoView).getOnPreparedListener().onPrepared(MediaPlayer.create(trimming, trim.getData()));
        // Keeps 0 to 1500 ms, the span holding the samples at 0 and 1024 ms.
        trimmer.range.setValues(0f, 1500f);
        trimming.findViewById(R.id.trim_save).performClick();
        // Waits up to 3 s, in 10 ms steps, for saving to finish the activity.
        for (int tries = 0; tries < 300 && !trimming.isFinishing(); tries++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(trimming.isFinishing());

        // The pull reloads the list so the new file shows up.
        pull();
        List<String> rows = rows();
        assertEquals(2, rows.size());
        // The trimmed file is newest, so it comes first; two 1 MiB samples make about 2 MiB, read
        // as about 2048 ms, hence 02 sec.
        assertTrue(rows.toString(), rows.get(0).matches("Trim_.*\\.mp4 02 sec"));
        assertEquals("long.mp4 03 sec", rows.get(1));
    }
}
