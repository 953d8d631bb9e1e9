package app.work;

/** WorkManager's GreedyScheduler, whose delayed work DelayedWorkTracker holds. */
public abstract class WorkScheduler {
}
