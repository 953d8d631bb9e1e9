package navhost;

import android.os.Bundle;

/** navigation's NavDeepLinkBuilder.DeepLinkDestination (private there): a destination id and its arguments. */
public final class DeepLinkDestination {
    public final int destinationId;
    public final Bundle arguments;

    public DeepLinkDestination(int destinationId, Bundle arguments) {
        this.destinationId = destinationId;
        this.arguments = arguments;
    }
}
