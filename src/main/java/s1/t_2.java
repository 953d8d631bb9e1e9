package s1;

import android.os.Bundle;

/** navigation's NavDeepLinkBuilder.DeepLinkDestination under a shrunk name: a destination id and its arguments. */
public final class t_2 {
    public final int destinationId;
    public final Bundle arguments;

    public t_2(int destinationId, Bundle arguments) {
        this.destinationId = destinationId;
        this.arguments = arguments;
    }
}
