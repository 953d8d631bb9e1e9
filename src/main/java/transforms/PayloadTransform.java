package transforms;

/** Firebase datatransport's Transformer: apply turns an event payload into bytes. */
public interface PayloadTransform {
    Object apply(Object value);
}
