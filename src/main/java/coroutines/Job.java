package coroutines;

/** kotlinx.coroutines' Job, a context element. */
public interface Job extends KeyedElement {
}
