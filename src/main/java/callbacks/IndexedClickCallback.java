package callbacks;

import widget.CallbackMenuHolder;

/** The item-click listener a Toolbar sets on its menu view; target is that Toolbar. */
public final class IndexedClickCallback implements CallbackMenuHolder {
    public final Object target;

    public IndexedClickCallback(Object target) {
        this.target = target;
    }
}
