/*
 * Robolectric tests for the whiteboard, using native graphics so that drawing really changes
 * bitmap pixels. Each test opens the board through MainActivity's navigation, draws strokes with
 * synthetic touch events and renders the drawing view into a bitmap to read pixel colours. They
 * cover undo, redo and clear, the eraser, the colour dialog with its wheel and recent colours, and
 * the brush sheet. Brush size, opacity and colour live in the "PREFS" shared preferences under
 * brushSize, brushOpaque and brushColor.
 */
package com.android.screen.recorder.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MainListAdapter;

import com.android.screen.recorder.MainActivity;
import com.android.screen.recorder.colorpicker.ColorPickerView;
import com.google.android.material.card.MaterialCardView;
import com.spectrem.android.screen.recorder.free.R;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * In Robolectric's legacy graphics mode, canvas drawing leaves bitmap pixels unchanged, so the
 * pixel assertions need NATIVE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhiteboardFragmentTest {
    private MainActivity activity;
    private WhiteboardFragment board;

    /** Opens the whiteboard from MainActivity (again, if it is open). */
    private WhiteboardFragment open() {
        // The activity is kept, so a second call navigates again inside it and gets a new
        // fragment; the brush sheet test uses this to check that settings outlast the fragment.
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationHelper.findController(activity).navigate(R.id.nav_board);
        idle();
        board = (WhiteboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return board;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        board.requireView().findViewById(id).performClick();
        idle();
    }

    /** Drags a finger across the view from (x1, y) to (x2, y). */
    private static void drag(View view, float x1, float x2, float y) {
        // All eleven events share the down time t, and their event times step by 10 ms.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Step 0 is the press, step 10 the release, and steps 1 to 9 are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x moves linearly; for x1 20 and x2 200, step 5 gives 20 + 180 * 5 / 10 = 110.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, x1 + (x2 - x1) * i / 10f, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private void stroke(float y) {
        drag(board.drawingView, 20, 200, y);
    }

    private int pixel(int x, int y) {
        View view = board.drawingView;
        // The whole view, background included, is drawn into a fresh bitmap, so unpainted points
        // read as the board's white.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** Opens the colour dialog: its picker, preview card and recent colours. */
    private AlertDialog colors() {
        click(R.id.colors);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static ColorPickerView picker(Dialog dialog) {
        return dialog.findViewById(R.id.colorPicker);
    }

    private static List<Integer> recent(Dialog dialog) {
        List<Integer> colors = new ArrayList<>();
        RecyclerView list = dialog.findViewById(R.id.recentColorsRV);
        // The adapter's context field is read as the list of hex strings it shows, and each one is
        // parsed into an int colour.
        for (Object hex : (List<?>) ((MainListAdapter) list.getAdapter()).context) colors.add(Color.parseColor((String) hex));
        return colors;
    }

    private static void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks the colour through the dialog without touching the wheel. */
    private void pick(int color) {
        AlertDialog dialog = colors();
        // setColor sets the wheel in code, so tests get an exact colour without dragging.
        picker(dialog).setColor(color);
        ok(dialog);
    }

    @Test
    public void drawsWithTheStoredBrush() {
        // A brush of size 30 at opacity 128 in blue, committed before the board opens so it loads
        // these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit()
                .putInt("brushSize", 30).putInt("brushOpaque", 128).putInt("brushColor", Color.BLUE).commit();
        open();
        stroke(100);
        // y 112 lies inside the stroke drawn at y 100 and y 118 outside it. Blue at alpha 128 over
        // white keeps blue at 255 and gives red of about 255 - 128 = 127, within 2 for rounding.
        int c = pixel(100, 112);
        assertEquals(255, Color.blue(c));
        assertEquals(127, Color.red(c), 2);
        assertEquals(Color.WHITE, pixel(100, 118));
    }

    @Test
    public void undoRedoAndClearMoveTheStrokes() {
        open();
        stroke(100);
        stroke(200);
        // 104 lies inside the default stroke around y 100 and 107 outside it.
        assertEquals(Color.BLACK, pixel(100, 104));
        assertEquals(Color.WHITE, pixel(100, 107));
        // Undo removes only the newest stroke, the one at y 200.
        click(R.id.undo);
        assertEquals(Color.WHITE, pixel(100, 200));
        assertEquals(Color.BLACK, pixel(100, 100));
        click(R.id.redo);
        assertEquals(Color.BLACK, pixel(100, 200));
        // Clear wipes both strokes and empties the paths list.
        click(R.id.clear);
        assertEquals(Color.WHITE, pixel(100, 100));
        assertEquals(Color.WHITE, pixel(100, 200));
        assertEquals(0, board.drawingView.paths.size());
    }

    @Test
    public void undoAndRedoWithNothingToMoveDoNothing() {
        open();
        // Undo and redo on an empty board must not fail; redo after a new stroke has nothing to
        // restore, so one path remains.
        click(R.id.undo);
        click(R.id.redo);
        stroke(100);
        click(R.id.redo);
        assertEquals(1, board.drawingView.paths.size());
        assertEquals(Color.BLACK, pixel(100, 100));
    }

    @Test
    public void eraserPaintsWhiteUntilTurnedOff() {
        open();
        stroke(100);
        View eraser = board.requireView().findViewById(R.id.eraser);
        click(R.id.eraser);
        // While on, the eraser button has a highlight colour on a GradientDrawable background.
        assertEquals(0xFFBBDEFB, ((GradientDrawable) eraser.getBackground()).getColor().getDefaultColor());
        // Drawing over the first stroke with the eraser leaves white.
        stroke(100);
        assertEquals(Color.WHITE, pixel(100, 100));
        click(R.id.eraser);
        // Off again, the button's background is a transparent ColorDrawable and the next stroke
        // draws black.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) eraser.getBackground()).getColor());
        stroke(150);
        assertEquals(Color.BLACK, pixel(100, 150));
    }

    @Test
    public void colourPickedOnTheWheelIsPreviewedRememberedAndDrawn() {
        open();
        AlertDialog dialog = colors();
        ColorPickerView wheel = picker(dialog);
        // A positive radius shows the wheel was laid out before the drag.
        float r = wheel.palette.radius;
        assertTrue(r > 0);
        // Drags along the centre's horizontal line to 0.9 of the radius on the right; the
        // assertions expect a strong red there.
        drag(wheel, wheel.palette.centerX, wheel.palette.centerX + r * 0.9f, wheel.palette.centerY);
        int color = wheel.getColor();
        assertEquals(255, Color.red(color));
        assertTrue(Color.green(color) < 50 && Color.blue(color) < 50);
        // The preview card follows the wheel as it moves.
        assertEquals(color, ((MaterialCardView) dialog.findViewById(R.id.colorView)).getCardBackgroundColor().getDefaultColor());
        ok(dialog);

        // OK stores the colour both in the fragment's brushColor and in PREFS.
        assertEquals(color, board.brushColor);
        assertEquals(color, activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getInt("brushColor", 0));
        stroke(100);
        assertEquals(color, pixel(100, 100));

        dialog = colors();
        // On reopening, the colour just used heads the recent list and the wheel starts at it.
        assertEquals(color, (int) recent(dialog).get(0));
        assertEquals(color, picker(dialog).getColor());
        // A tap on a recent colour sets the wheel and the preview.
        picker(dialog).setColor(Color.GREEN);
        RecyclerView list = dialog.findViewById(R.id.recentColorsRV);
        // Tapping the first recent colour moves the wheel from green back to that colour.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(color, picker(dialog).getColor());
    }

    @Test
    public void recentColoursKeepTenNewestFirstReplacingNearOnes() {
        open();
        // Picks eleven colours with r = i % 3 * 120, g = i / 3 % 3 * 120 and b = i / 9 * 120; i 0
        // is black, i 1 is (120, 0, 0) and i 10 is (120, 0, 120).
        for (int i = 0; i < 11; i++) pick(Color.rgb(i % 3 * 120, i / 3 % 3 * 120, i / 9 * 120));
        List<Integer> recent = recent(colors());
        // Only ten are kept, newest first, so the i 10 pick leads, the i 1 pick is last and black
        // is gone.
        assertEquals(10, recent.size());
        assertEquals(Color.rgb(120, 0, 120), (int) recent.get(0));
        assertEquals(Color.rgb(120, 0, 0), (int) recent.get(9));
        ShadowDialog.getLatestDialog().dismiss();

        // After this pick the list is still ten long: the new colour first, then the i 10 pick,
        // and the i 2 pick, (240, 0, 0), last.
        pick(Color.rgb(160, 40, 30));
        recent = recent(colors());
        assertEquals(10, recent.size());
        assertEquals(Color.rgb(160, 40, 30), (int) recent.get(0));
        assertEquals(Color.rgb(120, 0, 120), (int) recent.get(1));
        assertEquals(Color.rgb(240, 0, 0), (int) recent.get(9));
    }

    @Test
    public void brushSheetSetsAndKeepsSizeAndOpacity() {
        open();
        click(R.id.brush);
        Dialog sheet = ShadowDialog.getLatestDialog();
        SeekBar size = sheet.findViewById(R.id.brushSizeSeek);
        SeekBar alpha = sheet.findViewById(R.id.brushAlphaSeek);
        // Defaults are size 10 and full opacity 255.
        assertEquals(10, size.getProgress());
        assertEquals(255, alpha.getProgress());
        size.setProgress(30);
        alpha.setProgress(128);
        // The sheet has no confirm step; values set on the seek bars apply even though it is only
        // dismissed.
        sheet.dismiss();
        stroke(100);
        // Black at alpha 128 over white gives red of about 127.
        assertEquals(127, Color.red(pixel(100, 112)), 2);

        // The new fragment must load size 30 and alpha 128 again: at y 160, y 172 is inside the
        // stroke and y 178 outside it.
        open();
        stroke(160);
        assertEquals(127, Color.red(pixel(100, 172)), 2);
        assertEquals(Color.WHITE, pixel(100, 178));
        click(R.id.brush);
        assertEquals(30, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.brushSizeSeek)).getProgress());
    }
}
