package rd;

import xc.g_2;

/** kotlinx.coroutines' Job.Key: x is the key of the job element. */
public final class t_2 {
    public static final g_2 x = new g_2() {
    };
}
