package animation;

/** androidx.fragment's SpecialEffectsInfo: d() completes the special effect. */
public abstract class AnimationInfo {
    public abstract void d();
}
