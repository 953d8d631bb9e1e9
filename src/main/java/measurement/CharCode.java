package measurement;

/** A single-character code; UNINITIALIZED stands for no character. */
public final class CharCode {
    public static final CharCode UNINITIALIZED = new CharCode('\0');
    public final char value;

    public CharCode(char value) {
        this.value = value;
    }
}
