package unnamed;

/**
 * Shared exception without a stack trace; a fresh instance is created when debug stacks are enabled.
 */
@SuppressWarnings("serial")
public final class StacklessException extends BaseException {
    public static final StacklessException sharedInstance = new StacklessException();

    static {
        // The shared instance gets its empty stack trace once, at class initialization.
        sharedInstance.setStackTrace(BaseException.EMPTY_STACK_TRACE);
    }

    public static StacklessException getInstance() {
        // Outside debug mode every caller gets the same object, so it must not be mutated.
        return DEBUG_STACKS ? new StacklessException() : sharedInstance;
    }

}
