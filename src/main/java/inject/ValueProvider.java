package inject;

/** javax.inject.Provider: get returns the value. */
public interface ValueProvider {
    Object get();
}
