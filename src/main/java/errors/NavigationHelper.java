package errors;

/** Error checks of the event bus. */
public final class NavigationHelper {
    /** Errors the VM cannot recover from are rethrown at once; others may be handled. */
    public static void throwIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    public static void logError(Throwable throwable) {
        throwIfFatal(throwable);
    }
}
