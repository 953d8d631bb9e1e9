package versions;

/** Firebase's LibraryVersion: one library name and version. */
public abstract class VersionEntry {
}
