package unnamed;

/**
 * Has a single method, so it can be given as a lambda.
 */
public interface BooleanCallback {
    /**
     * A callback about a {@link Boolean} result.
     */
    void onResult(boolean isPresent);
}
