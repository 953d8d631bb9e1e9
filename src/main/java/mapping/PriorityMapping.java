package mapping;

import store.events.Priority;

/** Maps a priority to the integer stored in the transport_contexts table. */
public final class PriorityMapping {
    public static int toValue(Priority priority) {
        return priority.value;
    }
}
