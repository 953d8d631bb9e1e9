/*
 * Robolectric tests of the floating drawing menu, with native graphics so that strokes really land
 * in the drawing bitmap. Each test starts the recorder service with the show-main-floating action,
 * opens the draw window from the floating menu and lays it out at 300×300. Then it drives clicks
 * and touch events and checks single pixels along x = 150. Whether the window is showing is read
 * from the shadow window manager's list of attached views.
 */
package app.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.recorder.service.RecorderService;
import com.raed.drawingview.DrawingView;
import com.spectrem.android.screen.recorder.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import recorder.overlay.OverlayManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecorderMenuTest {
    private ServiceController<RecorderService> service;
    private RecorderMenu menu;
    private DrawingView drawing;

    /** "draw" in the floating main menu. */
    private void draw() {
        // Taps the floating bubble to open the main panel, then its draw button; a second call
        // closes the draw window again.
        OverlayManager.instance.view.performClick();
        OverlayManager.instance.primaryPanel.rootView.findViewById(R.id.draw).performClick();
    }

    private void click(int id) {
        menu.rootView.findViewById(id).performClick();
    }

    @Before
    public void openFromTheMenu() {
        // Start command with an empty Intent as the "data" extra.
        service = Robolectric.buildService(RecorderService.class, new Intent("action.show_main_floating").putExtra("data", new Intent())).create().startCommand(0, 1);
        draw();
        menu = (RecorderMenu) OverlayManager.instance.drawWindow;
        // Without a measure and layout pass the drawing view would have no size, so touches and
        // pixel reads would find nothing.
        menu.rootView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        menu.rootView.layout(0, 0, 300, 300);
        drawing = menu.drawingView;
    }

    @After
    public void tearDown() {
        // Destroys the service only while OverlayManager.instance is still set.
        if (OverlayManager.instance != null) {
            service.destroy();
        }
    }

    private static boolean shown(overlay.FloatingWindow window) {
        return ((ShadowWindowManagerImpl) shadowOf(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class))).getViews().contains(window.rootView);
    }

    /**
     * Clicks the colour at adapter position 2, which later asserts read as red.
     */
    private void pickRed() {
        ((RecyclerView) menu.rootView.findViewById(R.id.rv_colors)).findViewHolderForAdapterPosition(2).itemView.performClick();
    }

    /**
     * Draws a horizontal stroke from x = 50 to x = 250 at height y, with every event stamped at
     * time 0.
     */
    private void stroke(float y) {
        long t = 0;
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 250, y, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250, y, 0));
    }

    private int px(int y) {
        // Reads the middle of a stroke, at x = 150.
        return drawing.x.getPixel(150, y);
    }

    @Test
    public void drawUndoRedoClearEraserSizeAndColour() {
        assertTrue(shown(menu));
        stroke(50);
        stroke(150);
        assertEquals(Color.BLACK, px(50));
        assertEquals(Color.BLACK, px(150));
        // Undo takes away only the later stroke, at y = 150.
        click(R.id.undo);
        assertEquals(Color.BLACK, px(50));
        assertEquals(Color.TRANSPARENT, px(150));
        click(R.id.redo);
        assertEquals(Color.BLACK, px(150));
        click(R.id.clear);
        assertEquals(Color.TRANSPARENT, px(50));
        assertEquals(Color.TRANSPARENT, px(150));

        pickRed();
        // Before the size is raised, y = 115 is still empty; after the slider goes to 100, a
        // stroke at y = 100 also covers y = 115, so the stroke is more than 30 px thick.
        assertEquals(Color.TRANSPARENT, px(115));
        ((SeekBar) menu.rootView.findViewById(R.id.sb_size)).setProgress(100);
        stroke(100);
        assertEquals(Color.RED, px(100));
        assertEquals(Color.RED, px(115));
        click(R.id.cb_eraser);
        // A single touch-down with the eraser clears the centre at x = 150, while x = 60 on the
        // same line stays red, so the eraser covers only the area around the touch.
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0));
        assertEquals(Color.TRANSPARENT, px(100));
        assertEquals(Color.RED, drawing.x.getPixel(60, 100));

        click(R.id.hide_tools);
        assertEquals(View.GONE, menu.rootView.findViewById(R.id.tools_panel).getVisibility());
        click(R.id.show_tools);
        assertEquals(View.VISIBLE, menu.rootView.findViewById(R.id.tools_panel).getVisibility());
        // Choosing draw again hides the window, and the next draw shows a window fetched fresh
        // from OverlayManager; destroying the service removes it.
        draw();
        assertFalse(shown(menu));
        draw();
        overlay.FloatingWindow again = OverlayManager.instance.drawWindow;
        assertTrue(shown(again));
        service.destroy();
        assertFalse(shown(again));
    }

    @Test
    public void undoWithNothingToUndoLeavesTheDrawing() {
        // Undo with no strokes changes nothing; two undos after one stroke empty the canvas, and a
        // single redo brings the stroke back.
        click(R.id.undo);
        stroke(50);
        click(R.id.undo);
        click(R.id.undo);
        assertEquals(Color.TRANSPARENT, px(50));
        click(R.id.redo);
        assertEquals(Color.BLACK, px(50));
    }

    @Test
    public void penAfterTheEraserDrawsInThePickedColour() {
        pickRed();
        // Turning the eraser on and off again, or choosing the pen after the eraser, draws in the
        // red picked before.
        click(R.id.cb_eraser);
        click(R.id.cb_eraser);
        stroke(50);
        assertEquals(Color.RED, px(50));
        click(R.id.cb_eraser);
        click(R.id.cb_pen);
        stroke(150);
        assertEquals(Color.RED, px(150));
    }
}
