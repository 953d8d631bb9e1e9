package util;

/**
 * Colour helpers of the colour picker.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour as "#RRGGBB"; alpha is dropped. */
    public static String toHex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
