/*
 * Gathers a backend name, a priority and extras one at a time, then copies them into a new
 * TransportTarget.
 */
package transport;

import shared.TransportTarget;
import store.events.Priority;

/** Firebase datatransport's TransportContext.Builder. */
public final class HandlerHolder {
    public String backendName;
    public Priority priority;
    public byte[] extras;

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    /**
     * Each build returns a fresh target, and any field left unset stays null in it.
     */
    public TransportTarget build() {
        TransportTarget target = new TransportTarget();
        target.backendName = backendName;
        target.priority = priority;
        target.extras = extras;
        return target;
    }
}
