package app.scheduling;

/** WorkManager's RunnableScheduler. */
public interface RunnableScheduler extends androidx.work.RunnableScheduler {
}
