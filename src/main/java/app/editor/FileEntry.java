/*
 * Wraps a file path; the shared comparator orders entries by their file's modification time,
 * newest first.
 */
package app.editor;

public final class FileEntry {
    public static final FileComparator BY_MODIFIED_TIME = new FileComparator(0);
    public final String path;

    public FileEntry(String path) {
        this.path = path;
    }
}
