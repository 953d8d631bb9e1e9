package app.taskimpl;

import app.tasks.TaskHandle;

/** A TaskHandle's implementation: subscribe adds a completion listener. */
public abstract class TaskImpl implements TaskHandle {
    public abstract void subscribe(Object listener);
}
