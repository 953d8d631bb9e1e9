package transition;

/** androidx.transition's TransitionListenerAdapter: a transition listener whose callbacks do nothing unless overridden. */
public class Visibility {
    public void onTransitionStart(Transition transition) {
    }

    public void onTransitionEnd(Transition transition) {
    }
}
