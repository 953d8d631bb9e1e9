package sink;

/** A factory role of the Dispatcher: buildResourceSet builds its value. */
public interface EventSink {
    Object buildResourceSet();
}
