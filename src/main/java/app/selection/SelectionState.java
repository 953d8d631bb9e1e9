package app.selection;

/** A task completion listener that carries its owner; code tells the caller's role. */
public final class SelectionState {
    public final int code;
    public final Object target;

    public SelectionState(int code, Object target) {
        this.code = code;
        this.target = target;
    }
}
