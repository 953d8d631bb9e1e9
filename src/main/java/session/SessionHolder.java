package session;

/** Holds a session. */
public final class SessionHolder {
    public Object session;
}
