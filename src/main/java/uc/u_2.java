package uc;

import kotlin.Unit;

/** kotlin.Unit under another name: a is Unit.INSTANCE. */
public final class u_2 {
    public static final Unit a = Unit.INSTANCE;
}
