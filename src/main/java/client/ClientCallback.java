package client;

/** The callback of a measurement service call. */
public interface ClientCallback {
}
