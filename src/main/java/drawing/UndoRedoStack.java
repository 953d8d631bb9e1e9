package drawing;

import java.util.ArrayList;

/** A drawing's undo and redo lists of snapshots (BitmapSnapshot); each keeps the last 10. */
public final class UndoRedoStack {
    public final ArrayList<Object> undoList = new ArrayList<>();
    public final ArrayList<Object> redoList = new ArrayList<>();

    /** A new action can be undone, and it leaves nothing to redo. */
    public void addAction(Object entry) {
        push(undoList, entry);
        redoList.clear();
    }

    public void push(ArrayList<Object> list, Object entry) {
        list.add(entry);
        if (list.size() > 10) {
            list.remove(0);
        }
    }

    public Object pop(ArrayList<Object> list) {
        return list.remove(list.size() - 1);
    }
}
