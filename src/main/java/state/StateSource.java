package state;

/** Provides one state value: get returns it. */
public interface StateSource {
    Object get();
}
