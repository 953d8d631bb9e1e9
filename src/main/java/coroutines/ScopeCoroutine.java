package wd;

import rd.z0_2;

/** kotlinx.coroutines' ScopeCoroutine. */
public abstract class q_2 extends z0_2 {
}
