/*
 * A copy-on-write subscriber list, updated without locks: each change builds a new array and
 * installs it with compareAndSet, and retries if another thread swapped the array in between.
 */
package subjects;

import java.util.concurrent.atomic.AtomicReference;

import observers.ServiceSubscription;

/**
 * The bus itself: the subscribers at this moment. Subscribing and disposing replace the array, so
 * an emit walks a snapshot that later changes do not disturb.
 */
public final class SessionBinder {
    /**
     * Starts out as an empty array, never null, so readers need no null check.
     */
    public final AtomicReference<SessionEntry[]> subscribers = new AtomicReference<>(new SessionEntry[0]);

    public void subscribe(ServiceSubscription subscription) {
        SessionEntry entry = new SessionEntry(this, subscription);
        // The subscription receives its entry before the entry is published, so it can dispose
        // itself as soon as an emit reaches it.
        subscription.set(entry);
        SessionEntry[] current;
        SessionEntry[] next;
        do {
            current = subscribers.get();
            next = new SessionEntry[current.length + 1];
            System.arraycopy(current, 0, next, 0, current.length);
            next[current.length] = entry;
        } while (!subscribers.compareAndSet(current, next));
    }

    public void remove(SessionEntry entry) {
        SessionEntry[] current;
        SessionEntry[] next;
        do {
            current = subscribers.get();
            int index = -1;
            for (int i = 0; i < current.length; i++) {
                if (current[i] == entry) {
                    index = i;
                    break;
                }
            }
            // Removing an entry that is already gone returns quietly, so a repeated dispose is
            // harmless.
            if (index < 0) {
                return;
            }
            next = new SessionEntry[current.length - 1];
            System.arraycopy(current, 0, next, 0, index);
            // The array is copied around the removed slot; for example, removing b from [a, b, c]
            // copies a, then copies c into index 1, which gives [a, c].
            System.arraycopy(current, index + 1, next, index, current.length - index - 1);
        } while (!subscribers.compareAndSet(current, next));
    }
}
