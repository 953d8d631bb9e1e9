/*
 * Adapts PhotoEditor's listener so implementers only write onViewAdded and onViewRemoved. The
 * library's add and remove callbacks convert its ViewType to EditorViewType by name and pass the
 * count on, while the edit-text, view-change and touch callbacks are empty defaults.
 */
package photo;

import android.view.MotionEvent;
import android.view.View;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * PhotoEditor's OnPhotoEditorListener with the add and remove callbacks under the editor's names;
 * the other callbacks do nothing.
 */
public interface EditorListener extends OnPhotoEditorListener {
    void onViewAdded(EditorViewType viewType, int numberOfAddedViews);

    void onViewRemoved(EditorViewType viewType, int numberOfAddedViews);

    @Override
    default void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        // valueOf matches by constant name, so a library ViewType without a same-named
        // EditorViewType constant throws IllegalArgumentException.
        onViewAdded(EditorViewType.valueOf(viewType.name()), numberOfAddedViews);
    }

    @Override
    default void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        onViewRemoved(EditorViewType.valueOf(viewType.name()), numberOfAddedViews);
    }

    @Override
    default void onEditTextChangeListener(View rootView, String text, int colorCode) {
    }

    @Override
    default void onStartViewChangeListener(ViewType viewType) {
    }

    @Override
    default void onStopViewChangeListener(ViewType viewType) {
    }

    @Override
    default void onTouchSourceImage(MotionEvent event) {
    }
}
