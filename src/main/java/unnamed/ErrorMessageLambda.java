/*
 * A zero-argument Kotlin function that, when invoked, returns the message of the wrapped
 * throwable, which may be null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ErrorMessageLambda extends Lambda implements Function0 {
    public final Throwable error;

    @Override
    public Object invoke() {
        return this.error.getMessage();
    }

    public ErrorMessageLambda(Throwable th) {
        // The 0 passed here is the lambda's arity.
        super(0);
        this.error = th;
    }
}
