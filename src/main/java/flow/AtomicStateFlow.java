package flow;

import java.util.concurrent.atomic.AtomicReference;

/** kotlinx.coroutines' MutableStateFlow: the current value, read with getValue and swapped with compareAndSet. */
public final class AtomicStateFlow extends AtomicReference<Object> {
    public AtomicStateFlow(Object initial) {
        super(initial);
    }

    public Object getValue() {
        return get();
    }
}
