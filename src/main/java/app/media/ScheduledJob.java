package app.media;

/** A job posted to run later: execute runs it. */
public abstract class ScheduledJob {
    public abstract void execute();
}
