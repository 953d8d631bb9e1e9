/*
 * Opens a full-screen overlay window with a drawing surface and wires every tool control to it in
 * bindViews. The size bar and the brush preview share the surface's brush settings object. The pen
 * and eraser boxes each get a listener that can reach the other box. The colour list reports picks
 * back through onColorChanged, which is why penColor and penBox are kept as fields.
 */
package app.floating;

import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raed.drawingview.BrushView;
import com.raed.drawingview.DrawingView;
import com.spectrem.android.screen.recorder.free.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.color.ColorChangeReceiver;
import app.media.ColorPickerAdapter;
import app.state.SelectionState;

/**
 * The draw-on-screen window: a full-screen drawing surface with its tools (undo, redo, clear,
 * close, brush size with preview, pen or eraser, colours), which can be folded away. Opened and
 * closed by "draw" in the floating menus.
 */
public final class RecorderMenu extends overlay.FloatingWindow implements ColorChangeReceiver {
    public DrawingView drawingView;
    /** The pen colour, given back when the eraser is put down. */
    public int penColor;
    public ColorPickerAdapter adapter;
    public CheckBox penBox;

    public RecorderMenu(Context context) {
        super(context);
        // The window covers the whole screen, and both sizes are set before show() is called.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_drawing_window;
    }

    @Override
    public void bindViews() {
        drawingView = rootView.findViewById(R.id.drawing_view);
        brush.BrushSettings settings = drawingView.getBrushSettings();
        // The pen colour starts as the brush's current colour, which is also the swatch
        // highlighted in the colour list below.
        penColor = settings.color;
        BrushView brushView = rootView.findViewById(R.id.brush_view);
        brushView.setDrawingView(drawingView);
        SeekBar sizeBar = rootView.findViewById(R.id.sb_size);
        // The bar shows the size times 100: a size of 0.25 gives progress 25, and the int cast
        // drops the rest, so 0.257 also gives 25.
        sizeBar.setProgress((int) (settings.size * 100));
        // The listener is handed the surface's own settings object and the brush preview, not
        // copies of them.
        sizeBar.setOnSeekBarChangeListener(new BrushSizeListener(settings, brushView));
        // Each tool button gets its own listener holding this window and a distinct code, 0 to 3
        // in the order undo, redo, clear, close.
        rootView.findViewById(R.id.undo).setOnClickListener(new DrawingActionListener(this, 0));
        rootView.findViewById(R.id.redo).setOnClickListener(new DrawingActionListener(this, 1));
        rootView.findViewById(R.id.clear).setOnClickListener(new DrawingActionListener(this, 2));
        rootView.findViewById(R.id.close).setOnClickListener(new DrawingActionListener(this, 3));
        CheckBox eraserBox = rootView.findViewById(R.id.cb_eraser);
        penBox = rootView.findViewById(R.id.cb_pen);
        // Each box's listener receives the opposite box and its own code (0 for the eraser, 1 for
        // the pen), so either listener can reach the other box.
        eraserBox.setOnCheckedChangeListener(new CheckedChangeListener(this, penBox, settings, 0));
        penBox.setOnCheckedChangeListener(new CheckedChangeListener(this, eraserBox, settings, 1));
        adapter = new ColorPickerAdapter();
        // A new ArrayList is built because Arrays.asList gives a fixed-size list.
        adapter.colors = new ArrayList<>(Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800,
                Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF9C27B0));
        adapter.selectedColor = penColor;
        // Role 20 of SelectionState carries this window back to the adapter's picks.
        adapter.colorSelection = new SelectionState(20, this);
        RecyclerView colorList = rootView.findViewById(R.id.rv_colors);
        // The swatches run in one horizontal row, in list order and not reversed.
        colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(adapter);
        ConstraintLayout tools = rootView.findViewById(R.id.tools_panel);
        LinearLayout folded = rootView.findViewById(R.id.tools_folded);
        // Both toggles get the full panel and its folded strip; code 1 on the hide button and code
        // 0 on the show button choose the direction.
        rootView.findViewById(R.id.hide_tools).setOnClickListener(new VisibilityToggleListener(tools, folded, 1));
        rootView.findViewById(R.id.show_tools).setOnClickListener(new VisibilityToggleListener(tools, folded, 0));
    }

    /** A colour was picked: it becomes the pen colour, and the pen is taken up. */
    @Override
    public void onColorChanged(int color) {
        penColor = color;
        drawingView.getBrushSettings().setColor(color);
        // setChecked fires the pen box listener only when the state actually changes, so if the
        // pen was already checked, nothing more runs.
        penBox.setChecked(true);
    }
}
