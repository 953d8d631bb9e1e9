package com.google.firebase.sessions;

import components.Container;

/**
 * Stand-in for Firebase's FirebaseSessionsRegistrar (Firebase is not part of this build): a and b
 * would build its session components, which are not available here, so they throw.
 */
public final class FirebaseSessionsRegistrar {
    public static Object a(Container container) {
        throw new UnsupportedOperationException("Firebase Sessions is not part of this build");
    }

    public static Object b(Container container) {
        throw new UnsupportedOperationException("Firebase Sessions is not part of this build");
    }
}
