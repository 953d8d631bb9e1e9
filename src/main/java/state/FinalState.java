package state;

/** androidx.datastore's State.Final: the store is closed. */
public class FinalState extends StoreState {
}
