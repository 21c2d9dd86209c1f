package unnamed;

/** A result value as Kotlin's Result keeps it: the value itself, or a Failure holding the exception. */
public final class ResultCompat {
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
