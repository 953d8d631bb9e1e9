package client;

/** Links a measurement service call to its client. */
public final class ClientBridge {
    public Client client;

    /** The measurement client: initialize sets it up, session is its session. */
    public abstract static class Client {
        public ClientSession session;

        public abstract void initialize();
    }
}
