package shared;

import store.events.Priority;

/** Firebase datatransport's TransportContext: the backend and the priority events go with. */
public final class TransportTarget {
    public String backendName;
    public Priority priority;
    public byte[] extras;
}
