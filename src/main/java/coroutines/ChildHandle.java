package coroutines;

/** kotlinx.coroutines' ChildHandle: getParent is the job it is attached to. */
public interface ChildHandle {
    Job getParent();
}
