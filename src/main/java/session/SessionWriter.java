package session;

/** A writer with a pending entry: commit writes it, reset clears it. */
public abstract class SessionWriter {
    public Object pending;

    public abstract void commit();

    public abstract void reset();
}
