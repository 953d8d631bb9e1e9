package state;

/** androidx.datastore's State.ReadException: reading the store failed. */
public class FailedState extends StoreState {
}
