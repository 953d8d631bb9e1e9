package content;

/** androidx ContentInfoCompat: holds its platform-level form. */
public final class ContentPayload {
    public final Object compat;

    public ContentPayload(Object compat) {
        this.compat = compat;
    }
}
