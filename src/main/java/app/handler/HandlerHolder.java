package app.handler;

import app.threading.TaskExecutor;

/** WorkManager's WorkManagerTaskExecutor: executor is its main-thread executor, handler (inherited) its main-thread Handler. */
public abstract class HandlerHolder extends handlers.HandlerHolder implements TaskExecutor {
    public Object executor;
}
