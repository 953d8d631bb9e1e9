package client;

/** A measurement service connection's result. */
public final class ConnectionInfo {
    public Object result;
}
