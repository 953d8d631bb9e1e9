package state;

/** androidx.datastore's UnInitialized state: nothing read yet. */
public final class EmptyState extends StoreState {
    public static final EmptyState INSTANCE = new EmptyState();
}
