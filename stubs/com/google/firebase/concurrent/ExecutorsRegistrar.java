package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

/**
 * Stand-in for Firebase's ExecutorsRegistrar (Firebase is not part of this build; the real fields
 * are not public): a, c and b supply its background, blocking and lite scheduled executors.
 */
public final class ExecutorsRegistrar {
    public static final Supplier<ScheduledExecutorService> a = executor();
    public static final Supplier<ScheduledExecutorService> b = executor();
    public static final Supplier<ScheduledExecutorService> c = executor();

    private static Supplier<ScheduledExecutorService> executor() {
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        return () -> service;
    }
}
