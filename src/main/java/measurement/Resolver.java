package measurement;

/** A measurement dependency provider (a Resolver); code is not read. */
public final class Resolver {
    public final int code;

    public Resolver(int code) {
        this.code = code;
    }
}
