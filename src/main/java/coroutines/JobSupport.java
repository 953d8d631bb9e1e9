package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** kotlinx.coroutines' JobSupport: parentHandleUpdater updates its parent handle (a ChildHandle). */
public abstract class JobSupport implements Job {
    public volatile Object parentHandle;
    public static final AtomicReferenceFieldUpdater<JobSupport, Object> parentHandleUpdater = AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "parentHandle");
}
