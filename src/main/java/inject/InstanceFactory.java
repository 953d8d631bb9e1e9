package inject;

/** Dagger's Factory (a javax.inject Provider): get returns the instance. */
public interface InstanceFactory {
    Object get();
}
