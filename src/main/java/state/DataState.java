package state;

/** androidx.datastore's State.Data: the store holds data. */
public class DataState extends StoreState {
}
