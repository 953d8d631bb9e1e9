package subjects;

import java.util.concurrent.atomic.AtomicBoolean;

import disposables.Disposable;
import observers.ServiceSubscription;

/** One subscriber's place on the bus; true once disposed, and then taken off the bus. */
public final class SessionEntry extends AtomicBoolean implements Disposable {
    public final SessionBinder parent;
    public final ServiceSubscription downstream;

    public SessionEntry(SessionBinder parent, ServiceSubscription downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        if (compareAndSet(false, true)) {
            parent.remove(this);
        }
    }
}
