package providers;

/** A function of one value: apply returns its result. */
public interface ValueFunction {
    Object apply(Object value);
}
