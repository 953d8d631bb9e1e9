package client;

/** A measurement client's session; verify checks it may serve the call. */
public abstract class ClientSession {
    public abstract void verify();
}
