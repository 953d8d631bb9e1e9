/*
 * Transition listener with two roles chosen by the constructor: mode 0 finishes a given transition
 * when the observed one ends, and mode 1 tracks the children of a transition set. In mode 1, the
 * first child to start starts all the children once, and each child end lowers the set's pending
 * count; the set ends when the count reaches zero. The no-argument constructor leaves transition
 * null, so it must be assigned before any callback.
 */
package transition;

public final class TransitionSetup extends Visibility {
    public final int mode;
    public Transition transition;

    public TransitionSetup() {
        super();
        mode = 1;
    }

    public TransitionSetup(Transition transition) {
        super();
        mode = 0;
        this.transition = transition;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (mode) {
            case 0:
                Transition nextTransition = this.transition;
                nextTransition.finish();
                // Removing itself keeps this listener from firing again for the same transition.
                transition.removeListener(this);
                return;
            default:
                TransitionSet transitionSet = (TransitionSet) this.transition;
                // For example, with three children, the third end lowers the count from 1 to 0 and
                // ends the set.
                transitionSet.pendingCount = (--transitionSet.pendingCount);
                if (transitionSet.pendingCount == 0) {
                    // started is reset so a later run of the set can start its children again.
                    transitionSet.started = false;
                    transitionSet.end();
                }
                transition.removeListener(this);
                return;
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (mode) {
            case 1:
                TransitionSet transitionSet = (TransitionSet) this.transition;
                // The started flag makes sure that only the first child start calls startChildren.
                if (!transitionSet.started) {
                    transitionSet.startChildren();
                    transitionSet.started = true;
                }
                return;
            default:
                return;
        }
    }
}
