package provider;

/** A provider role of the Dispatcher: get returns the value. */
public interface ImageLoader {
    Object get();
}
