/*
 * Robolectric tests that drive ImageEditorActivity with native graphics. Each test opens a grey
 * 200 x 200 PNG through open(), picks tools by clicking rows of the tool list, sends touch drags
 * to the editor view, and reads colours back by drawing that view into a bitmap. Every helper
 * works on the shared activity field. drag() and pixel() both place their points through at(), so
 * a point that is drawn and a point that is read line up. idle() drains the main looper after each
 * step so posted work finishes before the asserts run.
 */
package com.android.screen.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.spectrem.android.screen.recorder.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import app.editor.AddTextDialog;
import app.editor.EmojiPickerDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorActivityTest {
    /**
     * The source fill. Pixels are compared to it exactly, so any blending or leftover stroke at a
     * read point fails the check.
     */
    private static final int GREY = Color.rgb(128, 128, 128);
    /**
     * The colour the tests expect after clicking position 4 of a shape or text colour list.
     */
    private static final int RED = 0xFFF44336;
    private ImageEditorActivity activity;

    /** The test's MediaStore: an inserted image's file is named as the entry, in the cache folder. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Set by insert and read by query, so a query that runs before any insert finds no file to
         * report.
         */
        File file;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // The file name comes from the _display_name value the editor inserts;
            // savesTheEditedImage checks that this name is 13 digits followed by .png.
            file = new File(getContext().getCacheDir(), values.getAsString("_display_name"));
            // Every insert gets id 1, which is the Uri the save test registers an output stream
            // for.
            return ContentUris.withAppendedId(uri, 1);
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The row holds a single value, and MatrixCursor rejects a row whose length differs
            // from the projection, so only a one-column projection is answered.
            MatrixCursor cursor = new MatrixCursor(p);
            cursor.addRow(new Object[] {file.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
    }

    /**
     * Opens a grey 200 x 200 PNG served under a content Uri, typed image/* as Home and the
     * Screenshots sheet send it (their action is null).
     */
    private void open(String action) {
        // The image is encoded as a real PNG so the activity decodes it as it would a picked file;
        // PNG ignores the quality value of 100.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREY);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://picker/source.png");
        // The supplier builds a new stream on each call, so the activity can open the same Uri
        // more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        activity = Robolectric.buildActivity(ImageEditorActivity.class, new Intent(action).setDataAndType(uri, "image/*"))
                .setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measuring 320 px wide with unbounded height and then laying out creates the view
        // holders; without this, findViewHolderForAdapterPosition finds nothing and the click
        // below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 320, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void tool(int position) {
        clickItem(activity.rvTools, position);
    }

    /** Where a point of the shown image lies in the editor view, in view pixels from the image's corner. */
    private float[] at(float x, float y) {
        // Mapping (0, 0) through the image matrix gives the image corner's offset inside the
        // ImageView. Adding the view's left and top then gives the corner's place in the editor.
        ImageView src = activity.photoEditorView.getSource();
        float[] p = {0, 0};
        src.getImageMatrix().mapPoints(p);
        // x and y are added without scaling, so they count as view pixels. If the matrix shifts
        // the corner by (60, 0) and the source sits at (0, 0), at(10, 10) returns (70, 10).
        return new float[] {src.getLeft() + p[0] + x, src.getTop() + p[1] + y};
    }

    /** Drags across the image, from and to points given as for at(). */
    private void drag(int x1, int y1, int x2, int y2) {
        long t = SystemClock.uptimeMillis();
        // Eleven events: step 0 is DOWN, step 10 is UP, and steps 1 to 9 are MOVEs at points
        // spaced evenly along the line, each 10 ms after the last. For drag(20, 100, 180, 100),
        // step 5 lands at image point (100, 100).
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float[] p = at(x1 + (x2 - x1) * i / 10f, y1 + (y2 - y1) * i / 10f);
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, p[0], p[1], 0);
            activity.photoEditorView.dispatchTouchEvent(e);
            // recycle() hands the event back to the pool once the view has finished with it.
            e.recycle();
        }
        idle();
    }

    /** The colour of the edited image at a point given as for at(). */
    private int pixel(int x, int y) {
        View view = activity.photoEditorView;
        // The whole editor view is drawn offscreen, so strokes, shapes and overlays all count in
        // the colour that is read.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        float[] p = at(x, y);
        // The mapped float point is truncated to whole pixel indices.
        return bitmap.getPixel((int) p[0], (int) p[1]);
    }

    /** Picks the shape tool; gives its sheet. */
    private View shapeSheet() {
        // Position 0 of the tool list is the shape tool, as brushDrawsWithSizeOpacityAndColour
        // confirms through the tool label.
        tool(0);
        return activity.shapeOptionsFragment.requireView();
    }

    private void pickRed(View sheet) {
        clickItem(sheet.findViewById(R.id.shapeColors), 4);
    }

    private void brushRed() {
        pickRed(shapeSheet());
    }

    /**
     * A depth-first search of the view tree for a TextView whose text equals the given string
     * exactly. It returns the first match, or null if there is none.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms intervals, about 10 s in all, and idles the looper each
        // time so main-thread callbacks from background work can run. The final assert fails the
        // test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void opensThePickedImageAndAnEditIntent() {
        open(null);
        // Reading grey near the corner shows that the picked PNG's content reached the source
        // view.
        assertEquals(GREY, pixel(10, 10));
        // Reopening replaces the activity field, so the checks below are on the ACTION_EDIT
        // instance.
        open(Intent.ACTION_EDIT);
        // Robolectric's MediaStore.getBitmap gives a blank stand-in bitmap, so only its arrival is checked
        assertTrue(activity.photoEditorView.getSource().getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void brushDrawsWithSizeOpacityAndColour() {
        open(null);
        View sheet = shapeSheet();
        assertEquals("Shape", activity.txtCurrentTool.getText().toString());
        ((SeekBar) sheet.findViewById(R.id.shapeSize)).setProgress(40);
        ((SeekBar) sheet.findViewById(R.id.shapeOpacity)).setProgress(128);
        // Picking a colour also closes the options sheet, as the next assert checks.
        pickRed(sheet);
        assertFalse(activity.shapeOptionsFragment.isAdded());
        drag(20, 100, 180, 100);
        // The 40 px brush covers 15 px below the line at y = 100. At opacity 128, red 0xF44336
        // blended about half over grey gives roughly R 186 and G 97, which falls inside the bounds
        // checked.
        int c = pixel(100, 115);
        assertTrue(Integer.toHexString(c), Color.red(c) > 160 && Color.red(c) < 250 && Color.green(c) < 110);
        // At 30 px below the line, the point is outside the brush's half-width of 20 px.
        assertEquals(GREY, pixel(100, 130));
    }

    @Test
    public void shapeDrawsTheChosenShape() {
        open(null);
        View sheet = shapeSheet();
        ((RadioButton) sheet.findViewById(R.id.rectRadioButton)).performClick();
        pickRed(sheet);
        drag(20, 20, 180, 180);
        // The rectangle runs from (20, 20) to (180, 180), so (100, 20) lies on its top edge and is
        // red, while its centre stays grey: it is drawn as an outline.
        assertEquals(RED, pixel(100, 20));
        assertEquals(GREY, pixel(100, 100));
    }

    @Test
    public void textIsAddedInItsColour() {
        open(null);
        tool(1);
        // The text dialog is looked up by the fragment tag "c2" it was shown under.
        AddTextDialog dialog = (AddTextDialog) activity.getSupportFragmentManager().findFragmentByTag("c2");
        dialog.getInputField().setText("Hello");
        clickItem(dialog.requireView().findViewById(R.id.add_text_color_picker_recycler_view), 4);
        dialog.getDoneView().performClick();
        idle();
        // The added text is found in the editor by its content, and its colour must be the one
        // picked at position 4.
        assertEquals(RED, find(activity.photoEditorView, "Hello").getCurrentTextColor());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void eraserRemovesTheStroke() {
        open(null);
        brushRed();
        drag(20, 100, 180, 100);
        // The stroke is checked first so that the grey read after erasing shows removal and not a
        // stroke that was never drawn.
        assertEquals(RED, pixel(100, 100));
        tool(2);
        assertEquals("Eraser", activity.txtCurrentTool.getText().toString());
        drag(20, 100, 180, 100);
        assertEquals(GREY, pixel(100, 100));
    }

    @Test
    public void filtersSlideInAndApply() {
        open(null);
        // Before the filter tool is chosen, the filter list sits past the right edge of the root
        // view.
        assertTrue(activity.rvFilters.getLeft() >= activity.rootView.getWidth());
        tool(3);
        // Advancing the paused clock by 1 s lets the slide-in animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Filter", activity.txtCurrentTool.getText().toString());
        assertEquals(0, activity.rvFilters.getLeft());
        clickItem(activity.rvFilters, 1);
        // The filter preview is the editor's second child, a GLSurfaceView that becomes visible
        // once a filter is chosen.
        View filterView = activity.photoEditorView.getChildAt(1);
        assertTrue(filterView instanceof GLSurfaceView);
        assertEquals(View.VISIBLE, filterView.getVisibility());
        // Back while filters are shown slides the list out again and does not finish the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.rvFilters.getLeft() >= activity.rootView.getWidth());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emojiIsPlaced() {
        open(null);
        tool(4);
        clickItem(activity.emojiBSFragment.requireDialog().findViewById(R.id.rvEmoji), 0);
        // The placed emoji is found by the text of the first entry in the picker's list.
        assertNotNull(find(activity.photoEditorView, EmojiPickerDialog.Companion.getEmojiList().get(0)));
        assertEquals("Emoji", activity.txtCurrentTool.getText().toString());
        assertFalse(activity.emojiBSFragment.isAdded());
    }

    @Test
    public void stickerIsPlaced() throws Exception {
        open(null);
        tool(5);
        clickItem(activity.stickerBSFragment.requireDialog().findViewById(R.id.rvEmoji), 0);
        // The sticker arrives asynchronously, so the test waits until the tool label changes.
        waitFor(() -> "Stickers".equals(activity.txtCurrentTool.getText().toString()));
        // A non-empty cache shows that the sticker was recorded as an edit.
        assertFalse(activity.getPhotoEditor().isCacheEmpty());
    }

    @Test
    public void undoAndRedo() {
        open(null);
        brushRed();
        drag(20, 100, 180, 100);
        activity.findViewById(R.id.imgUndo).performClick();
        // Undo removes the whole stroke, and redo restores it in the same colour.
        assertEquals(GREY, pixel(100, 100));
        activity.findViewById(R.id.imgRedo).performClick();
        assertEquals(RED, pixel(100, 100));
    }

    @Test
    public void savesTheEditedImage() throws Exception {
        // The provider is built under the authority "media", the one that MediaStore Uris resolve
        // to, so the editor's insert and query reach FakeMediaStore.
        FakeMediaStore store = Robolectric.buildContentProvider(FakeMediaStore.class).create("media").get();
        // The stream is registered for id 1 under the primary external images Uri, the Uri
        // FakeMediaStore's insert returns, so the editor can open it for writing.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(ContentUris.withAppendedId(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1), new ByteArrayOutputStream());
        open(null);
        brushRed();
        drag(20, 100, 180, 100);
        activity.findViewById(R.id.imgSave).performClick();
        assertEquals("Saving...", shadowOf(activity.progressDialog).getMessage().toString());
        // Saving runs off the main thread; once the progress dialog is dismissed, the file has
        // been written.
        waitFor(() -> !activity.progressDialog.isShowing());
        assertTrue(store.file.getName(), store.file.getName().matches("\\d{13}\\.png"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(store.file));
        // The editor saves the image's own area, from its corner
        assertEquals(RED, saved.getPixel(100, 100));
        assertEquals(GREY, saved.getPixel(100, 150));
        // The success message is looked for anywhere in the window's views.
        assertNotNull(find(activity.getWindow().getDecorView(), "Image Saved Successfully"));
    }

    @Test
    public void closeWithoutEditsFinishes() {
        open(null);
        // With no edits, close finishes at once without showing a dialog.
        activity.findViewById(R.id.imgClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeWithEditsAsksSaveCancelDiscard() {
        open(null);
        brushRed();
        drag(20, 100, 180, 100);
        activity.findViewById(R.id.imgClose).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Save", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button cancels: the dialog closes and the activity stays open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // Close is clicked again because cancelling dismissed the first dialog.
        activity.findViewById(R.id.imgClose).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Discard", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // Discard finishes the activity without saving.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
