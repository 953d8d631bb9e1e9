package versions;

import java.util.Set;

/** Firebase's DefaultUserAgentPublisher: the registered library versions and the shared registry. */
public final class VersionPublisher {
    public final Set versions;
    public final VersionRegistry registry;

    public VersionPublisher(Set versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
