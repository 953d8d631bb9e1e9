package session;

/** A queue of tasks that run in order: enqueue adds one. */
public abstract class TaskQueue {
    public abstract void enqueue(Runnable runnable);
}
