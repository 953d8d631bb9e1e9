package coroutines;

/** kotlin CoroutineContext.Element. */
public interface ContextElement {
}
