package files;

/** Event file names compared by FileComparator's default mode: the "event" prefix and a 10-digit counter. */
public final class FileNames {
    public static final int prefixLength = 15;

    private FileNames() {
    }
}
