package picker;

/** The photo picker's default tab: the one activity 1.8.0 always opens, so it carries no value. */
public final class DefaultOption {
    public static final DefaultOption INSTANCE = new DefaultOption();
}
