package priorities;

import store.events.Priority;

/** Firebase datatransport's PriorityMapping: the priority stored as value. */
public final class PriorityMapping {
    public static Priority fromValue(int value) {
        return new Priority(value);
    }
}
