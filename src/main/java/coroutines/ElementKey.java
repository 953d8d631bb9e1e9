package xc;

/** kotlin CoroutineContext.Key: the key of a context element. */
public interface g_2 {
}
