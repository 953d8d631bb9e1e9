package com.google.firebase.installations;

import components.Container;

/**
 * Stand-in for Firebase's FirebaseInstallationsRegistrar (Firebase is not part of this build):
 * a(container) would build FirebaseInstallations, which is not available here, so it throws.
 */
public final class FirebaseInstallationsRegistrar {
    public static Object a(Container container) {
        throw new UnsupportedOperationException("Firebase Installations is not part of this build");
    }
}
