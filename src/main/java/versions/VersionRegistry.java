package versions;

/** Firebase's GlobalLibraryVersionRegistrar: instance is the shared one. code is not read. */
public final class VersionRegistry {
    public static VersionRegistry instance;

    public VersionRegistry(int code) {
    }
}
