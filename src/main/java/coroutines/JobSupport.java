package rd;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** kotlinx.coroutines' JobSupport: x updates its parent handle (a k_2). */
public abstract class z0_2 implements r0_2 {
    public volatile Object parentHandle;
    public static final AtomicReferenceFieldUpdater<z0_2, Object> x = AtomicReferenceFieldUpdater.newUpdater(z0_2.class, Object.class, "parentHandle");
}
