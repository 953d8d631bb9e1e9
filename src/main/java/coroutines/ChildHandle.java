package rd;

/** kotlinx.coroutines' ChildHandle: getParent is the job it is attached to. */
public interface k_2 {
    r0_2 getParent();
}
