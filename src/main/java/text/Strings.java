package text;

/** String-building helper of the toString() methods. */
public final class Strings {
    /** Appends the value and the suffix, then returns the built string. */
    public static String appendAndBuild(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
