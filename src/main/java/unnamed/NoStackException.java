/*
 * Keeps one shared exception instance whose stack trace is set once, at class load, to
 * BaseException.EMPTY_STACK_TRACE.
 */
package unnamed;

/**
 * 使用预设异常栈的单例异常
 */
public final class NoStackException extends BaseException {

    public static final NoStackException INSTANCE = new NoStackException();

    static {
        INSTANCE.setStackTrace(BaseException.EMPTY_STACK_TRACE);
    }
}
