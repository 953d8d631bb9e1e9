package app.threading;

/** WorkManager's TaskExecutor. */
public interface TaskExecutor extends androidx.work.impl.utils.taskexecutor.TaskExecutor {
}
