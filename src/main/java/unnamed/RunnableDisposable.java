/*
 * A Disposable that wraps a Runnable held by AtomicValueDisposable. toString shows the disposed
 * flag and then the Runnable, as in "RunnableDisposable(disposed=false, task)".
 */
package unnamed;

public final class RunnableDisposable extends AtomicValueDisposable<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + ((Runnable) get()) + ")";
    }
}
