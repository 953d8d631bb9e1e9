package coroutines;

/** kotlin CoroutineContext.Element: a context element and its key. */
public interface KeyedElement {
    ElementKey getKey();
}
