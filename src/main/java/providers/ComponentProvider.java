package providers;

/** Provides one component: get returns it. */
public interface ComponentProvider {
    Object get();
}
