package shared;

/** Firebase datatransport's EventInternal: one event to send. */
public abstract class EventRecord {
}
