package constants;

/** A constant whose holder class is initialised on first read. */
public final class ConstantsHolder {
    public static int value;
}
