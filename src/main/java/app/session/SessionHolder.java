package app.session;

/** Holds the notifier that a session's events go to. */
public final class SessionHolder {
    public SessionNotifier notifier;
}
