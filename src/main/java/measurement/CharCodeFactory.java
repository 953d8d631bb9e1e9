package measurement;

/** Builds the CharCode of one character. */
public final class CharCodeFactory {
    public static CharCode fromChar(char c) {
        return new CharCode(c);
    }
}
