package rd;

import xc.f_2;

/** kotlinx.coroutines' Job, a context element. */
public interface r0_2 extends f_2 {
}
