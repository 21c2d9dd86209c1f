package unnamed;

/**
 * The one member of Kotlin's Intrinsics that the code calls and the Kotlin runtime keeps package-private.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** Drops the stack frames above the last call from the named class, as Kotlin does. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIndex = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stackTrace, lastIndex + 1, stackTrace.length));
        return throwable;
    }
}
