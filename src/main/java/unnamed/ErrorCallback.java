package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
/**
 * Subclasses supply onError; the class is also a Function1 taking a Throwable.
 */
public abstract class ErrorCallback implements Function1<Throwable, Unit> {
    public abstract void onError(Throwable throwable);
}
