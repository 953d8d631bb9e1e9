/*
 * Orders several kinds of items, chosen by mode: file entries or files by modification time, keyed
 * items by key, byte arrays, or files by name or name prefix. Each mode casts both arguments to
 * its own type, so a list must hold only the type its mode expects.
 */
package app.editor;

import files.FileNames;
import sorting.KeyedItem;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator {
    public final int mode;

    public FileComparator(int mode) {
        this.mode = mode;
    }

    @Override
        public final int compare(Object lhs, Object rhs) {

        switch (mode) {
            case 0:
                    // Times are compared as decimal text, rhs against lhs, so larger times of
                    // equal digit count sort first.
                    String rhsModified = String.valueOf(new File(((FileEntry) rhs).path).lastModified());
                    return rhsModified.compareTo(String.valueOf(new File(((FileEntry) lhs).path).lastModified()));
            case 1:
                    return Long.compare(((File) rhs).lastModified(), ((File) lhs).lastModified());
            case 2:
                    return ((KeyedItem) lhs).key.compareTo(((KeyedItem) rhs).key);
            case 3:
                    byte[] left = (byte[]) lhs;
                    byte[] right = (byte[]) rhs;
                    // Shorter arrays sort first; equal lengths compare signed bytes at the first
                    // difference, e.g. {1,2} against {1,5} gives -3.
                    if (left.length != right.length) {
                        return left.length - right.length;
                    }
                    for (int i = 0; i < left.length; i++) {
                        if (left[i] != right[i]) {
                            return left[i] - right[i];
                        }
                    }
                    return 0;
            case 4:
                    return ((File) rhs).getName().compareTo(((File) lhs).getName());
            default:
                    // Only the first prefixLength characters count; a name shorter than that makes
                    // substring throw.
                    String name = ((File) lhs).getName();
                    int prefixLength = FileNames.prefixLength;
                    return name.substring(0, prefixLength).compareTo(((File) rhs).getName().substring(0, prefixLength));
        }
    }
}
