package signals;

/** Provides the view signals of an ad request. */
public abstract class ViewSignalsProvider {
    public abstract Object getViewSignals();
}
