package app.tasks;

/** A pending task that completion listeners can subscribe to. */
public interface TaskHandle {
}
