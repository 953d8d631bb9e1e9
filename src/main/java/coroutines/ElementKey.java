package coroutines;

/** kotlin CoroutineContext.Key: the key of a context element. */
public interface ElementKey {
}
