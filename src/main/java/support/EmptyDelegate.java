package support;

/** The delegate of a ProviderAdapter that serves no role. */
public final class EmptyDelegate {
}
