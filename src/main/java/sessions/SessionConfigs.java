package sessions;

/** Firebase Sessions' SessionConfigs: defaultConfigs has no setting given. */
public final class SessionConfigs {
    public static final SessionConfigs defaultConfigs = new SessionConfigs();
}
