package qc;

import android.view.View;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

/** PhotoEditor's Graphic (internal there): a is its view type, b its GraphicManager, c its root view. */
public abstract class i_2 {
    public ViewType a;
    public Manager b;
    public View c;

    /** PhotoEditor's GraphicManager: a is the editor view, b the view state, c the editor listener. */
    public abstract static class Manager {
        public PhotoEditorView a;
        public State b;
        public Listener c;
    }

    /** PhotoEditor's PhotoEditorViewState: y the added views (an ArrayList), z the redo stack (a Stack). */
    public static final class State {
        public Object y;
        public Object z;
    }

    /** PhotoEditor's OnPhotoEditorListener: onViewRemoved is onRemoveViewListener. */
    public interface Listener {
        void onViewRemoved(ViewType viewType, int numberOfAddedViews);
    }
}
