package sink;

/** A factory role of the merged Dispatcher: buildResourceSet builds its value. */
public interface EventSink {
    Object buildResourceSet();
}
