package transition;

import android.view.ViewGroup;

import collection.SimpleMap;

import com.spectrem.android.screen.recorder.free.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Starts deferred transitions on a scene root. All state is static, so every caller shares the
 * pending list and the default set.
 */
public abstract class TransitionManager {
    public static final TransitionSet DEFAULT_TRANSITION;
    /**
     * Holds one weak reference per thread, so each thread sees its own map of running transitions.
     */
    public static final ThreadLocal RUNNING_TRANSITIONS;
    public static final ArrayList PENDING_VIEWS;

    static {
        TransitionSet transition = new TransitionSet();
        transition.transitions = new ArrayList<>();
        transition.started = false;
        transition.changeFlags = 0;
        transition.playTogether = false;

        // Children are added in this order: FadeVisibility(2), BoundsChange, then
        // FadeVisibility(1).
        transition.addTransition(new FadeVisibility(2));
        transition.addTransition(new BoundsChange());
        transition.addTransition(new FadeVisibility(1));

        DEFAULT_TRANSITION = transition;
        RUNNING_TRANSITIONS = new ThreadLocal();
        PENDING_VIEWS = new ArrayList();
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // A root that is already pending, or not yet laid out, is ignored, so repeated calls start
        // at most one transition.
        if (!PENDING_VIEWS.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            PENDING_VIEWS.add(sceneRoot);
            if (transition == null) {
                transition = DEFAULT_TRANSITION;
            }
            // The clone, not the argument, is run and handed to the listener, so the shared
            // default is never the object that runs.
            transition = transition.clone();
            ArrayList runningTransitions = (ArrayList) getRunningTransitions().get(sceneRoot);
            // Transitions still running on this root are paused before the new one runs.
            if (runningTransitions != null && runningTransitions.size() > 0) {
                Iterator it = runningTransitions.iterator();
                while (it.hasNext()) {
                    ((Transition) it.next()).pause(sceneRoot);
                }
            }
            transition.runTransition(sceneRoot, true);
            // A scene already tagged on the root is rejected
            if (sceneRoot.getTag(R.id.transition_current_scene) != null) {
                throw new ClassCastException();
            }
            sceneRoot.setTag(R.id.transition_current_scene, null);
            SceneChangeListener listener = new SceneChangeListener();
            listener.transition = transition;
            listener.sceneRoot = sceneRoot;
            // The same listener is registered both for attach state and for pre-draw on this root.
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    /*
     * Returns this thread's map of running transitions, creating it again
     * once the weakly held instance has been collected.
     */
    public static SimpleMap getRunningTransitions() {
        final ThreadLocal threadLocal = RUNNING_TRANSITIONS;
        WeakReference weakReference = (WeakReference) threadLocal.get();
        if (weakReference != null) {
            final SimpleMap transitions = (SimpleMap) weakReference.get();
            if (transitions != null)
                return transitions;
        }
        final SimpleMap transitions = new SimpleMap(0);
        threadLocal.set(new WeakReference<SimpleMap>(transitions));
        return transitions;
    }
}
