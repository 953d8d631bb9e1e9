package app.session;

import android.os.Bundle;

/** Sends a session event, an int code with its extras. */
public abstract class SessionNotifier {
    public abstract void send(int event, Bundle extras);
}
