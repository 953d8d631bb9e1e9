package tasks;

/** Runs the wrapped runnable. code is not read. */
public final class TaskWrapper implements Runnable {
    public final int code;
    public final Runnable runnable;

    public TaskWrapper(int code, Runnable runnable) {
        this.code = code;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
