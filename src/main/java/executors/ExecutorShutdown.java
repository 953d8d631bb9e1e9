package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** ExecutorService.close() for platforms whose ExecutorService lacks it: shut down, then wait for the tasks. */
public final class ExecutorShutdown {
    public static void close(ExecutorService executor) {
        executor.shutdown();
        try {
            while (!executor.awaitTermination(1L, TimeUnit.DAYS)) {
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
