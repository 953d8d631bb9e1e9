package animation;

import android.view.ViewGroup;

/** androidx.fragment's DefaultSpecialEffectsController: container is the fragments' container view. */
public abstract class AnimationHost {
    public ViewGroup container;
}
