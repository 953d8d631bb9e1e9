package viewer;

/** A value a provider hands to ProviderWrapper. */
public abstract class ViewerHideTask {
}
