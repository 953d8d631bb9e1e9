package sessions;

/** Firebase Sessions' SessionEvent: the event logged when a session starts. */
public abstract class SessionEvent {
}
