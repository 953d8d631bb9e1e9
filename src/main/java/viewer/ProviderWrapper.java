package viewer;

/** Wraps the task a provider gave. */
public final class ProviderWrapper {
    public final ViewerHideTask task;

    public ProviderWrapper(ViewerHideTask task) {
        this.task = task;
    }
}
