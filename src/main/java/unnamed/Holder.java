package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class Holder {

    /**
     * One handler shared by all callers, created when Holder is loaded: a load that fails is
     * logged, and the screen keeps what it shows.
     */
    public final static CoroutineExceptionHandler instance = CoroutineExceptionHandlerKt.CoroutineExceptionHandler(
            (context, throwable) -> {
                LogKt.logError("HeartRate", throwable, () -> "load failed");
                return Unit.INSTANCE;
            });
}
