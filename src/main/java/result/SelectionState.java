package result;

/** app.state.SelectionState under the name the image editor gives it. */
public final class SelectionState extends app.state.SelectionState {
    public SelectionState(int code, Object target) {
        super(code, target);
    }
}
