package session;

import java.util.Objects;

/** A session with its task queue; ensureInitialized fails on a missing queue. */
public final class ChannelSession {
    public TaskQueue taskQueue;

    public static void ensureInitialized(TaskQueue taskQueue) {
        Objects.requireNonNull(taskQueue, "taskQueue");
    }
}
