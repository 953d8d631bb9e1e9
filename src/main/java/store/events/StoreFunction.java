package store.events;

/** Firebase datatransport's SQLiteEventStore.Function: apply runs against the database. */
public interface StoreFunction {
    Object apply(Object database);
}
