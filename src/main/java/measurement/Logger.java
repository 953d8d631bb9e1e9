package measurement;

/** The measurement service's logger: getLogTag is the tag its lines go under. */
public abstract class Logger {
    public abstract String getLogTag();
}
