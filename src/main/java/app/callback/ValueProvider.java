package app.callback;

/** A provider of one value (javax.inject.Provider): get returns it. */
public interface ValueProvider {
    Object get();
}
