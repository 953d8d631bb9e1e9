package providers;

/** Glide's GlideSupplier: get returns the value. */
public interface ValueSupplier {
    Object get();
}
