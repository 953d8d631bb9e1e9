/*
 * Runs undo, redo, clear and close actions for the drawing menu against its drawing view, chosen
 * by an action code. Undo and redo pop a saved region snapshot from one list, copy the current
 * pixels of that region onto the other list, then paint the saved pixels back, so each step can be
 * reversed. Clear saves the full bitmap as an undoable action before erasing. Any code other than
 * 0, 1 or 2 removes the menu window.
 */
package app.floating;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.raed.drawingview.DrawingView;

import drawing.BitmapSnapshot;
import drawing.UndoRedoStack;

public final class DrawingActionListener implements View.OnClickListener {

    public final int action;
    public final RecorderMenu owner;

    public DrawingActionListener(RecorderMenu recorderMenu, int action) {
        this.action = action;
        this.owner = recorderMenu;
    }

    @Override
    public void onClick(View view) {

        switch (action) {
            case 1:
                DrawingView drawingView = this.owner.drawingView;
                // Without a stack, redo throws instead of doing nothing.
                if (drawingView.F == null)
                    throw new IllegalStateException("Redo functionality is disable you can enable it by calling setUndoAndRedoEnable(true)");

                UndoRedoStack stack = drawingView.F;
                // Nothing happens when the redo list is empty or when G.w is true.
                if (stack.redoList.size() != 0 && !drawingView.G.w) {
                    stack = drawingView.F;
                    BitmapSnapshot popped = (BitmapSnapshot) stack.pop(stack.redoList);
                    Rect bounds = popped.bounds;
                    // Copies the current pixels under the snapshot's rectangle before they are
                    // overwritten. For example, bounds (10,20)-(110,70) give a 100 by 50 bitmap
                    // taken from x at (10,20).
                    Bitmap bitmap = Bitmap.createBitmap(drawingView.x, bounds.left, bounds.top, bounds.right - bounds.left, bounds.bottom - bounds.top);

                    BitmapSnapshot undoEntry = new BitmapSnapshot(bitmap, popped.bounds);
                    stack = drawingView.F;
                    Log.d("ActionStack", "Add getAction to undo stack: " + undoEntry);
                    // Pushing onto the undo list lets a later undo restore what this redo
                    // overwrites.
                    stack.push(stack.undoList, undoEntry);

                    drawingView.I = false;
                    // Paints the popped pixels back at the rectangle's top-left corner, then
                    // invalidates so the view redraws.
                    drawingView.w.drawBitmap(popped.bitmap, bounds.left, bounds.top, drawingView.J);
                    drawingView.invalidate();
                }
                break;

            case 0:
                drawingView = this.owner.drawingView;
                if (drawingView.F == null)
                    throw new IllegalStateException("Undo functionality is disable you can enable it by calling setUndoAndRedoEnable(true)");

                stack = drawingView.F;
                // Mirrors redo with the lists swapped: it is skipped when the undo list is empty
                // or G.w is true.
                if (stack.undoList.size() != 0 && !drawingView.G.w) {
                    stack = drawingView.F;
                    BitmapSnapshot popped = (BitmapSnapshot) stack.pop(stack.undoList);
                    Rect bounds = popped.bounds;

                    // Takes the current pixels of the same region before restoring, so redo can
                    // bring them back.
                    Bitmap bitmap = Bitmap.createBitmap(drawingView.x, bounds.left, bounds.top, bounds.right - bounds.left, bounds.bottom - bounds.top);
                    BitmapSnapshot redoEntry = new BitmapSnapshot(bitmap, popped.bounds);
                    stack = drawingView.F;
                    Log.d("ActionStack", "Add getAction to redo stack: " + redoEntry);
                    stack.push(stack.redoList, redoEntry);

                    drawingView.I = false;
                    drawingView.w.drawBitmap(popped.bitmap, bounds.left, bounds.top, drawingView.J);
                    drawingView.invalidate();
                }
                break;

            case 2:
                drawingView = this.owner.drawingView;
                if (drawingView.I)
                    return;

                // The rectangle spans the whole of x, so the undo entry can restore every pixel.
                Rect rect = new Rect(0, 0, drawingView.x.getWidth(), drawingView.x.getHeight());
                // With no stack, the view is still cleared, just without an undo entry.
                if (drawingView.F != null) {
                    // The full copy is taken before drawColor erases the pixels; taking it
                    // afterwards would save a blank bitmap.
                    BitmapSnapshot undoEntry = new BitmapSnapshot(Bitmap.createBitmap(drawingView.x), rect);
                    drawingView.F.addAction(undoEntry);
                }

                // CLEAR mode makes every pixel fully transparent instead of blending a color over
                // it.
                drawingView.w.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawingView.invalidate();

                drawingView.I = true;

                break;

            default:
                // Any other action code closes the menu window.
                this.owner.remove();
                break;
        }


    }
}
