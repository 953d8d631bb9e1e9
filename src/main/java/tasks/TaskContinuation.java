package tasks;

/** Play services Continuation: onReportSent runs once the task completes. */
public interface TaskContinuation {
    Object onReportSent(TaskResult task);
}
