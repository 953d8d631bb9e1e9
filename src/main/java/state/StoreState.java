package state;

/** androidx.datastore's State: the store's current state, with its data version. */
public abstract class StoreState {
    public int version;
}
