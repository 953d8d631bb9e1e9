/*
 * Wraps one int priority; with no equals, instances compare by identity.
 */
package store.events;

public final class Priority {
    public final int value;

    public Priority(int value) {
        this.value = value;
    }
}
