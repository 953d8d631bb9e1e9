package handlers;

/** WorkManager's WorkManagerTaskExecutor: handler is its main-thread Handler. */
public abstract class HandlerHolder {
    public Object handler;
}
