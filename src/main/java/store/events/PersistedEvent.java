/*
 * Immutable triple of a row id, its transport context and the event, compared by value.
 */
package store.events;

import shared.EventRecord;
import shared.TransportTarget;

public final class PersistedEvent {
    public final EventRecord event;
    public final long id;
    public final TransportTarget transportContext;

    public PersistedEvent(long id, TransportTarget transportContext, EventRecord event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent other = (PersistedEvent) obj;
        // transportContext and event must be non-null here, or equals and hashCode throw
        // NullPointerException.
        return this.id == other.id && this.transportContext.equals(other.transportContext) && this.event.equals(other.event);
    }

    public final int hashCode() {
        long id = this.id;
        // Uses the same xor-and-multiply-by-1000003 scheme over the fields equals compares, with
        // the long id folded to 32 bits, so equal events hash equally.
        return ((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("PersistedEvent{id=");
        builder.append(this.id);
        builder.append(", transportContext=");
        builder.append(this.transportContext);
        builder.append(", event=");
        builder.append(this.event);
        builder.append("}");
        return builder.toString();
    }
}
