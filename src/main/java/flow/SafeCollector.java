package flow;

import coroutines.ElementKey;
import coroutines.KeyedElement;

/** kotlinx.coroutines' SafeCollector: collectContext is the context the flow is collected in. */
public abstract class SafeCollector {
    public Context collectContext;

    /** kotlin CoroutineContext: get is the element under a key. */
    public interface Context {
        KeyedElement get(ElementKey key);
    }
}
