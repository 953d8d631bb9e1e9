package z7;

import java.util.Objects;

/** Precondition check: h(value) throws NullPointerException for null. */
public final class x_2 {
    public static Object h(Object value) {
        return Objects.requireNonNull(value);
    }
}
