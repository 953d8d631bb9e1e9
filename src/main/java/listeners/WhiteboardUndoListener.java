/*
 * Moves strokes between the drawing view's paths and undonePaths lists and then redraws. Kind 0
 * redoes, kind 1 undoes and any other kind clears.
 */
package listeners;

import android.view.View;

import com.android.screen.recorder.drawing.DrawingView;
import com.android.screen.recorder.fragments.WhiteboardFragment;

import java.util.ArrayList;

public final class WhiteboardUndoListener implements View.OnClickListener {
    public final int kind;

    public final WhiteboardFragment fragment;

    public WhiteboardUndoListener(WhiteboardFragment fragment,int kind) {
         this.kind = kind;
         this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(this.kind){
            case 0:
            DrawingView drawingView = this.fragment.drawingView;
            // Redo takes the newest undone path back, so paths [A] with undonePaths [B] becomes
            // paths [A, B] with undonePaths []. An empty list does nothing and skips the redraw.
            ArrayList undone = drawingView.undonePaths;
            if (undone.size() > 0) {
                drawingView.paths.add(undone.get(undone.size() - 1));
                undone.remove(undone.size() - 1);
                drawingView.invalidate();
            }
            break;

            case 1:
            DrawingView drawingView2 = this.fragment.drawingView;
            ArrayList drawn = drawingView2.paths;
           if (drawn.size() > 0) {
                drawingView2.undonePaths.add(drawn.get(drawn.size() - 1));
                drawn.remove(drawn.size() - 1);
                 drawingView2.invalidate();
            }
            break;

            default:
            DrawingView drawingView3 = this.fragment.drawingView;
            // Clear empties paths only and keeps undonePaths, so redo can still restore strokes
            // undone before the clear, while cleared strokes are gone.
            drawingView3.paths.clear();
            drawingView3.invalidate();

        }
     }
}
