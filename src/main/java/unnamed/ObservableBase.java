/*
 * Base for reactive sources. subscribe rejects a null subscriber, then delegates to the subclass's
 * subscribeActual and turns every failure into a NullPointerException.
 */
package unnamed;

import java.util.Objects;

public abstract class ObservableBase<T> implements TypedMarker<T> {
    /**
     * Read once at class load from the system property rx2.buffer-size, with 128 as the default.
     * Math.max raises 0 or -5 to 1.
     */
    public static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());

    public final void subscribe(SourceSubscriber<? super T> observer) {
        Objects.requireNonNull(observer, "s is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            // A NullPointerException is rethrown as is, without being reported.
            throw e;
        } catch (Throwable e) {
            TimeUtils.throwIfFatal(e);
            AppUtils.reportError(e);
            // Other failures are wrapped, as only a NullPointerException may be thrown here
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(StreamSubscriber<? super T> observer);
}
