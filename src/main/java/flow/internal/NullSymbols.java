package flow.internal;

import markers.Marker;

/** kotlinx.coroutines' NULL symbol: stands for null inside a state flow. */
public final class NullSymbols {
    public static final Marker NULL = new Marker("NULL");
}
