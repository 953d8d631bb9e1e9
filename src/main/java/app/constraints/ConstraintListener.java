package app.constraints;

/** WorkManager's ConstraintListener: told the new state of a tracked constraint. */
public interface ConstraintListener {
    void onConstraintChanged(Object state);
}
