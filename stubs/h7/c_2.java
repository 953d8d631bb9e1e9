package h7;

import java.util.concurrent.Executor;

/** Ad stand-in (no ad ever loads): the ads background executor (b); it runs nothing. */
public final class c_2 {
    public static final Executor b = command -> { };
}
