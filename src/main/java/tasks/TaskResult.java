package tasks;

/** A completed Play services Task: its success, result and exception. */
public abstract class TaskResult {
    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();
}
