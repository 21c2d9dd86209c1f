package unnamed;

public final class CachedException extends BaseException {
    public static final CachedException instance = new CachedException();

    static {
        instance.setStackTrace(BaseException.EMPTY_STACK_TRACE);
    }

    public CachedException() {}

    // A fresh instance is only created when stack traces are wanted
    public static CachedException getInstance() {
        if (BaseException.stackTraceEnabled) {
            return new CachedException();
        }
        return instance;
    }

    public CachedException(Throwable cause) {
        super(cause);
    }
}
