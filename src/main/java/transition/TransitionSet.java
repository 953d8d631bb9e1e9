package transition;

/**
 * androidx.transition's TransitionSet: pendingCount is the number of children still running,
 * started whether the set has started; startChildren tells the listeners that it starts.
 */
public abstract class TransitionSet extends Transition {
    public int pendingCount;
    public boolean started;

    public abstract void startChildren();
}
