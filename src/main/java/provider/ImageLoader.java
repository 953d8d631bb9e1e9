package provider;

/** A provider role of the merged Dispatcher: get returns the value. */
public interface ImageLoader {
    Object get();
}
