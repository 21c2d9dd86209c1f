/*
 * Coroutine scope whose context runs work on the IO dispatcher. It adds an exception handler that
 * logs uncaught exceptions under the HandlerExceptionScope tag and does not rethrow them.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Dispatchers;

public final class ExceptionHandlingScope implements CoroutineScope {
    @Override
    public CoroutineContext getCoroutineContext() {
        BaseContextElement dispatcher = Dispatchers.getIO();
        int handlerKeyId = CoroutineExceptionHandler.a0;
        CoroutineExceptionHandler.a key = CoroutineExceptionHandler.a.a;
        // A new context and a new handler are built on every call; neither is stored.
        return dispatcher.plus(new ExceptionHandlingScope.LoggingExceptionHandler(key));
    }

    public static final class LoggingExceptionHandler extends BaseContextElement implements CoroutineExceptionHandler {

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Only the exception's string form is logged. The context argument is checked for null
            // but not otherwise used.
            LogKt.logInfoFormatted("HandlerExceptionScope", "exception message: " + exception);
        }

        public LoggingExceptionHandler(CoroutineContext.ContextKey key) {
            super(key);
        }
    }
}
