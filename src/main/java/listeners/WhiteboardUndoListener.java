package listeners;

import android.view.View;

import com.android.screen.recorder.drawing.DrawingView;
import com.android.screen.recorder.fragments.WhiteboardFragment;

import java.util.ArrayList;

/**
 * Kind 0 moves the last undone path back to paths, 1 moves the last path to undonePaths, and any
 * other kind clears paths.
 */
public final class WhiteboardUndoListener implements View.OnClickListener {
    public final int kind;

    public final WhiteboardFragment fragment;

    public WhiteboardUndoListener(WhiteboardFragment whiteboardFragment,int t) {
         this.kind = t;
         this.fragment = whiteboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(this.kind){
            case 0:
            DrawingView drawingView = this.fragment.drawingView;
            ArrayList arrayList = drawingView.undonePaths;
            // The size guard keeps an empty list from throwing on index -1.
            if (arrayList.size() > 0) {
                drawingView.paths.add(arrayList.get(arrayList.size() - 1));
                arrayList.remove(arrayList.size() - 1);
                drawingView.invalidate();
            }
            break;

            case 1:
            DrawingView drawingView2 = this.fragment.drawingView;
            ArrayList arrayList2 = drawingView2.paths;
           if (arrayList2.size() > 0) {
                drawingView2.undonePaths.add(arrayList2.get(arrayList2.size() - 1));
                arrayList2.remove(arrayList2.size() - 1);
                 drawingView2.invalidate();
            }
            break;

            default:
            DrawingView drawingView3 = this.fragment.drawingView;
            // Only paths is cleared. undonePaths keeps its entries, so kind 0 can still restore
            // strokes undone before the clear.
            drawingView3.paths.clear();
            drawingView3.invalidate();

        }
     }
}
