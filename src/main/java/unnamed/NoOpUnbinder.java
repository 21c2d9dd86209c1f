package unnamed;

import butterknife.Unbinder;

/**
 * A no-op implementation of the {@link Unbinder} interface.
 */
public final class NoOpUnbinder implements Unbinder {
    /**
     * Shared stateless instance whose unbind changes nothing.
     */
    public static final NoOpUnbinder INSTANCE = new NoOpUnbinder();

    @Override
    public void unbind() {
        // No-op
    }
}
