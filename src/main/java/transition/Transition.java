package transition;

/** androidx.transition's Transition, as TransitionSet's listeners drive it. */
public abstract class Transition {
    /** Runs the transition's animators (runAnimators). */
    public abstract void finish();

    /** Ends the transition and tells its listeners. */
    public abstract void end();

    public abstract void removeListener(Visibility listener);
}
