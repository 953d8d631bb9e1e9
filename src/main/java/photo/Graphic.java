package photo;

import android.view.View;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

/** PhotoEditor's Graphic (internal there): its view type, its GraphicManager and its root view. */
public abstract class Graphic {
    public ViewType viewType;
    public Manager graphicManager;
    public View rootView;

    /** PhotoEditor's GraphicManager: the editor view, the view state and the editor listener. */
    public abstract static class Manager {
        public PhotoEditorView photoEditorView;
        public State viewState;
        public Listener onPhotoEditorListener;
    }

    /** PhotoEditor's PhotoEditorViewState: addedViews (an ArrayList) and the redo stack redoViews (a Stack). */
    public static final class State {
        public Object addedViews;
        public Object redoViews;
    }

    /** PhotoEditor's OnPhotoEditorListener: onViewRemoved is onRemoveViewListener. */
    public interface Listener {
        void onViewRemoved(ViewType viewType, int numberOfAddedViews);
    }
}
