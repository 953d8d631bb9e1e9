package measurement;

/** A measurement dependency provider (a Factory); code is not read. */
public final class Factory {
    public final int code;

    public Factory(int code) {
        this.code = code;
    }
}
