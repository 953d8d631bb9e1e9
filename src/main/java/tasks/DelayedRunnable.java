package tasks;

/**
 * Posted by LiveFragment one second after its view is made. It holds nothing but its kind, and what
 * the first build ran here cannot be read from the tree, so kind 1 has no work.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;

    public DelayedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
