package unnamed;

/** A Kotlin Result failure in the form that ResultCompat reads. */
public final class KotlinHelpers {
    public static Object createFailure(Throwable e) {
        return new ResultCompat.Failure(e);
    }
}
