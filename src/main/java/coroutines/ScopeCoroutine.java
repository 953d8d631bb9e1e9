package coroutines;

/** kotlinx.coroutines' ScopeCoroutine. */
public abstract class ScopeCoroutine extends JobSupport {
}
