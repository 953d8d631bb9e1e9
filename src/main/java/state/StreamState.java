package state;

/**
 * Whether the live stream is on air: set when the server accepts the stream and cleared when it
 * stops. LiveFragment picks its button icon from it.
 */
public final class StreamState {
    public boolean live;
}
