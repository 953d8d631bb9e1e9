package vd;

import xc.f_2;

/** kotlinx.coroutines' SafeCollector: A is the context the flow is collected in. */
public abstract class g_2 {
    public Context A;

    /** kotlin CoroutineContext: g is get, the element under a key. */
    public interface Context {
        f_2 g(xc.g_2 key);
    }
}
