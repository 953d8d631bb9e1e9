package compat;

import java.util.Objects;

/** Play services' Preconditions: checkNotNull(value) throws NullPointerException for null. */
public final class Preconditions {
    public static Object checkNotNull(Object value) {
        return Objects.requireNonNull(value);
    }
}
