package transition;

import android.view.ViewGroup;

/**
 * Starts deferred transitions on a scene root, through androidx.transition's TransitionManager
 * (the pending list, the running map and the default set live there).
 */
public abstract class TransitionManager {

    public static void beginDelayedTransition(ViewGroup sceneRoot, androidx.transition.Transition transition) {
        // A root that is already pending, or not yet laid out, is ignored, so repeated calls start
        // at most one transition.
        androidx.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
