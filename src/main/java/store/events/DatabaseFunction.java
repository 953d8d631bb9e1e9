package store.events;

/** A unit of work run against the event store's SQLiteDatabase; apply returns its result. */
public interface DatabaseFunction {
    Object apply(Object database);
}
