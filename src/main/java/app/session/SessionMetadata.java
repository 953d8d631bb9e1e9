package app.session;

/** Crashlytics' UserMetadata: store writes its keys for sessionId. */
public final class SessionMetadata {
    public Object store;
    public Object sessionId;
}
