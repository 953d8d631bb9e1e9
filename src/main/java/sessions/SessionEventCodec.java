package sessions;

/**
 * Firebase Sessions' session-event JSON encoder. ENCODER is the one in use; this build sets none,
 * as Firebase Sessions is not part of it.
 */
public abstract class SessionEventCodec {
    public static SessionEventCodec ENCODER;

    public abstract String encode(SessionEvent event);
}
