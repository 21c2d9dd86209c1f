/*
 * Shared ConfigHandle instance built with all three constructor arguments null.
 */
package unnamed;

public final class EmptyInstance extends ConfigHandle {
    public static final EmptyInstance INSTANCE = new EmptyInstance();

    public EmptyInstance() {
        super(null, null, null);
    }
}
