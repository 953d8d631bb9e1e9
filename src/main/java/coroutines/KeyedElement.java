package xc;

/** kotlin CoroutineContext.Element: a context element and its key. */
public interface f_2 {
    g_2 getKey();
}
