package unnamed;

/**
 * Subclasses supply onError; the class is also a Callback2 taking a Throwable.
 */
public abstract class ErrorCallback implements Callback2<Throwable, Unit> {
    public abstract void onError(Throwable throwable);
}
